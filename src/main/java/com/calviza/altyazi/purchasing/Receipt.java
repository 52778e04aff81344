package com.calviza.altyazi.purchasing;

/**
 * The app store's proof of a purchase.
 */
public class Receipt {
    public Product.Type type;
    public String productId;
    public String orderId;
    public long purchaseTime;
}
