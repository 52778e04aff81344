/*
 * Declares the public class PreviewCachingStrategyFactory, which has no fields or methods.
 */
package com.calviza.altyazi.library;

public class PreviewCachingStrategyFactory {
}
