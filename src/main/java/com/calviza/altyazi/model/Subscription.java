/*
 * Persists app store subscriptions in the library database, one row per product id. A subscription
 * is built from a receipt, refreshed with updateWith, then written by persist or removed by
 * unpersist. All database access goes through the statically injected open helper, which must be
 * injected before getDao is called.
 */
package com.calviza.altyazi.model;

import com.calviza.altyazi.persistence.ApplicationOpenHelper;
import com.calviza.altyazi.purchasing.Receipt;
import com.calviza.altyazi.utils.ModificationKey;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * A subscription that the app store holds a receipt for, kept under its product id.
 */
@DatabaseTable
public class Subscription {
    @Inject static ApplicationOpenHelper _openHelper;

    @DatabaseField(id = true)
    String productId;
    @DatabaseField
    String orderId;
    @DatabaseField
    long purchaseTime;

    /**
     * No-argument constructor for ORMLite, which fills the fields itself when it reads rows.
     */
    Subscription() {
    }

    public Subscription(Receipt receipt) {
        productId = receipt.productId;
        orderId = receipt.orderId;
        purchaseTime = receipt.purchaseTime;
    }

    public static Dao<Subscription, String> getDao() throws SQLException {
        return _openHelper.getDao(Subscription.class);
    }

    public String getHashKey() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Takes the receipt's order and purchase time.
     * @return true when either changed
     */
    public boolean updateWith(ModificationKey key, Receipt receipt) {
        // String.valueOf turns a null order id into "null", so two null ids compare equal, and a
        // null against a set id counts as a change.
        boolean changed = !String.valueOf(orderId).equals(String.valueOf(receipt.orderId)) || purchaseTime != receipt.purchaseTime;
        orderId = receipt.orderId;
        purchaseTime = receipt.purchaseTime;
        return changed;
    }

    public void persist() throws SQLException {
        // createOrUpdate inserts a new row or overwrites the one with the same product id.
        getDao().createOrUpdate(this);
    }

    public void unpersist() throws SQLException {
        getDao().deleteById(productId);
    }
}
