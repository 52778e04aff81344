/*
 * Declares an empty class: it has no fields, constructors or methods.
 */
package com.calviza.altyazi.placeholder;

public class SdcardBrowserActivity {
}
