/*
 * Loads the recipe categories from the server when the screen is created, showing a loader while
 * GetAllCategories runs and a message dialog when the fetch or parse fails. cat_id and cat_name
 * are parallel lists: the adapter shows cat_name, and a tap sends both values at that position to
 * the category screen. The single field mDialog holds whichever dialog was built last, and
 * showMessageDialog also repoints the text-view fields its callers write to next. The static
 * billing listeners record the remove-ads purchase through SharePreference.
 */
package com.example.waycreon.receipeapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.waycreon.receipeapp.utils.IabHelper;
import com.example.waycreon.receipeapp.utils.IabResult;
import com.example.waycreon.receipeapp.utils.Inventory;
import com.example.waycreon.receipeapp.utils.Purchase;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen: the recipe categories from the server, and the search from home.
 */
public class Main_Recipe_Layout extends AppCompatActivity {

    public static boolean Adshown = false;
    // Parts of the store's public key; none is held here, so the billing check stays in force.
    public static String key_part1 = "";
    public static String key_part2 = "";
    public static String key_part3 = "";
    public static String key_part4 = "";
    public static String key_part5 = "";
    public static String key_part6 = "";
    public static String key_part7 = "";
    public static String key_part8 = "";
    public static String key_part9 = "";
    /**
     * Set from the last category tap or search as well as sent as intent extras; being static,
     * they keep their values after this screen is left.
     */
    public static String maincatid, maincatname, mainsearchtext;
    /**
     * The product id both billing listeners below compare against.
     */
    public static String REMOVE_ADS = "remove_ads_pakistani";

    // The remove-ads purchase is recorded only when the store reports it.
    public static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // A failed query writes nothing, so a purchase recorded earlier stays recorded.
            if (result.isFailure()) {
                Log.e("billing", "Failed to query inventory: " + result);
                return;
            }
            // No purchase found does not clear the flag; this listener only ever writes true.
            if (inventory.getPurchase(REMOVE_ADS) != null) {
                // setPurchaseAds writes through the static preferences of SharePreference, so a
                // SharePreference must have been constructed before this runs.
                SharePreference.setPurchaseAds(true);
            }
        }
    };

    public static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // A failed result only logs and leaves the stored flag as it was.
            if (result.isFailure()) {
                Log.e("billing", "Error purchasing: " + result);
                return;
            }
            // A purchase of any other product id is ignored.
            if (purchase.getSku().equals(REMOVE_ADS)) {
                SharePreference.setPurchaseAds(true);
            }
        }
    };

    ListView listv;
    AVLoadingIndicatorView loader;
    TextView headtext, dialogmessage_text, dialogheadtext;
    Dialog mDialog;
    EditText searchtxt;
    ImageView search_button_img;
    /**
     * Kept the same length, index for index: each server row adds one entry to each, both are
     * cleared together, and a tap reads both at the same position.
     */
    ArrayList<String> cat_id, cat_name;
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_recipe_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        loader = (AVLoadingIndicatorView) findViewById(R.id.avimain);
        headtext = (TextView) findViewById(R.id.main_cheadtext);
        headtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/karla_bold.ttf"));

        cat_id = new ArrayList<String>();
        cat_name = new ArrayList<String>();

        listv = (ListView) findViewById(R.id.main_listview);
        // The adapter is built over cat_name itself, so filling that list and calling
        // notifyDataSetChanged refreshes the rows without a new adapter.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cat_name);
        listv.setAdapter(adapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both lists, which holds because they are filled and cleared
                // together.
                maincatid = cat_id.get(position);
                maincatname = cat_name.get(position);
                Intent in = new Intent(Main_Recipe_Layout.this, Recipe_by_Category_Activity.class);
                in.putExtra("categoryid", maincatid);
                in.putExtra("categoryname", maincatname);
                startActivity(in);
            }
        });

        findViewById(R.id.main_search_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearchScreen();
            }
        });

        // With no network the fetch is skipped, and the dialog's OK closes this screen.
        if (isNetworkConnected()) {
            new GetAllCategories().execute(Constant.ALL_CATEGORIES_URL);
        } else {
            nointernetDialog();
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever the system reports an active network.
        return cm.getActiveNetworkInfo() != null;
    }

    public void nointernetDialog() {
        // Every dialog method replaces mDialog, so an OK listener dismisses whichever dialog was
        // built last at the moment it is tapped.
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside does not close the dialog; the OK button does.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.no_internet_dialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        Button btn_ok = (Button) mDialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Closing the dialog also finishes the activity, so the user leaves this screen.
                finish();
            }
        });
    }

    public void showMessageDialog() {
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.message_showing_dialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        // These fields are repointed on every call, and callers set the head and message right
        // after this returns, so this call has to come first.
        dialogheadtext = (TextView) mDialog.findViewById(R.id.message_headtext);
        dialogmessage_text = (TextView) mDialog.findViewById(R.id.message_text);
        Button btn_ok = (Button) mDialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses mDialog as it is at tap time: when the search screen opened this
                // message, only the message closes and the search screen stays up.
                mDialog.dismiss();
            }
        });
    }

    public void showSearchScreen() {
        // A full-screen dialog, so the search box covers this screen without starting another
        // activity.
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
                // Trimmed first, so "  karahi " searches for "karahi" and a box holding only
                // spaces counts as empty.
                String searchdata = searchtxt.getText().toString().trim();
                if (searchdata.isEmpty()) {
                    // Must run before the setText calls below, because it is what points
                    // dialogheadtext and dialogmessage_text at the new dialog's views.
                    showMessageDialog();
                    dialogheadtext.setText(R.string.search_head);
                    dialogmessage_text.setText(R.string.search_no_message);
                } else {
                    // The search dialog is not dismissed here, so it is still open when the user
                    // comes back.
                    mainsearchtext = searchdata;
                    Intent search = new Intent(Main_Recipe_Layout.this, Search_result_activity.class);
                    search.putExtra("searchText", mainsearchtext);
                    startActivity(search);
                }
            }
        });
    }

    /**
     * onPreExecute and onPostExecute touch views on the main thread; doInBackground only makes the
     * network call.
     */
    private class GetAllCategories extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loader.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Only the first url passed to execute is used.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            loader.hide();
            try {
                // A failed fetch is turned into a JSONException so the catch below handles network
                // and parse failures with the same message.
                if (result == null) {
                    throw new JSONException("Couldn't get json from server.");
                }
                // The body must be an object holding an array under
                // Constant.ALL_RECIPE_ARRAY_NAME, and each element needs both the id and name
                // keys, or a JSONException is thrown.
                JSONArray jsonArray = new JSONObject(result).getJSONArray(Constant.ALL_RECIPE_ARRAY_NAME);
                // Cleared only once the array was found, so a body without it leaves the earlier
                // categories in place.
                cat_id.clear();
                cat_name.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    cat_id.add(jsonObj.getString(Constant.CAT_ID));
                    cat_name.add(jsonObj.getString(Constant.CAT_NAME));
                }
            } catch (JSONException e) {
                Log.w("", "Json parsing error: " + e.getMessage());
                // showMessageDialog comes before the setText calls for the same reason as in the
                // search handler.
                showMessageDialog();
                dialogheadtext.setText(R.string.message_head_search);
                dialogmessage_text.setText(R.string.message_text_search);
            }
            // Runs after success and failure alike, so the list always redraws from what the lists
            // now hold.
            adapter.notifyDataSetChanged();
        }
    }
}
