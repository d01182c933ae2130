/*
 * Shows the recipes that match a search string passed in the launching Intent under "searchText".
 * onCreate sets up the banner, billing, the side menu and the list. If a network is active, it
 * then runs GetAllRecipe to fetch JSON for the URL-encoded text. GetAllRecipe.onPostExecute parses
 * the "Data" array into Recipes objects for the adapter and, in the same order, into the four
 * static rec_* lists. The item click can therefore read rec_id by list position. onCreate sets
 * Main_Recipe_Layout.Adshown to true, and the leaving paths (home press, finish, back) set it to
 * false.
 */
package com.example.waycreon.receipeapp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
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
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Search_result_activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static and replaced in every onCreate; onCreate reads isPurchaseAds to decide whether to
     * load the banner, and onClick reads it to choose between starting the purchase and showing a
     * toast.
     */
    public static SharePreference mSharePreference;


    //sqlite database
    DatabaseHandler mDatabseHandler;

    //ads
    InterstitialAd interstitialAd;
    /**
     * Written only by the billing setup callback; being static, it keeps its last value across
     * instances until a new setup finishes.
     */
    public static boolean setup_successed = false;
    public static IabHelper IAB_HELPER = null;
    /**
     * Starts empty, is overwritten by verifyDeveloperPayload, and is handed to launchPurchaseFlow
     * as the payload.
     */
    public static String payload = "";
    /**
     * Product id passed to launchPurchaseFlow by the remove-ads menu item.
     */
    public static String REMOVE_ADS = "remove_ads_pakistani";

    /**
     * Favourites keyed by recipe id; onPostExecute treats a non-null, non-empty value as "is
     * favourite".
     */
    HashMap<String, String> mHashmap;
    private ResideMenu resideMenu;

    //custom dialog for display message
    TextView dialogmessage_text, dialogheadtext;
    /**
     * Shared by both dialog builders; onBackPressed checks it to decide whether back should
     * dismiss a dialog and finish.
     */
    Dialog mDialog;

    private ResideMenuItem itemHome;
    private ResideMenuItem itemFavourite;
    private ResideMenuItem itemQuestion;
    private ResideMenuItem itemShare;
    private ResideMenuItem itemRateUs;
    private ResideMenuItem itemRemoveAds;
    private ResideMenuItem itemShopingList;

    List<Recipes> arrayOfRecipe;
    /**
     * Recreated empty in each onCreate and filled in step with arrayOfRecipe, so index i of every
     * rec_* list describes the row at list position i.
     */
    public static ArrayList<String> rec_id;
    public static ArrayList<String> rec_name;
    public static ArrayList<String> rec_desc;
    public static ArrayList<String> rec_image;

    Adapter_Search adapter;
    ListView listv;
    //loading view
    AVLoadingIndicatorView loader;

    String searchtext;
    TextView headtext;

    //to check homebutton pressed or not
    HomeWatcher mHomeWatcher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_layout);

        Toolbar toolbar = findViewById(R.id.search_toolbar);
        setSupportActionBar(toolbar);

        searchtext = getIntent().getStringExtra("searchText");


        //ads

        mSharePreference = new SharePreference(Search_result_activity.this);

        // The banner request is made only while the ads purchase flag is unset.
        if (!mSharePreference.isPurchaseAds()) {
            AdView mAdView = findViewById(R.id.search_adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

                Main_Recipe_Layout.Adshown = true;


        //payment setup
        initIABSetup();

        //loader
        loader = findViewById(R.id.avisearch);

        //sqlite database
        mDatabseHandler = new DatabaseHandler(Search_result_activity.this);
        // Reloaded again just before parsing, so favourites changed after this point are still
        // reflected.
        mHashmap = mDatabseHandler.getAllDataFav();


        arrayOfRecipe = new ArrayList<Recipes>();

        rec_id = new ArrayList<String>();
        rec_name = new ArrayList<String>();
        rec_desc = new ArrayList<String>();
        rec_image = new ArrayList<String>();


        AssetManager am = getAssets();

        Typeface.createFromAsset(am, "fonts/karla_bold.ttf");
        Typeface.createFromAsset(am, "fonts/karla_regular.ttf");


        headtext = findViewById(R.id.searchheadtext);
        headtext.setText("Search Result");

        resideMenu = new ResideMenu(this);
        resideMenu.setMenuListener(menuListener);
        resideMenu.setBackground(R.drawable.drawer_background);
        resideMenu.attachToActivity(this);
        resideMenu.setScaleValue(0.6f);

        // Order matters: createMenuItem must run first, because MenuItemListener and
        // addMenuItems_inMenu dereference the item fields it assigns.
        createMenuItem();
        MenuItemListener();
        addMenuItems_inMenu();
        addMenuButtonListener();


        //button home pressed or not
        mHomeWatcher = new HomeWatcher(this);
        // A home press clears Adshown; the watcher started below is stopped in onDestroy.
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {

                Main_Recipe_Layout.Adshown = false;

            }

            @Override
            public void onHomeLongPressed() {

            }
        });
        mHomeWatcher.startWatch();


        listv = findViewById(R.id.search_listview);
        adapter = new Adapter_Search(this, R.layout.recipe_name_list_layout, arrayOfRecipe);
        listv.setAdapter(adapter);

        // The position indexes rec_id directly, which holds because rec_id grows together with the
        // adapter's list; this activity finishes after opening the detail screen.
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent in = new Intent(Search_result_activity.this, Search_detail_screen.class);
                in.putExtra("Recipeid", rec_id.get(position));
                startActivity(in);

                finish();
               Main_Recipe_Layout.Adshown = false;

            }
        });

        //checking net connection and calling process accordingly
        if (isNetworkConnected() == true) {
            // The fetch runs only when a network is reported; Uri.encode escapes the search text
            // (for example, spaces become %20) so it stays one query parameter.
            new GetAllRecipe().execute("http://recipes-api.example/recipi_app/pakistani.php?do=SearchPakistan&search=" + Uri.encode(searchtext));

            Log.w("recipe url==", "http://recipes-api.example/recipi_app/pakistani.php?do=SearchPakistan&search=" + Uri.encode(searchtext));

        } else {
            nointernetDialog();
        }
    }


    //to ckeck net connectivity
    private boolean isNetworkConnected() {
        // Any non-null active network counts as connected; whether that network reaches the server
        // is not checked here.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    //internet not connected alert
    public void nointernetDialog() {
        // Tapping OK, or pressing back while the dialog shows, dismisses it and finishes the
        // activity.
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.no_internet_dialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialog.show();
        Button btn_ok = mDialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
               Main_Recipe_Layout.Adshown = false;
            }
        });
    }


    //setting for ads
    @SuppressLint("LongLogTag")
    public void initIABSetup() {

        // The license key is the nine Main_Recipe_Layout parts concatenated in order 1 to 9.
        IAB_HELPER = new IabHelper(Search_result_activity.this,
                Main_Recipe_Layout.key_part1 + Main_Recipe_Layout.key_part2 + Main_Recipe_Layout.key_part3
                + Main_Recipe_Layout.key_part4 + Main_Recipe_Layout.key_part5 + Main_Recipe_Layout.key_part6
                + Main_Recipe_Layout.key_part7 + Main_Recipe_Layout.key_part8 + Main_Recipe_Layout.key_part9);

        IAB_HELPER.enableDebugLogging(true);

        // Setup is asynchronous, so setup_successed changes only when this callback runs; a menu
        // tap before then sees the previous value.
        IAB_HELPER.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onIabSetupFinished(IabResult result) {

                if (!result.isSuccess()) {
                    Log.e("setup billing", "Setup Billing is failed");
                    setup_successed = false;

                } else {
                    setup_successed = true;
                    // The inventory query starts only after a successful setup, and its result
                    // goes to the listener held by Main_Recipe_Layout.
                    IAB_HELPER.queryInventoryAsync(Main_Recipe_Layout.mGotInventoryListener);
                }
            }
        });
    }


    /**
     * Copies p's developer payload into the static payload and returns true for every purchase, so
     * nothing is compared here.
     */
    public static boolean verifyDeveloperPayload(Purchase p) {
        payload = p.getDeveloperPayload();

        return true;
    }


    //custom dialog to display message to user
    public void showMessageDialog() {
        // Callers must set the dialog texts after this returns, because the two TextViews are
        // looked up only once the content view is in place.
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.message_showing_dialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialog.show();
        dialogmessage_text = mDialog.findViewById(R.id.message_text);
        dialogheadtext = mDialog.findViewById(R.id.message_headtext);

        Button btn_ok = mDialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
               Main_Recipe_Layout.Adshown = false;
            }
        });
    }


    @Override
    protected void onDestroy() {
        mHomeWatcher.stopWatch();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order: an open menu closes, then a showing dialog is
        // dismissed and the activity finishes, otherwise the default back runs.
        if (resideMenu.isOpened()) {
            resideMenu.closeMenu();
        } else {

            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                finish();
               Main_Recipe_Layout.Adshown = false;

            } else {

               Main_Recipe_Layout.Adshown = false;
                super.onBackPressed();

            }

        }

    }

    //navigation drawer code
    @SuppressLint("ResourceAsColor")
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {

        }

        @Override
        public void closeMenu() {

        }
    };


    /**
     * Builds the seven menu items that MenuItemListener and addMenuItems_inMenu then use.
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

    public void MenuItemListener() {

        itemHome.setOnClickListener(this);

        itemFavourite.setOnClickListener(this);

        itemRateUs.setOnClickListener(this);

        itemShare.setOnClickListener(this);

        itemShopingList.setOnClickListener(this);

        itemRemoveAds.setOnClickListener(this);

        itemQuestion.setOnClickListener(this);
    }


    public void addMenuItems_inMenu() {
        resideMenu.addMenuItem(itemHome, resideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemFavourite, resideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemRateUs, resideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemShare, resideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemShopingList, resideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemRemoveAds, resideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemQuestion, resideMenu.DIRECTION_LEFT);
    }

    @Override
    public void onClick(View view) {
        // The menu items are matched by identity against the clicked view; whichever branch runs,
        // the menu is closed afterwards.
        if (view == itemHome) {
            Intent homei = new Intent(Search_result_activity.this, Main_Recipe_Layout.class);
            homei.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homei);
            finish();
           Main_Recipe_Layout.Adshown = false;

        } else if (view == itemFavourite) {
            Intent fi = new Intent(Search_result_activity.this, Favourite_Activity.class);
            startActivity(fi);

        } else if (view == itemRateUs) {

            // Tries the store app's market scheme first and falls back to the web store page when
            // no activity handles it.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }


        } else if (view == itemShare) {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Wonderfull Recipes Application");
            i.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(i, "Share Using"));

        } else if (view == itemShopingList) {
            Intent s = new Intent(Search_result_activity.this, Shopping_List_Activity.class);
            startActivity(s);

        } else if (view == itemRemoveAds) {

            // A purchase starts only when billing setup succeeded and the ads purchase flag is
            // unset; 10002 is the request code given to launchPurchaseFlow.
            if (setup_successed == true) {

                if (mSharePreference.isPurchaseAds() == false) {
                    IAB_HELPER.launchPurchaseFlow(Search_result_activity.this, REMOVE_ADS, 10002, Main_Recipe_Layout.mPurchaseFinishedListener, payload);
                } else {
                    Toast.makeText(Search_result_activity.this, "You have already purchased", Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(Search_result_activity.this, "App not setup", Toast.LENGTH_LONG).show();
            }


        } else if (view == itemQuestion) {
            Intent in = new Intent(Intent.ACTION_SEND);
            in.setType("text/plain");
            in.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"questions@recipes-mail.example"});
            in.putExtra(android.content.Intent.EXTRA_SUBJECT, "Question ?");
            in.putExtra(android.content.Intent.EXTRA_TEXT, "Please Write Your Question Here");
            startActivity(Intent.createChooser(in, "Send Using"));
        }

        resideMenu.closeMenu();
    }


    public void addMenuButtonListener() {
        // Right swipe is disabled, since every item is added on the left.
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        findViewById(R.id.search_drawer_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);

            }
        });
    }


    /**
     * Async task class to get json by making HTTP call
     */
    private class GetAllRecipe extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground, so the loader is visible during the
            // fetch.
            loader.show();

        }

        @Override
        protected String doInBackground(String... params) {
            Log.w("---------------------", "" + params[0]);
            // onPostExecute treats a null result as a failed fetch and shows the message dialog.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The loader is hidden before any branch, so it disappears on success, parse error and
            // null result alike.
            if (loader != null && loader.isShown()) {
                loader.hide();
            }

            if (result != null) {

                try {
                    JSONObject obj = new JSONObject(result);

                    // getJSONArray throws JSONException when "Data" is missing or is not an array,
                    // which leads to the message dialog.
                    JSONArray jsonArray = obj.getJSONArray("Data");


                    mHashmap = mDatabseHandler.getAllDataFav();


                    // The four getString calls on the Recipes object come before the rec_* adds. A
                    // missing key therefore throws before any list grows, which keeps the indexes
                    // aligned.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        Recipes recipe = new Recipes();

                        recipe.setRecipeId(jsonObj.getString("recipi_id"));
                        recipe.setRecipeName(jsonObj.getString("recipi_name"));
                        recipe.setRecipeDescription(jsonObj.getString("recipi_desc"));
                        recipe.setRecipeImage(jsonObj.getString("image_url"));

                        rec_id.add(jsonObj.getString("recipi_id"));
                        rec_name.add(jsonObj.getString("recipi_name"));
                        rec_desc.add(jsonObj.getString("recipi_desc"));
                        rec_image.add(jsonObj.getString("image_url"));

                        // Example: if the map holds "12" for key "12", the recipe is marked
                        // favourite; a null or empty value marks it not favourite.
                        String id = mHashmap.get(recipe.getRecipeId());
                        if (id != null && id.length() > 0) {
                            recipe.setIsFav(true);
                        } else {
                            recipe.setIsFav(false);
                        }

                        //add item to list
                        arrayOfRecipe.add(recipe);


                    }

                } catch (final JSONException e) {
                    Log.w("", "Json parsing error: " + e.getMessage());
                    // onPostExecute already runs on the UI thread, so runOnUiThread executes this
                    // block immediately.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMessageDialog();
                            dialogheadtext.setText(R.string.message_head_search);

                            dialogmessage_text.setText(R.string.message_text_search);

                        }
                    });

                }
            } else {
                Log.w("", "Couldn't get json from server.");


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessageDialog();
                        dialogheadtext.setText(R.string.message_head_search);

                        dialogmessage_text.setText(R.string.message_text_search);

                    }
                });

            }

            // Runs in every branch, so rows added before a parse error are still shown.
            adapter.notifyDataSetChanged();

        }

    }
}
