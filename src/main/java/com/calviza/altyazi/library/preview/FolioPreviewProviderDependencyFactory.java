/*
 * Declares the public class FolioPreviewProviderDependencyFactory, which has no fields or methods.
 */
package com.calviza.altyazi.library.preview;

public class FolioPreviewProviderDependencyFactory {
}
