package com.calviza.altyazi.analytics;

/**
 * The entitlement category of a purchase, as the page names it.
 */
public enum PurchaseType {
    SINGLE,
    SUBSCRIPTION,
    FREE,
    UNKNOWN;

    /**
     * Matches the name without regard to case; anything else, or null, is UNKNOWN.
     */
    public static PurchaseType fromString(String name) {
        for (PurchaseType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
