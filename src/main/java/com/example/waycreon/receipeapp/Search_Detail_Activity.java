/*
 * Shows the full detail of one recipe, fetched from a web service by the id passed in the
 * launching intent, and hosts a slide-in side menu. onCreate wires the views, the banner ad
 * (unless ad removal was bought), billing setup, the menu and a home-press watcher. When a network
 * is available it then starts GetAllRecipeData; otherwise a dialog closes the screen. The task
 * parses the JSON response into arrayRecipe, marks favourites from the local database, and only
 * when at least one recipe arrived calls setData. setData fills the header, splits ingredients and
 * directions into rows, and wires the favourite and shopping-list buttons. The dialog methods
 * share mDialog and expose their text views through fields, which callers fill right after showing
 * the dialog.
 */
package com.example.waycreon.receipeapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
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

public class Search_Detail_Activity extends AppCompatActivity implements View.OnClickListener {
    TextView headtext, details_title, detail_text, ing_title, directions_title;
    ImageView detail_Image;
    ImageView detailpage_btn_fav;
    DatabaseHandler mDatabseHandler;
    /**
     * Favourites loaded from the database, keyed by recipe id. It is reloaded in onPostExecute,
     * and a recipe counts as a favourite when its id maps to a non-empty value.
     */
    HashMap<String, String> mHashmap;
    HomeWatcher mHomeWatcher;

    List<Recipes> arrayRecipe;
    public DatabaseShoppingList dbShopping;
    Recipes objRecipe;
    /**
     * Shared by every dialog method, so each OK handler dismisses whatever dialog this field holds
     * at the moment it is tapped.
     */
    Dialog mDialog;
    public DatabaseHandler db;
    /**
     * Text views of the message dialogs. The dialog methods assign them after show(), and callers
     * set their texts immediately afterwards.
     */
    TextView dialogmessage_text, dialogheadtext, search_head, search_message,dialogmessage_textF,dialogheadtextF;
    EditText searchtxt;
    ListView ingrediants_listview, directions_listview;
    List<ShoppingList> dataList;
    ImageView search_button_img;
    String direction, ingrediants;
    String recipe_id;
    /**
     * Parallel lists filled by setData: entry i of ing_names and entry i of ing_measures come from
     * the same ingredient, and both the row-building loop and the shopping-list copy read them by
     * that shared index.
     */
    ArrayList<String> ing_names, ing_measures;
    /**
     * Created in onCreate and read again in onClick to decide whether the remove-ads purchase is
     * offered or a toast says it was already bought.
     */
    public static SharePreference mSharePreference;
    AVLoadingIndicatorView loader;


    //adds
    public static boolean setup_successed = false;
    /**
     * Overwritten by verifyDeveloperPayload with the payload of the purchase it is given, and
     * passed to launchPurchaseFlow when a purchase starts.
     */
    public static String payload = "";
    /**
     * Product id sent to launchPurchaseFlow when the remove-ads menu item is picked.
     */
    public static String REMOVE_ADS = "remove_ads_pakistani";
    public static IabHelper IAB_HELPER;

    private ResideMenu resideMenu;
    private ResideMenuItem itemHome;
    private ResideMenuItem itemFavourite;
    private ResideMenuItem itemRateUs;
    private ResideMenuItem itemShare;
    private ResideMenuItem itemQuestion;
    private ResideMenuItem itemShopingList;
    private ResideMenuItem itemRemoveAds;
    RelativeLayout rl;
    InterstitialAd interstitialAd;
    ImageView shoppinglist_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe_details_layout);
        // Set true while this screen is open. Every path that leaves it (home press, back, OK on a
        // closing dialog, the Home menu item) sets it back to false.
        Main_Recipe_Layout.Adshown = true;

        Toolbar toolbar = (Toolbar) findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);
        mSharePreference = new SharePreference(this);
        // The banner request is made only while ads have not been bought.
        if (!mSharePreference.isPurchaseAds()) {
            AdView mAdView = (AdView) findViewById(R.id.recipe_adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        initIABSetup();
        loader = (AVLoadingIndicatorView) findViewById(R.id.avidetail);
        // Hidden here although addMenuButtonListener still attaches a listener; an invisible view
        // receives no clicks, so the search dialog cannot open from this button.
        findViewById(R.id.detail_search_menu).setVisibility(View.INVISIBLE);
        AssetManager am = getAssets();
        Typeface typebold = Typeface.createFromAsset(am, "fonts/karla_bold.ttf");
        Typeface typeregular = Typeface.createFromAsset(am, "fonts/karla_regular.ttf");

        headtext = (TextView) findViewById(R.id.detail_cheadtext);
        details_title = (TextView) findViewById(R.id.detailpage_details_title);
        detail_text = (TextView) findViewById(R.id.detailpage_detail_text);
        detail_Image = (ImageView) findViewById(R.id.dtailpage_image_res);
        detailpage_btn_fav = (ImageView) findViewById(R.id.detailpage_btn_fav);
        shoppinglist_icon = (ImageView) findViewById(R.id.shoppinglist_icon);
        ing_title = (TextView) findViewById(R.id.ing_title);
        directions_title = (TextView) findViewById(R.id.directions_title);
        headtext.setTypeface(typebold);
        details_title.setTypeface(typebold);
        detail_text.setTypeface(typeregular);
        ing_title.setTypeface(typebold);
        directions_title.setTypeface(typebold);

        db = new DatabaseHandler(this);
        dbShopping = new DatabaseShoppingList(this);

        mDatabseHandler = new DatabaseHandler(this);
        mHashmap = mDatabseHandler.getAllDataFav();
        arrayRecipe = new ArrayList<Recipes>();
        dataList = new ArrayList<ShoppingList>();

        // The menu must be attached before its items are handled, and the next three calls must
        // keep their order: MenuItemListener and addMenuItems_inMenu dereference the items that
        // createMenuItem builds, so running them first would throw a NullPointerException.
        resideMenu = new ResideMenu(this);
        resideMenu.setMenuListener(menuListener);
        resideMenu.setBackground(R.drawable.drawer_background);
        resideMenu.attachToActivity(this);
        resideMenu.setScaleValue(.6f);
        createMenuItem();
        MenuItemListener();
        addMenuItems_inMenu();
        addMenuButtonListener();
        // Id of the recipe to show. It is appended to the request URL and later used as the
        // shopping-list key. A missing extra is null, which string concatenation turns into the
        // text "null" in the URL.
        recipe_id = getIntent().getStringExtra("Recipeid");
        ing_names = new ArrayList<String>();
        ing_measures = new ArrayList<String>();


        // Only a short home press does anything, and it clears Adshown. onDestroy stops the
        // watcher so it does not outlive the activity.
        mHomeWatcher = new HomeWatcher(this);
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

        // Without an active network no request is made, and the no-internet dialog finishes the
        // screen when OK is pressed.
        if (isNetworkConnected()) {
            new GetAllRecipeData().execute("http://recipes-api.example/recipi_app/recipes.php?do=RecipeDetails&recipe_id=" + recipe_id);
        } else {
            nointernetDialog();

        }

    }

    /**
     * Returns true when the system reports any active network; getActiveNetworkInfo returns null
     * when there is none. Reaching the server is not checked here, and a failed fetch is handled
     * in onPostExecute instead.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * A modal dialog that an outside touch cannot dismiss. Its OK button dismisses it and finishes
     * the activity, because there is nothing to show without a connection.
     */
    public void nointernetDialog() {
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.no_internet_dialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        Button btn_ok = (Button) mDialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
                Main_Recipe_Layout.Adshown = false;
            }
        });
    }

    /**
     * Assigns search_head and search_message only after show(), so callers must set their texts
     * right after calling this; setting them earlier would hit the previous dialog's views or
     * null.
     */
    public void searchMessageDialog() {
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.message_showing_dialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        search_head = (TextView) mDialog.findViewById(R.id.message_headtext);
        search_message = (TextView) mDialog.findViewById(R.id.message_text);
        Button btn_ok = (Button) mDialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * The helper is built from a key joined from nine parts held on Main_Recipe_Layout. Setup runs
     * asynchronously, and until its callback reports success setup_successed stays false, so the
     * remove-ads item only shows a toast. On success the inventory is queried with the listener
     * that Main_Recipe_Layout provides.
     */
    public void initIABSetup() {
        IAB_HELPER = new IabHelper(this, Main_Recipe_Layout.key_part1 +
                Main_Recipe_Layout.key_part2 +
                Main_Recipe_Layout.key_part3 +
                Main_Recipe_Layout.key_part4 +
                Main_Recipe_Layout.key_part5 +
                Main_Recipe_Layout.key_part6 +
                Main_Recipe_Layout.key_part7 +
                Main_Recipe_Layout.key_part8 +
                Main_Recipe_Layout.key_part9);
        IAB_HELPER.enableDebugLogging(true);
        IAB_HELPER.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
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

    /**
     * Stores the given purchase's developer payload in the static payload field, which the next
     * launchPurchaseFlow call sends.
     */
    public static boolean verifyDeveloperPayload(Purchase p) {
        payload = p.getDeveloperPayload();

        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the home watcher started in onCreate before the activity is torn down.
        mHomeWatcher.stopWatch();
        super.onDestroy();
    }

    /**
     * While the menu is open, back only closes it. Otherwise the search list screen is started
     * again with the last main search text, and super.onBackPressed() finishes this screen.
     */
    @Override
    public void onBackPressed() {
        if (resideMenu.isOpened()) {
            resideMenu.closeMenu();
        } else {
            Intent i = new Intent(this, Search_Detail_List_activity.class);
            i.putExtra("searchText", Recipe_Detail_Activity.mainsearchtext);
            startActivity(i);
            Main_Recipe_Layout.Adshown = false;

            super.onBackPressed();
        }

    }


    /**
     * Error dialog for a failed load. Its OK button finishes the activity, since the page has no
     * data to show.
     */
    public void showMessageDialog() {
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.message_showing_dialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        dialogmessage_text = (TextView) mDialog.findViewById(R.id.message_text);
        dialogheadtext = (TextView) mDialog.findViewById(R.id.message_headtext);
        Button btn_ok = (Button) mDialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
                Main_Recipe_Layout.Adshown = false;
            }
        });
    }

    /**
     * Called only when arrayRecipe holds at least one recipe, and only the first one is used.
     */
    public void setData() {
        objRecipe = arrayRecipe.get(0);
        headtext.setText(objRecipe.getRecipeName());
        detail_text.setText(objRecipe.getRecipeDescription());
        direction = objRecipe.getRecipeDirection();
        // Line breaks are removed before splitting so that a step or ingredient spread over
        // several lines stays in one piece.
        direction = direction.replaceAll("\n", "").replaceAll("\r", "");

        ingrediants = objRecipe.getRecipeIngrediants();
        ingrediants = ingrediants.replaceAll("\r\n", "").replaceAll("\n", "");

        // Directions are split at every period, ingredients at commas, and each ingredient as
        // name-measure. For example, "Salt-1 tsp,Pepper" gives names Salt and Pepper with measures
        // 1 tsp and empty. "Boil water. Add pasta." gives the steps "Boil water" and " Add pasta",
        // because split drops the trailing empty piece. Text after a second hyphen in an
        // ingredient is dropped, so "Salt-1-2" keeps only 1 as its measure.
        String[] directionArray = direction.split("\\.");
        String[] ingrediantsArray = ingrediants.split(",");
        for (int i = 0; i < ingrediantsArray.length; i++) {
            String[] aa = ingrediantsArray[i].split("-");
            Log.w("ingr", ingrediantsArray[i]);
            Log.w("first", aa[0]);
            String measure = aa.length > 1 ? aa[1] : "";
            Log.w("second", measure);
            ing_names.add(aa[0]);
            ing_measures.add(measure);
        }

        Glide.with(Search_Detail_Activity.this).load("http://recipes-api.example/recipi_app/images/" + objRecipe.getRecipeImage()).into(detail_Image);
        // The icon starts from the favourite flag set while the response was parsed.
        if (objRecipe.isFav()) {
            detailpage_btn_fav.setImageResource(R.drawable.favorite);
        } else {
            detailpage_btn_fav.setImageResource(R.drawable.unfavourite);
        }
        detailpage_btn_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the favourite: with no stored row for this id the recipe is added,
                // otherwise the stored row is removed. The dialog is shown before its texts are
                // set because showFavDialog is what assigns dialogheadtextF and
                // dialogmessage_textF.
                List<Pojo> pojolist = db.getFavRow(objRecipe.getRecipeId());
                if (pojolist.size() == 0) {
                    db.AddtoFavorite(new Pojo(objRecipe.getRecipeId(), objRecipe.getRecipeName(), objRecipe.getRecipeImage(), objRecipe.getRecipeDescription()));
                    detailpage_btn_fav.setImageResource(R.drawable.favorite);
                    objRecipe.setIsFav(true);
                    showFavDialog();
                    dialogheadtextF.setText(R.string.head_addedfav);
                    dialogmessage_textF.setText(R.string.msg_addedfav);
                } else if (pojolist.get(0).getId().equals(objRecipe.getRecipeId())) {
                    db.RemoveFav(new Pojo(objRecipe.getRecipeId()));
                    detailpage_btn_fav.setImageResource(R.drawable.unfavourite);
                    objRecipe.setIsFav(false);
                    showFavDialog();
                    dialogheadtextF.setText(R.string.head_removefav);
                    dialogmessage_textF.setText(R.string.msg_removefav);
                }
            }
        });

        LinearLayout layout = (LinearLayout) findViewById(R.id.ingre_linear);
        // One inflated row per ingredient; index i reads the parallel name and measure lists
        // filled above, which line up with ingrediantsArray.
        for (int i = 0; i < ingrediantsArray.length; i++) {
            View child = getLayoutInflater().inflate(R.layout.ingrediants_list_item, null);
            TextView name = (TextView) child.findViewById(R.id.ingr_item_name);
            TextView meser = (TextView) child.findViewById(R.id.ingr_item_mesar);
            name.setText(ing_names.get(i));
            meser.setText(ing_measures.get(i));
            layout.addView(child);
        }

        LinearLayout dir_layout = (LinearLayout) findViewById(R.id.direc_layout);
        // One row per direction piece, in order, including an empty piece left between two
        // consecutive periods, since split keeps empty pieces that are not trailing.
        for (int i = 0; i < directionArray.length; i++) {
            View childv = getLayoutInflater().inflate(R.layout.directions_list_item, null);
            TextView name = (TextView) childv.findViewById(R.id.directin_text);
            name.setText(directionArray[i]);
            dir_layout.addView(childv);
        }

        shoppinglist_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ingredients are copied into the shopping list only when no rows exist yet for
                // this recipe id, so repeated taps add nothing more. dataList is read once before
                // the loop, so all ingredients are added together on the first tap. The shopping
                // list screen opens either way.
                dataList = dbShopping.getshoppingRecipeId(recipe_id);
                for (int j = 0; j < ing_names.size(); j++) {
                    if (dataList.size() == 0) {
                        dbShopping.AddtoShoppingList(new ShoppingList(recipe_id, "1", ing_names.get(j), ing_measures.get(j)));
                    }
                }
                Intent s = new Intent(Search_Detail_Activity.this, Shopping_List_Activity.class);
                startActivity(s);
            }
        });
    }

    /**
     * Built like the other message dialogs, but OK only dismisses it and leaves the detail screen
     * open.
     */
    public void showFavDialog() {
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.message_showing_dialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        dialogmessage_textF = (TextView) mDialog.findViewById(R.id.message_text);
        dialogheadtextF = (TextView) mDialog.findViewById(R.id.message_headtext);
        Button btn_ok = (Button) mDialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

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

    /**
     * All seven items are added to the same menu side, in the order listed.
     */
    public void addMenuItems_inMenu() {
        resideMenu.addMenuItem(itemHome, 0);
        resideMenu.addMenuItem(itemFavourite, 0);
        resideMenu.addMenuItem(itemRateUs, 0);
        resideMenu.addMenuItem(itemShare, 0);
        resideMenu.addMenuItem(itemShopingList, 0);
        resideMenu.addMenuItem(itemRemoveAds, 0);
        resideMenu.addMenuItem(itemQuestion, 0);
    }

    /**
     * Menu clicks are matched by identity against the seven items, and the menu is closed after
     * any click. Home clears the activities above the main screen and finishes this one.
     */
    @Override
    public void onClick(View view) {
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
            // Opens the store app, and falls back to the store web page when no activity handles
            // the market scheme.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else if (view == itemShare) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Wonderfull Recipes Application");
            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(i, "Share Using"));
        } else if (view == itemShopingList) {
            Intent s = new Intent(this, Shopping_List_Activity.class);
            startActivity(s);
        } else if (view == itemRemoveAds) {
            // A purchase starts only when billing setup has succeeded and ads are not already
            // removed; the result will carry request code 10002.
            if (setup_successed) {
                if (!mSharePreference.isPurchaseAds()) {
                    IAB_HELPER.launchPurchaseFlow(this, REMOVE_ADS, 10002, Main_Recipe_Layout.mPurchaseFinishedListener, payload);
                } else {
                    Toast.makeText(this, "You have already purchased", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "App not setup", Toast.LENGTH_LONG).show();
            }
        } else if (view == itemQuestion) {
            Intent in = new Intent(Intent.ACTION_SEND);
            in.setType("text/plain");
            in.putExtra(Intent.EXTRA_EMAIL, new String[]{"questions@recipes.example"});
            in.putExtra(Intent.EXTRA_SUBJECT, "Question ?");
            in.putExtra(Intent.EXTRA_TEXT, "Please Write Your Question Here");
            startActivity(Intent.createChooser(in, "Send Using"));
        }
        resideMenu.closeMenu();
    }

    /**
     * Right swipes are disabled, so the menu opens only on the left side, either by swipe or by
     * the drawer button.
     */
    public void addMenuButtonListener() {
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        findViewById(R.id.detail_drawer_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);

            }
        });

        findViewById(R.id.detail_search_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearchScreen();


            }
        });
    }

    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {

        }

        @Override
        public void closeMenu() {

        }
    };

    /**
     * Fullscreen search dialog. A query that is blank after trimming shows a message instead of
     * searching; otherwise the results screen receives the text as "searchText".
     */
    public void showSearchScreen() {
        mDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.new_search_dialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        searchtxt = (EditText) mDialog.findViewById(R.id.main_search_box);
        search_button_img = (ImageView) mDialog.findViewById(R.id.search_edit_main);
        searchtxt.setText("");

        search_button_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String searchdata = searchtxt.getText().toString().trim();
                if (searchdata.isEmpty() || searchdata.length() == 0 || searchdata.equals("") || searchdata == null) {
                    searchMessageDialog();
                    search_head.setText(R.string.search_head);
                    search_message.setText(R.string.search_no_message);
                } else {
                    Intent search = new Intent(Search_Detail_Activity.this, Search_result_activity.class);
                    search.putExtra("searchText", searchdata);
                    startActivity(search);
                }
            }
        });

    }

    /**
     * Every touch on the activity goes to resideMenu first, and the activity returns whatever
     * resideMenu returns.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return resideMenu.dispatchTouchEvent(ev);
    }

    /**
     * Fetches the detail JSON off the main thread. It expects an object whose "Data" array holds
     * recipes with the keys read in onPostExecute.
     */
    private class GetAllRecipeData extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loader.show();

        }

        @Override
        protected String doInBackground(String... params) {
            Log.w("---------------------", params[0] + "");
            // A null return is treated in onPostExecute as a failed request.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (loader != null && loader.isShown()) {
                loader.hide();
            }
            // Both a null body and a JSON error show the same message dialog, whose OK finishes
            // the activity. Recipes parsed before a JSON error remain in arrayRecipe.
            if (result != null) {
                try {
                    JSONObject jsonobj = new JSONObject(result);
                    JSONArray jsonArray = jsonobj.getJSONArray("Data");
                    // Reloaded so the favourite flags match the database at the moment the
                    // response arrives, not when the screen was created.
                    mHashmap = mDatabseHandler.getAllDataFav();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        Recipes recipe = new Recipes();
                        recipe.setRecipeId(jsonObj.getString("recipi_id"));
                        recipe.setRecipeName(jsonObj.getString("recipi_name"));
                        recipe.setRecipeDescription(jsonObj.getString("recipi_desc"));
                        recipe.setRecipeIngrediants(jsonObj.getString("recipi_ingredients"));
                        recipe.setRecipeDirection(jsonObj.getString("directions"));
                        recipe.setRecipeImage(jsonObj.getString("image_url"));
                        String id = mHashmap.get(recipe.getRecipeId());
                        // A recipe is marked as a favourite when its id maps to a non-empty value
                        // in the favourites map.
                        if (id != null && id.length() > 0) {
                            recipe.setIsFav(true);
                        } else {
                            recipe.setIsFav(false);
                        }
                        arrayRecipe.add(recipe);
                    }
                } catch (final JSONException e) {
                    Log.w("", "Json parsing error: " + e.getMessage());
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
            // nothing to show when the request or parsing failed
            if (!arrayRecipe.isEmpty()) {
                // Also runs after a JSON error if earlier entries parsed, so the page can fill in
                // behind the error dialog.
                setData();
            }

        }
    }
}
