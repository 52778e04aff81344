/*
 * Declares an empty class; it holds no state and no behaviour.
 */
package com.calviza.altyazi.analytics.overlays;

public class OverlayTracker {
}
