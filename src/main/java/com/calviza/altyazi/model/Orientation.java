/*
 * The two screen orientations that DeviceUtils maps the device configuration onto.
 */
package com.calviza.altyazi.model;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
