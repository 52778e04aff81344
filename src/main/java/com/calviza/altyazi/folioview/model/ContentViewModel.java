/*
 * Empty public class with no state or behaviour yet.
 */
package com.calviza.altyazi.folioview.model;

public class ContentViewModel {
}
