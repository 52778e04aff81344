/*
 * Declares an empty class with no members of its own.
 */
package com.calviza.altyazi.analytics;

public class AnalyticsOverlayTrackingMonitor {
}
