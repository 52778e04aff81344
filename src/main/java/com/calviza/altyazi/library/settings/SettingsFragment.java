/*
 * Declares an empty class, with no fields, methods or behaviour of its own.
 */
package com.calviza.altyazi.library.settings;

public class SettingsFragment {
}
