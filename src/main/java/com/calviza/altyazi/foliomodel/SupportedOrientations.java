/*
 * Four orientation choices; FolioViewModel picks one from a folio's page width and height.
 */
package com.calviza.altyazi.foliomodel;

public enum SupportedOrientations {
    NONE,
    PORTRAIT_ONLY,
    LANDSCAPE_ONLY,
    BOTH
}
