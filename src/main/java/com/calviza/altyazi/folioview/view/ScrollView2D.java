/*
 * Empty public class, declared with no fields or methods.
 */
package com.calviza.altyazi.folioview.view;

public class ScrollView2D {
}
