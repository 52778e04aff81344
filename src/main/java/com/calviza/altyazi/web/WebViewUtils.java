/*
 * Declares an empty public class with no fields or methods.
 */
package com.calviza.altyazi.web;

public class WebViewUtils {
}
