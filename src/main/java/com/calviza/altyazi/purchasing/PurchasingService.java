package com.calviza.altyazi.purchasing;

import java.util.List;

/**
 * The app store's service: the receipts it holds for the reader and its products.
 */
public interface PurchasingService {
    List<Receipt> getReceipts() throws InterruptedException;

    List<Product> getProducts(List<String> productIds) throws InterruptedException;
}
