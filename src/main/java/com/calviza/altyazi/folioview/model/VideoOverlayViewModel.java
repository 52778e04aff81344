/*
 * Declares an empty class; nothing is defined in it yet.
 */
package com.calviza.altyazi.folioview.model;

public class VideoOverlayViewModel {
}
