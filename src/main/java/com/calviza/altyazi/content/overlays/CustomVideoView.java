/*
 * Declares an empty class with no members of its own.
 */
package com.calviza.altyazi.content.overlays;

public class CustomVideoView {
}
