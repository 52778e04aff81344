/*
 * Declares an empty class; instances carry no fields or methods.
 */
package com.calviza.altyazi.content.overlays.binding;

public class OverlayBindingActionService {
}
