// Stand-in for the app store, an outside service: answers unpaid unless a test gives it receipts or products.
package com.calviza.altyazi.stubs;

import com.calviza.altyazi.purchasing.Product;
import com.calviza.altyazi.purchasing.PurchasingService;
import com.calviza.altyazi.purchasing.Receipt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app store's purchasing service. It answers unpaid: no receipts and no
 * products, unless a test's own call gives it some.
 */
public class AppStore implements PurchasingService {
    private final List<Receipt> _receipts = new CopyOnWriteArrayList<Receipt>();
    private final List<Product> _products = new CopyOnWriteArrayList<Product>();

    public void addReceipt(Receipt receipt) {
        _receipts.add(receipt);
    }

    public void addProduct(Product product) {
        _products.add(product);
    }

    @Override
    public List<Receipt> getReceipts() {
        return new ArrayList<Receipt>(_receipts);
    }

    @Override
    public List<Product> getProducts(List<String> productIds) {
        List<Product> products = new ArrayList<Product>();
        for (Product product : _products) {
            if (productIds.contains(product.productId)) {
                products.add(product);
            }
        }
        return products;
    }
}
