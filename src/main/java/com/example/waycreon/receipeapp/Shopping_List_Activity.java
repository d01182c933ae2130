/*
 * Shows the saved shopping list in a ListView and wraps it in a left-side ResideMenu that moves to
 * other screens, rates or shares the app, sends a question, or starts the ad-removal purchase.
 * onCreate sets up the layout, fonts, ads, billing, the database manager, the menu and a
 * HomeWatcher, then loads every row from DatabaseShoppingList into an Adapter_ShoppingList.
 * onResume reloads the rows and reopens the database that onPause closes. Billing state lives in
 * static fields (IAB_HELPER, setup_successed, payload), which the asynchronous setup callback
 * fills and the menu's purchase item reads. A confirmation dialog, opened from the toolbar's
 * remove button, deletes all rows and shows the empty-list message.
 */
package com.example.waycreon.receipeapp;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.waycreon.receipeapp.utils.IabHelper;
import com.example.waycreon.receipeapp.utils.IabResult;
import com.example.waycreon.receipeapp.utils.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for all seven menu items; onClick tells them apart by comparing the
 * clicked view with each item field.
 */
public class Shopping_List_Activity extends AppCompatActivity implements View.OnClickListener {

    ListView shopListview;
    TextView shop_textView;

    //Database Shopping list
    DatabaseShoppingList db;
    /**
     * Rows read from the database; reassigned in onCreate and in each onResume, and emptied in
     * place by the clear-all dialog.
     */
    List<ShoppingList> allData;
    Adapter_ShoppingList adapter;
    /**
     * Rebuilt from allData on each onResume, one entry per row in row order.
     */
    ArrayList<String> allListName, allListMeser;
    String[] allArrayListName, allArrayListMeser;
    /**
     * Shared INSTANCE of the database manager; initialised in onCreate, closed in onPause, and
     * re-initialised in onResume when found null or closed.
     */
    private DatabaseShoppingList.DatabaseManager dbManager;


    //@@@@@@@@@  Shopping List Header one  @@@@@@@@@@@@//
    TextView shoppinglist_cheadtext, sitem_title,sremoveitem_title;
    Button clear_dialog_btn, cancel_dialog_btn;
    /**
     * Clear-all confirmation dialog; dialogshow builds a new one on every press of the remove
     * button.
     */
    Dialog mDialog;
    //------------------------------------------------------//

    //-------------------- Resid  menu-----------------------//
    private ResideMenu resideMenu;
    private ResideMenuItem itemHome;
    private ResideMenuItem itemFavourite;
    private ResideMenuItem itemRateUs;
    private ResideMenuItem itemShare;
    private ResideMenuItem itemShopingList;
    private ResideMenuItem itemRemoveAds;
    private ResideMenuItem itemQuestion;
    //------------------------------------------//


    public static SharePreference mSharePreference;
    /**
     * Static so other classes can reach the billing helper; each run of initIABSetup replaces it
     * with a new instance.
     */
    public static IabHelper IAB_HELPER;
    /**
     * Written from the asynchronous setup callback and false until setup succeeds, so the
     * remove-ads item refuses the purchase while setup is pending or has failed.
     */
    public static boolean setup_successed = false;
    /**
     * Passed as the developer payload to launchPurchaseFlow, and overwritten by
     * verifyDeveloperPayload with the payload read from a Purchase.
     */
    public static String payload = "";
    /**
     * Product id requested by the remove-ads purchase flow.
     */
    public static String REMOVE_ADS = "remove_ads_pakistani";

    //--------------- Check phone home press ----------------//
    HomeWatcher mHomeWatcher;
    //------------------------------------------------------//

    //------------ Json Unitils console---------------------//
    JsonUtils util;
    //-----------------------------------------------------//

    // ---------------- Adviewer ---------------------//
    InterstitialAd interstitialAd;
    // ---------------- End Adviewer ---------------------//

    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        // Both menu callbacks are empty, so opening or closing the menu triggers nothing in this
        // activity.
        @Override
        public void openMenu() {
        }

        @Override
        public void closeMenu() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before every findViewById below, because they look up views in this layout.
        setContentView(R.layout.shoppinglist_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.shoppinglist_toolbar);
        setSupportActionBar(toolbar);


        AssetManager am = getAssets();
        // Both fonts come from the app's assets folder; bold goes on the header and regular on the
        // two column titles.
        Typeface typebold = Typeface.createFromAsset(am, "fonts/karla_bold.ttf");
        Typeface typeregular = Typeface.createFromAsset(am, "fonts/karla_regular.ttf");
        shoppinglist_cheadtext = (TextView) findViewById(R.id.shoppinglist_cheadtext);
        sitem_title = (TextView) findViewById(R.id.sitem_title);
        sremoveitem_title=(TextView) findViewById(R.id.sremoveitem_title);

        shop_textView = (TextView) findViewById(R.id.shop_textView);


        shoppinglist_cheadtext.setTypeface(typebold);
        sitem_title.setTypeface(typeregular);
        sremoveitem_title.setTypeface(typeregular);


        shopListview = (ListView) findViewById(R.id.shopping_listview);



        mSharePreference = new SharePreference(Shopping_List_Activity.this);


        // The banner ad is requested only when SharePreference reports no ad-removal purchase;
        // otherwise the AdView gets no request.
        if (!mSharePreference.isPurchaseAds()) {
            AdView mAdView = (AdView) findViewById(R.id.shoppinglist_adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }


        // Returns before billing setup finishes; setup_successed is set later by the callback.
        initIABSetup();

        //---------- pop up on home press touch again ----------//
        Main_Recipe_Layout.Adshown = true;
        //------------------------------------------------------//

        db = new DatabaseShoppingList(this);
        dbManager = DatabaseShoppingList.DatabaseManager.INSTANCE;
        // Opens the manager with this activity as context; onPause closes it again.
        dbManager.init(this);
        util = new JsonUtils(this);


        //------------------------ Resid menu --------------------//
        resideMenu = new ResideMenu(this);
        resideMenu.setMenuListener(menuListener);

        // The menu is attached to this activity with a drawer background and a scale value of 0.6.
        resideMenu.setBackground(R.drawable.drawer_background);
        resideMenu.attachToActivity(Shopping_List_Activity.this);
        resideMenu.setScaleValue(0.6f);

        // create menu items;
        createMenuItem();
        // createMenuItem must run before this call and before addMenuItems_inMenu, since both use
        // the item fields it fills; if called earlier they would get null items.
        MenuItemListener();

        //add item on menu
        addMenuItems_inMenu();

        //addListener button
        addMenuButtonListener();
        //------------------------End Resid menu --------------------//


        //--------------- Check phone home press ----------------//
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                // A press of the device home key clears the shared Adshown flag; long presses do
                // nothing.
                Main_Recipe_Layout.Adshown = false;

            }


            @Override
            public void onHomeLongPressed() {

            }
        });
        // Watching starts here and stops in onDestroy.
        mHomeWatcher.startWatch();

        //---------------------------------------------//


        allData = db.getAllData();
        // First load of the list; onResume, which runs after onCreate, reads the rows again and
        // replaces this adapter.
        adapter = new Adapter_ShoppingList(allData, this);
        shopListview.setAdapter(adapter);

        // With zero rows the empty-list message is shown; otherwise it is set INVISIBLE, which
        // hides it but keeps its layout space.
        if (allData.size() == 0) {
            shop_textView.setVisibility(View.VISIBLE);
        } else {
            shop_textView.setVisibility(View.INVISIBLE);
        }
    }

    public void initIABSetup() {
        // The key string is formed by joining the nine key_part strings of Main_Recipe_Layout in
        // order, 1 to 9, and the helper is created for this activity.
        IAB_HELPER = new IabHelper(this, Main_Recipe_Layout.key_part1 + Main_Recipe_Layout.key_part2 + Main_Recipe_Layout.key_part3 + Main_Recipe_Layout.key_part4 + Main_Recipe_Layout.key_part5 + Main_Recipe_Layout.key_part6 + Main_Recipe_Layout.key_part7 + Main_Recipe_Layout.key_part8 + Main_Recipe_Layout.key_part9);
        IAB_HELPER.enableDebugLogging(true);
        IAB_HELPER.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                // On failure only a log line is written and purchases stay blocked; on success the
                // inventory query starts with the listener owned by Main_Recipe_Layout, which
                // handles its result.
                if (!result.isSuccess()) {
                    Log.e("setup billing", "Setup Billing is failed");
                    setup_successed = false;
                } else {
                    setup_successed = true;
                    IAB_HELPER.queryInventoryAsync(Main_Recipe_Layout.mGotInventoryListener);
                }
            }
        });
    }

    public static boolean verifyDeveloperPayload(Purchase p) {
        payload = p.getDeveloperPayload();
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Rows are re-read on every resume and a new adapter is set, so the list matches the
        // database at that moment.
        allData = db.getAllData();
        adapter = new Adapter_ShoppingList(allData, this);
        shopListview.setAdapter(adapter);

        if (allData.size() == 0) {
            shop_textView.setVisibility(View.VISIBLE);
        } else {
            shop_textView.setVisibility(View.INVISIBLE);
        }

        // Fresh lists on each resume, so names and measurements from an earlier resume are not
        // carried over.
        allListName = new ArrayList<String>();
        allListMeser = new ArrayList<>();


        // Both arrays start with length 0. On each pass of the loop, toArray gets an array too
        // small for the grown list and returns a new one of the list's size. For 3 rows the name
        // array goes from length 0 to 1, then 2, then 3.
        allArrayListName = new String[allListName.size()];
        allArrayListMeser = new String[allListMeser.size()];

        for (int j = 0; j < allData.size(); j++) {
            ShoppingList objAllBean = allData.get(j);

            allListName.add(objAllBean.getListName());
            allArrayListName = allListName.toArray(allArrayListName);

            allListMeser.add(objAllBean.getListMeserment());
            allArrayListMeser = allListMeser.toArray(allArrayListMeser);
        }

        // Reopens the database that onPause closed. A null manager is first fetched from INSTANCE,
        // and an already open one is left as it is.
        if(dbManager == null){
            dbManager = DatabaseShoppingList.DatabaseManager.INSTANCE;
            dbManager.init(this);
        }else{
            if(dbManager.isDatabaseClosed()){
                dbManager.init(this);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes only when open, so a pause after the database is already closed does not call
        // closeDatabase again.
        if (!dbManager.isDatabaseClosed()) {
            dbManager.closeDatabase();
        }
    }

    /**
     * Creates the seven menu items with their icons and labels; they are not on screen until
     * addMenuItems_inMenu adds them.
     */
    public void createMenuItem() {
        itemHome = new ResideMenuItem(this, R.drawable.home_icon, "Home");
        itemFavourite = new ResideMenuItem(this, R.drawable.favourite_icon, "Favourite");
        itemRateUs = new ResideMenuItem(this, R.drawable.rate_us_icon, "Rate Us");
        itemShare = new ResideMenuItem(this, R.drawable.share_icon, "Share");
        itemShopingList = new ResideMenuItem(this, R.drawable.shopping_list, "Shopping List");
        itemRemoveAds = new ResideMenuItem(this, R.drawable.remove_ads_icon, "Remove ads");
        itemQuestion = new ResideMenuItem(this, R.drawable.question_icon, "Question");

    }

    /**
     * Routes every item click to this activity's onClick.
     */
    public void MenuItemListener() {

        itemHome.setOnClickListener(this);
        itemFavourite.setOnClickListener(this);
        itemRateUs.setOnClickListener(this);
        itemShare.setOnClickListener(this);
        itemShopingList.setOnClickListener(this);
        itemRemoveAds.setOnClickListener(this);
        itemQuestion.setOnClickListener(this);
    }

    /**
     * Adds every item to the left-side menu, the only side used here.
     */
    public void addMenuItems_inMenu() {
        resideMenu.addMenuItem(itemHome, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemFavourite, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemRateUs, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemShare, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemShopingList, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemRemoveAds, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemQuestion, ResideMenu.DIRECTION_LEFT);

    }

    @Override
    public void onClick(View view) {

        // CLEAR_TOP together with finish returns to the main screen and drops this one; the
        // Adshown flag is cleared after the start.
        if (view == itemHome) {
            Intent homei = new Intent(this, Main_Recipe_Layout.class);
            homei.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homei);
            finish();
            Main_Recipe_Layout.Adshown = false;
        } else if (view == itemFavourite) {
            Intent fi = new Intent(this, Favourite_Activity.class);
            startActivity(fi);

        } else if (view == itemRateUs) {

            try {
                // Tries the store app's market: URI first; when no activity can handle it, the
                // ActivityNotFoundException branch opens the same listing as a web URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else if (view == itemShare) {
            // Shares a plain-text store link for this package through a chooser.
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Wonderfull Recipes Application");
            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(i, "Share Using"));

        } else if (view == itemShopingList) {
            // Starts another instance of this same activity with no flags, so it is stacked on top
            // of the current one.
            Intent s = new Intent(this, Shopping_List_Activity.class);
            startActivity(s);
        } else if (view == itemRemoveAds) {

            // Two checks: billing setup must have succeeded, and no ad-removal purchase may be
            // recorded yet. The flow then runs with request code 10002 and the purchase listener
            // owned by Main_Recipe_Layout.
            if (setup_successed) {
                if (mSharePreference.isPurchaseAds() == false)
                    IAB_HELPER.launchPurchaseFlow(this, REMOVE_ADS, 10002, Main_Recipe_Layout.mPurchaseFinishedListener, payload);
                else
                    Toast.makeText(this, "You have already purchased", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Shopping_List_Activity.this, "App not setup", Toast.LENGTH_LONG).show();
            }

        } else if (view == itemQuestion) {

            // Opens a chooser for a plain-text message prefilled with a fixed recipient, subject
            // and body.
            Intent in = new Intent(Intent.ACTION_SEND);
            in.setType("text/plain");
            in.putExtra(Intent.EXTRA_EMAIL, new String[]{"questions@recipes.example"});
            in.putExtra(Intent.EXTRA_SUBJECT, "Question ?");
            in.putExtra(Intent.EXTRA_TEXT, "Please Write Your Question Here");
            startActivity(Intent.createChooser(in, "Send Using"));

        }

        // Runs after every branch, including clicks that start another screen.
        resideMenu.closeMenu();
    }

    public void addMenuButtonListener() {

        // Only the left menu is used, so swiping to open the right side is turned off.
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);

        // The toolbar's menu icon opens the left menu, and its remove icon opens the clear-all
        // confirmation.
        findViewById(R.id.shoppinglist_drawer_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });

        findViewById(R.id.shoppinglist_remove_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogshow();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Pairs with startWatch in onCreate, so the watcher stops once this activity is gone.
        mHomeWatcher.stopWatch();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Clears the shared Adshown flag before the default back handling runs.
        Main_Recipe_Layout.Adshown = false;
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the ResideMenu first, and its return value is what this activity
        // reports as handled.
        return resideMenu.dispatchTouchEvent(ev);
    }

    private void dialogshow() {

        // Builds the dialog with no title and a transparent window background, and lets a tap
        // outside it dismiss it.
        mDialog = new Dialog(Shopping_List_Activity.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(R.layout.removeall_shopinglist_dialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

        // The buttons are looked up in the dialog's own layout, which exists only after
        // setContentView.
        cancel_dialog_btn = (Button) mDialog.findViewById(R.id.cancel_dialog_btn);
        clear_dialog_btn = (Button) mDialog.findViewById(R.id.clear_dialog_btn);
        clear_dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every row in the database, empties the in-memory list and refreshes the
                // adapter; the empty message is shown without rechecking the count.
                db.RemoveAllData();
                allData.clear();
                adapter.notifyDataSetChanged();
                shop_textView.setVisibility(View.VISIBLE);
                mDialog.dismiss();

            }
        });

        cancel_dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

            }
        });

        // The bold font is applied to the heading and body text after the dialog is already
        // showing.
        Typeface typebold = Typeface.createFromAsset(getAssets(), "fonts/karla_bold.ttf");
        TextView headtext = (TextView) mDialog.findViewById(R.id.removeallrecipetext);
        TextView text1 = (TextView) mDialog.findViewById(R.id.textt);


        headtext.setTypeface(typebold);
        text1.setTypeface(typebold);


    }


}
