/*
 * Declares the public class FolioOpenController, which has no fields or methods.
 */
package com.calviza.altyazi.library;

public class FolioOpenController {
}
