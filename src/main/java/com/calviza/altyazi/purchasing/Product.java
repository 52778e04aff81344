package com.calviza.altyazi.purchasing;

/**
 * A product of the app store, with its localised price.
 */
public class Product {
    public enum Type {
        SINGLE,
        SUBSCRIPTION
    }

    public Type type;
    public String productId;
    public String price;
    public String description;
}
