/*
 * Stand-in for the store billing helper's inventory, part of the plain billing stand-in (see IabHelper).
 */
package com.example.waycreon.receipeapp.utils;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<>();

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
