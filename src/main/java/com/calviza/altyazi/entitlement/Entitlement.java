package com.calviza.altyazi.entitlement;

/**
 * What the entitlement server says of the reader's right to one product.
 */
public class Entitlement {
    public String productId;
    public String type;
    public String subscriberId;
    public String subscriberType;
}
