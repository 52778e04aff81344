/*
 * Declares an empty class; it holds no state and no behaviour.
 */
package com.calviza.altyazi.content;

public class CrossfadeView {
}
