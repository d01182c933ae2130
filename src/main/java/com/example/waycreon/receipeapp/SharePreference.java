package com.example.waycreon.receipeapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the remove-ads purchase was made. The purchase listeners of Main_Recipe_Layout are
 * static, so they record through the preferences that the last screen opened.
 */
public class SharePreference {

    private static final String PREF_NAME = "RecipePreference";
    private static final String KEY_PURCHASE_ADS = "purchase_ads";

    /**
     * Static and replaced by each new instance. Make an instance before calling setPurchaseAds,
     * which writes through the last one made.
     */
    private static SharedPreferences preferences;

    public SharePreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isPurchaseAds() {
        // False until a purchase has been recorded.
        return preferences.getBoolean(KEY_PURCHASE_ADS, false);
    }

    public static void setPurchaseAds(boolean purchased) {
        // commit writes synchronously, so the flag is stored when this returns.
        preferences.edit().putBoolean(KEY_PURCHASE_ADS, purchased).commit();
    }
}
