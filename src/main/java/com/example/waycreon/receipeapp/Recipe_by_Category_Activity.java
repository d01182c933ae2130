/*
 * Lists the recipes of one category, passed in by Intent, in a side-menu screen with a banner ad,
 * a full-screen search box, a veg or non-veg filter and an in-app purchase that removes ads.
 * onCreate reads the category, sets up ads, billing, the favourites map, the ResideMenu and the
 * list, then starts GetAllRecipe, or shows a no-internet dialog when no active network exists.
 * Both fetch tasks clear and refill the shared static lists and arrayOfRecipe in place and then
 * notify the adapter, so the list always shows whatever the last fetch produced. The filter dialog
 * keeps a pending choice in radio_selection until Apply copies it into default_filter and starts a
 * new fetch. Billing state lives in static fields set by an asynchronous setup callback, which the
 * remove-ads menu item reads later.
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
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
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

public class Recipe_by_Category_Activity extends AppCompatActivity implements OnClickListener
{
    InterstitialAd interstitialAd;
    HomeWatcher mHomeWatcher;
    Adapter_Recipe adapter;
    ListView listv;
    AVLoadingIndicatorView loader;
    TextView headtext, firsttext, secondtext, search_message, dialogmessage_text, dialogheadtext;

    /**
     * Filled in step by step by both fetch tasks, so index i of rec_id, rec_name, rec_desc and
     * rec_image describes the same recipe as arrayOfRecipe at index i. The list click reads rec_id
     * by row position, so that matching order must be kept. The lists are static, so every
     * instance shares them, and each onCreate replaces them with new empty lists.
     */
    public static ArrayList<String> rec_id;
    public static ArrayList<String> rec_name;
    public static ArrayList<String> rec_desc;
    public static ArrayList<String> rec_image;
    public static ArrayList<String> country_id;
    public static ArrayList<String> country_name;

    private ResideMenu resideMenu;
    private ResideMenuItem itemHome;
    private ResideMenuItem itemFavourite;
    private ResideMenuItem itemRateUs;
    private ResideMenuItem itemShare;
    private ResideMenuItem itemShopingList;
    private ResideMenuItem itemRemoveAds;
    private ResideMenuItem itemQuestion;


    String cat_name, cat_id;
    String country_selected;
    CustomSpinnerAdapter customSpinnerAdapter;
    DatabaseHandler mDatabseHandler;
    HashMap<String, String> mHashmap;
    /**
     * Holds the dialog built most recently; every dialog method overwrites it, and their button
     * handlers dismiss the dialog through this field.
     */
    Dialog mDialog;
    ImageView search_button_img;
    EditText searchtxt;
    TextView search_head;
    /**
     * The filter last applied: 0 for non-veg, 1 for veg, 3 for both. Starting at 3 makes the first
     * filter dialog open with "both" checked.
     */
    int default_filter = 3;
    /**
     * The choice pending while the filter dialog is open. dialogshow seeds it from default_filter,
     * and only Apply copies it back, so closing the dialog without Apply leaves the active filter
     * as it was.
     */
    int radio_selection;
    RadioGroup radiogroup;
    RadioButton radioveg, radiononveg, radioboth;
    Spinner spinner;
    Button apply_filter, reset;
    public static String mainsearchtext;
    public static IabHelper IAB_HELPER;
    /**
     * Set only inside the asynchronous billing setup callback, so it reads false until setup
     * finishes and stays false if setup fails.
     */
    public static boolean setup_successed = false;
    public static String payload = "";
    /**
     * Product id passed to launchPurchaseFlow when the user asks to remove ads.
     */
    public static String REMOVE_ADS = "remove_ads_pakistani";
    public  static SharePreference mSharePreference;

    /**
     * Backing list of the adapter. Fetches clear it and add to it in place, never reassign it, so
     * the adapter built in onCreate keeps pointing at the live data.
     */
    public static List<Recipes> arrayOfRecipe;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe_by_category_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.cat_toolbar);
        setSupportActionBar(toolbar);

        // Static flag on the main screen, set true while this screen is open. Each path in this
        // class that finishes the activity, and a Home key press, sets it back to false.
        Main_Recipe_Layout.Adshown = true;

        Intent i = getIntent();
        cat_name = i.getStringExtra("categoryname");
        cat_id = i.getStringExtra("categoryid");
        mSharePreference = new SharePreference(this);
        // The banner is requested only when no ad-removal purchase is recorded in preferences.
        // With a purchase, the AdView stays in the layout but never loads.
        if (!mSharePreference.isPurchaseAds()) {
            AdView mAdView = (AdView) findViewById(R.id.recipe_adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        // Billing setup starts here and finishes asynchronously, well before the user can reach
        // the remove-ads menu item.
        initIABSetup();


        loader = (AVLoadingIndicatorView) findViewById(R.id.avi);

        mDatabseHandler = new DatabaseHandler(this);
        // First load of the favourites map; each fetch loads it again so the heart flags match
        // what is in the database at that moment.
        mHashmap = mDatabseHandler.getAllDataFav();

        AssetManager am = getAssets();
        Typeface typebold = Typeface.createFromAsset(am,"fonts/karla_bold.ttf");
        Typeface typeregular = Typeface.createFromAsset(am,"fonts/karla_regular.ttf");
        headtext = (TextView) findViewById(R.id.cheadtext);
        firsttext = (TextView) findViewById(R.id.cattoptext);
        secondtext = (TextView) findViewById(R.id.catsecondtext);

        headtext.setTypeface(typebold);
        headtext.setText(cat_name);
        firsttext.setTypeface(typeregular);
        secondtext.setTypeface(typeregular);

        // The lists must exist before the adapter is built below, because the adapter wraps this
        // exact arrayOfRecipe instance.
        rec_id = new ArrayList<String>();
        rec_name = new ArrayList<String>();
        rec_desc = new ArrayList<String>();
        rec_image = new ArrayList<String>();
        country_id = new ArrayList<String>();
        country_name = new ArrayList<String>();

        arrayOfRecipe= new ArrayList<Recipes>();

        // The menu is attached to the activity first, then its items are created, given click
        // listeners and added, and then the toolbar buttons are wired. Item creation must come
        // before MenuItemListener, which would otherwise call methods on null fields.
        resideMenu = new ResideMenu(this);
        resideMenu.setMenuListener(menuListener);
        resideMenu.setBackground(R.drawable.drawer_background);
        resideMenu.attachToActivity(this);
        resideMenu.setScaleValue(0.6f);
        createMenuItem();
        MenuItemListener();
        addMenuItems_inMenu();
        addMenuButtonListener();

        // Watches for the Home key so the ad flag is cleared when the user leaves that way;
        // onDestroy stops the watch.
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener()
        {
            @Override
            public void onHomePressed()
            {
                Main_Recipe_Layout.Adshown = false;
            }

            @Override
            public void onHomeLongPressed()
            {
            }
        });
        mHomeWatcher.startWatch();

        listv = (ListView) findViewById(R.id.cat_listview);
        adapter = new Adapter_Recipe(Recipe_by_Category_Activity.this, R.layout.recipe_name_list_layout, arrayOfRecipe);
        listv.setAdapter(adapter);
        // The row position indexes rec_id directly, which works because rec_id and arrayOfRecipe
        // are filled in the same order.
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent in = new Intent(Recipe_by_Category_Activity.this, Recipe_Detail_Activity.class);
                in.putExtra("Recipeid", rec_id.get(position));
                in.putExtra("MainId",cat_id);
                in.putExtra("MainName",cat_name);
                startActivity(in);
                // This screen finishes after opening the detail screen. The category id and name
                // travel as extras, so the detail screen has what it needs to reopen this
                // category.
                finish();
                Main_Recipe_Layout.Adshown = false;
            }
        });

        {

            // Initial load of the full, unfiltered category list, e.g. category 5 fetches with
            // cat_id=5 in the query string.
            if(isNetworkConnected())
            {
                new GetAllRecipe().execute("http://recipes.example/recipi_app/pakistani.php?do=PakistanRecipe&cat_id="+cat_id );
                Log.w("recipe url==","http://recipes.example/recipi_app/pakistani.php?do=PakistanRecipe&cat_id="+cat_id);
            }
            else
            {
                nointernetDialog();
            }

        }

        ImageButton filter= (ImageButton)findViewById(R.id.filter);
        filter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialogshow();
            }
        });

    }

    /**
     * Reports true whenever the system has any active network, without testing that the server can
     * be reached; a failed request shows up later as a null result in the fetch task.
     */
    private boolean isNetworkConnected()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * Modal dialog that cannot be dismissed by touching outside; its OK button closes the whole
     * screen, since without a network there is nothing to list.
     */
    public void nointernetDialog()
    {
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.no_internet_dialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        Button btn_ok = (Button) mDialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mDialog.dismiss();
                finish();
                Main_Recipe_Layout.Adshown = false;
            }
        });
    }
    /**
     * Only builds and shows the dialog and stores its two TextViews in fields; the caller must set
     * their text right after this call returns.
     */
    public void searchMessageDialog()
    {
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.message_showing_dialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        search_head = (TextView) mDialog.findViewById(R.id.message_headtext);
        search_message = (TextView) mDialog.findViewById(R.id.message_text);
        Button btn_ok = (Button) mDialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mDialog.dismiss();
            }
        });
    }
    /*######################## In APP Purchase ########################*/
    public void initIABSetup()
    {
        // The public key is built by joining nine parts held on the main screen, in order. Debug
        // logging is enabled on the helper.
        IAB_HELPER = new IabHelper(this, Main_Recipe_Layout.key_part1+Main_Recipe_Layout.key_part2+Main_Recipe_Layout.key_part3+Main_Recipe_Layout.key_part4+Main_Recipe_Layout.key_part5+Main_Recipe_Layout.key_part6+Main_Recipe_Layout.key_part7+Main_Recipe_Layout.key_part8+Main_Recipe_Layout.key_part9);
        IAB_HELPER.enableDebugLogging(true);

        // On success the inventory query reuses the main screen's listener, so purchase state is
        // handled in one place for both screens.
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
     * Copies the purchase's developer payload into the shared static payload field, which the
     * remove-ads flow passes back to launchPurchaseFlow.
     */
    public static boolean verifyDeveloperPayload(Purchase p)
    {
        payload = p.getDeveloperPayload();
        return true;
    }
    @Override
    protected void onDestroy() {
        // Pairs with startWatch in onCreate, so the Home key receiver does not outlive the
        // activity.
        mHomeWatcher.stopWatch();
        super.onDestroy();
    }
    @Override
    public void onBackPressed()
    {
        // A first Back press only closes an open side menu; the screen closes on a Back press when
        // the menu is shut.
        if (resideMenu.isOpened()) {
            resideMenu.closeMenu();
        } else {
            Main_Recipe_Layout.Adshown = false;
            super.onBackPressed();
        }
    }
    /*----------------------------------Reside Menu Code----------------------------------------*/
    public void createMenuItem()
    {
        // Builds the seven side-menu entries; their click handling is done by this activity's
        // onClick.
        itemHome = new ResideMenuItem(this, R.drawable.home_icon, "Home");
        itemFavourite = new ResideMenuItem(this, R.drawable.favourite_icon, "Favourite");
        itemRateUs = new ResideMenuItem(this, R.drawable.rate_us_icon, "Rate Us");
        itemShare = new ResideMenuItem(this, R.drawable.share_icon, "Share");
        itemShopingList = new ResideMenuItem(this, R.drawable.shopping_list, "Shopping List");
        itemRemoveAds = new ResideMenuItem(this, R.drawable.remove_ads_icon, "Remove ads");
        itemQuestion = new ResideMenuItem(this, R.drawable.question_icon, "Question");
    }
    /**
     * The open and close callbacks are left empty; the listener is registered but reacts to
     * nothing.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu()
        {
        }

        @Override
        public void closeMenu()
        {
        }
    };
    public void MenuItemListener()
    {
        itemHome.setOnClickListener(this);
        itemFavourite.setOnClickListener(this);
        itemRateUs.setOnClickListener(this);
        itemShare.setOnClickListener(this);
        itemShopingList.setOnClickListener(this);
        itemRemoveAds.setOnClickListener(this);
        itemQuestion.setOnClickListener(this);
    }

    public void addMenuItems_inMenu()
    {
        // All seven items go to menu side 0 and are shown in the order they are added here.
        resideMenu.addMenuItem(itemHome, 0);
        resideMenu.addMenuItem(itemFavourite, 0);
        resideMenu.addMenuItem(itemRateUs, 0);
        resideMenu.addMenuItem(itemShare, 0);
        resideMenu.addMenuItem(itemShopingList, 0);
        resideMenu.addMenuItem(itemRemoveAds, 0);
        resideMenu.addMenuItem(itemQuestion, 0);
    }

    @Override
    public void onClick(View view) {
        // Menu items are matched by object identity against the fields made in createMenuItem.
        if (view == itemHome) {
            Intent homei = new Intent(this, Main_Recipe_Layout.class);
            // CLEAR_TOP brings back an existing main screen and removes the screens above it, and
            // this screen also finishes itself.
            homei.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homei);
            finish();
            Main_Recipe_Layout.Adshown = false;
        } else if (view == itemFavourite) {

            Intent fi = new Intent(this, Favourite_Activity.class);
            startActivity(fi);
        } else if (view == itemRateUs) {
            try {
                // Tries the store app first; if no activity handles the market scheme,
                // ActivityNotFoundException falls back to the store web page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else if (view == itemShare) {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Wonderfull Recipes Application");
            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(i, "Share Using"));
        } else if (view == itemShopingList) {

        Intent s = new Intent(this, Shopping_List_Activity.class);
        startActivity(s);

      }
        else if (view == itemRemoveAds) {
            // Purchase needs both a finished billing setup and no recorded purchase; request code
            // 10002 is what the purchase result will carry back.
            if (setup_successed)
            {
                if (!mSharePreference.isPurchaseAds())
                {
                    IAB_HELPER.launchPurchaseFlow(this, REMOVE_ADS, 10002, Main_Recipe_Layout.mPurchaseFinishedListener, payload);
                }
                else
                {
                    Toast.makeText(this,"You have already purchased",Toast.LENGTH_LONG).show();
                }
            }
            else
            {
                Toast.makeText(this,"App not setup",Toast.LENGTH_LONG).show();
            }

        } else if (view == itemQuestion) {

            Intent in = new Intent(Intent.ACTION_SEND);
            in.setType("text/plain");
            in.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@recipes.example"});
            in.putExtra(android.content.Intent.EXTRA_SUBJECT, "Question ?");
            in.putExtra(android.content.Intent.EXTRA_TEXT, "Please Write Your Question Here");
            startActivity(Intent.createChooser(in, "Send Using"));

        }
        // Runs after any item, including unmatched views, so every tap closes the menu.
        resideMenu.closeMenu();
    }
    public void addMenuButtonListener()
    {

        // Swiping from the right is turned off, so the menu opens only from the left, by swipe or
        // by the drawer button.
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        findViewById(R.id.recipe_drawer_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);

            }
        });
        findViewById(R.id.recipe_search_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showSearchScreen();

            }
        });
    }
    /*--------------------------------------Reside Menu Code----------------------------------*/
    /*----------------------------------Search Screen-------------------------------*/
    public void showSearchScreen()
    {
        // Full-screen dialog; the text box is cleared every time the dialog is built.
        mDialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.new_search_dialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        searchtxt= (EditText)mDialog.findViewById(R.id.main_search_box);
        search_button_img= (ImageView)mDialog.findViewById(R.id.search_edit_main);
        searchtxt.setText("");
        search_button_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mainsearchtext = searchtxt.getText().toString().trim();

                // The text is trimmed first, so input of only spaces counts as empty and shows the
                // "nothing to search" message rather than starting a search.
                if (mainsearchtext.isEmpty() || mainsearchtext.length() == 0 || mainsearchtext.equals("") || mainsearchtext == null)
                {
                    searchMessageDialog();
                    search_head.setText(R.string.search_head);
                    search_message.setText(R.string.search_no_message);
                }
                else
                {
                    // The search dialog stays open behind the search screen.
                    Intent search = new Intent(Recipe_by_Category_Activity.this, Search_RecipeByCategory_activity.class);
                    search.putExtra("searchText", mainsearchtext);
                    startActivity(search);
                }
            }
        });
    }
    /**
     * Every touch on the activity goes through the ResideMenu so it can track swipes; its return
     * value is reported as whether the event was handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return resideMenu.dispatchTouchEvent(ev);
    }
    /*-----------------------------------------Search Screen End---------------------------*/
    /*-------------------------------------------Filter ( Both Veg & Non Veg ) Dialog------------------------*/
    private void dialogshow()
    {
        // Seeds the pending choice from the last applied filter, so pressing Apply without
        // touching anything repeats the current filter.
        radio_selection=default_filter;
        mDialog=new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(R.layout.filter_dialogue_layout);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        reset=(Button) mDialog.findViewById(R.id.reset_dialog_btn);
        radiogroup=(RadioGroup)mDialog.findViewById(R.id.radiogroup);
        radioboth=(RadioButton)mDialog.findViewById(R.id.radio_both);
        radioveg=(RadioButton)mDialog.findViewById(R.id.radio_veg);
        radiononveg=(RadioButton)mDialog.findViewById(R.id.radio_nonveg);

        // Checks the radio button matching default_filter; values other than 0, 1 and 3 leave
        // whatever the layout checks by default.
        if (default_filter == 0) {
            radioboth.setChecked(false);
            radioveg.setChecked(false);
            radiononveg.setChecked(true);
        }
        if (default_filter == 1) {
            radioboth.setChecked(false);
            radioveg.setChecked(true);
            radiononveg.setChecked(false);
        }
        if (default_filter == 3) {
            radioboth.setChecked(true);
            radioveg.setChecked(false);
            radiononveg.setChecked(false);
        }
        reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset only changes the pending choice back to "both"; nothing is fetched until
                // Apply.
                radioboth.setChecked(true);
                radioveg.setChecked(false);
                radiononveg.setChecked(false);
                radio_selection = 3;
            }
        });
        apply_filter=(Button)mDialog.findViewById(R.id.apply_dialog_btn);
        apply_filter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Apply commits the pending choice, so the next dialog reopens with it.
                default_filter = radio_selection;

                // For example, choosing veg gives radio_selection 1, which goes to the filter
                // request as radio_id=1; choosing both (3) instead reloads the plain category list
                // through GetAllRecipe.
                if(radio_selection==3)
                {
                    // A new adapter is set over the same arrayOfRecipe before the fetch, and the
                    // task notifies it once results arrive.
                    adapter = new Adapter_Recipe(Recipe_by_Category_Activity.this, R.layout.recipe_name_list_layout, arrayOfRecipe);
                    listv.setAdapter(adapter);
                    {
                        if(isNetworkConnected())
                        {
                            new GetAllRecipe().execute("http://recipes.example/recipi_app/pakistani.php?do=PakistanRecipe&cat_id="+cat_id );
                            Log.w("recipe url==","http://recipes.example/recipi_app/pakistani.php?do=PakistanRecipe&cat_id="+cat_id);
                        }
                        else
                        {
                            nointernetDialog();
                        }

                    }
                }
                else
                {

                    adapter = new Adapter_Recipe(Recipe_by_Category_Activity.this, R.layout.recipe_name_list_layout, arrayOfRecipe);
                    listv.setAdapter(adapter);
                    {

                        if(isNetworkConnected())
                        {
                            new Filtervegnonveg().execute("http://recipes.example/recipi_app/pakistani.php?do=PakistanFilter&cat_id="+cat_id +"&radio_id="+radio_selection);
                        }
                        else
                        {
                            nointernetDialog();
                        }

                    }
                }
                // The dialog closes right away; the fetch keeps running and its results, or its
                // error dialog, appear after.
                mDialog.dismiss();
            }
        });
        Typeface typebold = Typeface.createFromAsset(getAssets(),"fonts/karla_bold.ttf");
        TextView headtext=(TextView) mDialog.findViewById(R.id.headtext);
        TextView text2=(TextView) mDialog.findViewById(R.id.text2);
        headtext.setTypeface(typebold);
        text2.setTypeface(typebold);
    }
    /**
     * Only updates the pending choice: veg gives 1, non-veg gives 0 and both gives 3. A click that
     * leaves the button unchecked changes nothing.
     */
    public void onRadioButtonClicked(View view)
    {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId())
        {
            case R.id.radio_veg:
                if (checked)
                    radio_selection = 1;//veg
                break;
            case R.id.radio_nonveg:
                if (checked)
                    radio_selection = 0;// non veg
                break;
            case R.id.radio_both:
                if (checked)
                    radio_selection = 3;// both
                break;
        }

    }
    /**
     * Error dialog used by both fetch tasks; callers fill its TextViews after this returns, and
     * its OK button closes the whole screen.
     */
    public void showMessageDialog()
    {
        mDialog=new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.message_showing_dialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        dialogmessage_text=(TextView)mDialog.findViewById(R.id.message_text);
        dialogheadtext=(TextView)mDialog.findViewById(R.id.message_headtext);
        Button btn_ok=(Button)mDialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mDialog.dismiss();
                finish();
                Main_Recipe_Layout.Adshown=false;
            }
        });
    }
    /**
     *
     * getting recipe by using category
     * */
    private class GetAllRecipe extends AsyncTask<String, Void, String>
    {
        ProgressDialog pDialog;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Runs on the UI thread before the request, so the loading spinner shows while
            // doInBackground works.
            loader.show();
        }
        @Override
        protected String doInBackground(String... params)
        {
            Log.w("---------------------", params[0] + "");
            // Runs off the UI thread and returns the raw response body; a null result is treated
            // below as a failed request.
            return JsonUtils.getJSONString(params[0]);

        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner is hidden before the result is checked, so it goes away on success and
            // on failure alike.
            if (loader != null)
            {
                if (loader.isShown())
                    loader.hide();

            }

            if (result != null) {
                try {
                    // Expects an object whose "Data" array holds recipes with the keys recipi_id,
                    // recipi_name, recipi_desc and image_url. A missing key throws JSONException,
                    // which stops the loop and leaves the recipes added before it in the lists.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("Data");
                    // The favourites map is read again from the database, so recipes marked as
                    // favourite elsewhere show their flag on this fetch.
                    mHashmap = new HashMap<>();
                    mHashmap = mDatabseHandler.getAllDataFav();
                    // The lists are cleared only once the response has parsed and holds a Data
                    // array; a null response leaves the previous list on screen.
                    rec_id.clear();
                    rec_name.clear();
                    rec_desc.clear();
                    rec_image.clear();
                    arrayOfRecipe.clear();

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

                        // A recipe counts as a favourite when the map holds a non-empty value
                        // under its id; a missing or empty value clears the flag.
                        String id = mHashmap.get(recipe.getRecipeId());

                        if (id != null && id.length() > 0) {
                            recipe.setIsFav(true);
                        } else {
                            recipe.setIsFav(false);
                        }

                        arrayOfRecipe.add(recipe);


                    }
                } catch (final JSONException e) {
                    // On bad JSON the error dialog is shown, and its OK button closes this screen.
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

                // A null response, such as a failed request, shows the same error dialog as bad
                // JSON.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessageDialog();
                        dialogheadtext.setText(R.string.message_head_search);
                        dialogmessage_text.setText(R.string.message_text_search);

                    }
                });
            }

            // Runs on every path, so the list redraws after success, after a partial parse and
            // after a failure.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same flow as GetAllRecipe but for the filtered request. Here each recipe is added to
     * arrayOfRecipe before its four strings go to the static lists, which keeps the same index
     * alignment.
     */
    private class Filtervegnonveg extends AsyncTask<String, Void, String>
    {
        ProgressDialog pDialog;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            loader.show();
        }

        @Override
        protected String doInBackground(String... params)
        {
            Log.w("---------------------", params[0] + "");
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (loader != null) {
                if (loader.isShown()) {
                    loader.hide();
                }

            }

            if (result != null) {
                try {
                    // This second hide is a no-op after the check above and leaves the spinner
                    // hidden before parsing.
                    loader.hide();
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("Data");
                    mHashmap = new HashMap<>();
                    mHashmap = mDatabseHandler.getAllDataFav();
                    rec_id.clear();
                    rec_name.clear();
                    rec_desc.clear();
                    rec_image.clear();

                    arrayOfRecipe.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        Recipes recipe = new Recipes();
                        recipe.setRecipeId(jsonObj.getString("recipi_id"));
                        recipe.setRecipeName(jsonObj.getString("recipi_name"));
                        recipe.setRecipeDescription(jsonObj.getString("recipi_desc"));
                        recipe.setRecipeImage(jsonObj.getString("image_url"));

                        String id = mHashmap.get(recipe.getRecipeId());

                        if (id != null && id.length() > 0) {
                            recipe.setIsFav(true);
                        } else {
                            recipe.setIsFav(false);
                        }

                        arrayOfRecipe.add(recipe);
                        rec_id.add(jsonObj.getString("recipi_id"));
                        rec_name.add(jsonObj.getString("recipi_name"));
                        rec_desc.add(jsonObj.getString("recipi_desc"));
                        rec_image.add(jsonObj.getString("image_url"));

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
            adapter.notifyDataSetChanged();
        }
    }
    /*-----------------Custom Adapter----------------------------------*/
    public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter
    {
        private final Context activity;
        private ArrayList<String> asr;
        public CustomSpinnerAdapter(Context context,ArrayList<String> asr)
        {
            this.asr=asr;
            activity=context;
        }
        @Override
        public int getCount()
        {
            return asr.size();
        }
        @Override
        public Object getItem(int i) {
            return asr.get(i);
        }
        @Override
        public long getItemId(int i) {
            // Uses the position as the id, so ids are stable only while the list keeps its order.
            return i;
        }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            // Drop-down rows have a white background and the same accent text colour as the closed
            // view.
            TextView txt = new TextView(Recipe_by_Category_Activity.this);
            txt.setPadding(10, 10, 10, 10);
            txt.setTextSize(18);
            txt.setGravity(Gravity.CENTER);
            txt.setText(asr.get(position));

            txt.setTextColor(Color.parseColor("#ED3851"));
            txt.setBackgroundColor(Color.parseColor("#ffffff"));
            return  txt;

        }
        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {

            // The closed view shows the chosen item with an arrow drawable on its right.
            TextView txt = new TextView(Recipe_by_Category_Activity.this);
            txt.setGravity(Gravity.CENTER);
            txt.setPadding(10, 10, 10, 10);
            txt.setTextSize(18);
            txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
            txt.setText(asr.get(i));
            txt.setTextColor(Color.parseColor("#ED3851"));
            return  txt;

        }
    }

}
