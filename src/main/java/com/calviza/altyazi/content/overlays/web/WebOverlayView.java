/*
 * An empty public class; it holds no state and no behaviour.
 */
package com.calviza.altyazi.content.overlays.web;

public class WebOverlayView {
}
