package com.example.waycreon.receipeapp;

import com.example.waycreon.receipeapp.utils.IabHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PurchaseTest extends AppTestBase {

    @Test
    public void removeAdsStaysUnpaidUntilTheStoreReportsThePurchase() {
        Shopping_List_Activity shopping = start(Shopping_List_Activity.class);
        click(shopping, R.id.shoppinglist_drawer_menu);
        click(drawerItem(shopping, "Remove ads"));
        assertFalse(new SharePreference(shopping).isPurchaseAds());

        IabHelper.setTestPurchase(Main_Recipe_Layout.REMOVE_ADS, true);
        click(shopping, R.id.shoppinglist_drawer_menu);
        click(drawerItem(shopping, "Remove ads"));
        assertTrue(new SharePreference(shopping).isPurchaseAds());

        click(shopping, R.id.shoppinglist_drawer_menu);
        click(drawerItem(shopping, "Remove ads"));
        assertEquals("You have already purchased", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPurchaseInTheInventoryIsRecordedWhenAScreenStarts() {
        IabHelper.setTestPurchase(Main_Recipe_Layout.REMOVE_ADS, true);
        Search_result_activity search = start(Search_result_activity.class, "searchText", "kheer");
        assertTrue(new SharePreference(search).isPurchaseAds());
    }
}
