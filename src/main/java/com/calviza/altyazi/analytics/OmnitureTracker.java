/*
 * An empty public class with no fields, constructors or methods.
 */
package com.calviza.altyazi.analytics;

public class OmnitureTracker {
}
