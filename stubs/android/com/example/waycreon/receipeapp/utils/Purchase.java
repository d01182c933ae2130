/*
 * Stand-in for the store billing helper's purchase, part of the plain billing stand-in (see IabHelper).
 */
package com.example.waycreon.receipeapp.utils;

public class Purchase {

    private final String sku;
    private final String developerPayload;

    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
