/*
 * Shows the favourite recipes from a list the caller passes in, inflating a new row for each
 * position and binding its name, description, image and heart icon. Tapping the heart looks up the
 * recipe's id in the favourites table through DatabaseHandler. If there is no row, the recipe is
 * inserted and flagged as a favourite. If a row with that id exists, it is deleted and the recipe
 * is removed from the list itself. Either branch opens a message dialog before filling its text,
 * and an emptied list sends the user back to Main_Recipe_Layout.
 */
package com.example.waycreon.receipeapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class Adapter_Favorite extends BaseAdapter {
    /**
     * A new handler is created on every getView call, and the click listeners read this field, so
     * they use the most recent one.
     */
    DatabaseHandler db;
    Activity activity;
    private List<Recipes> data;
    /**
     * Scratch field: getView sets it for binding, and a click overwrites it with the tapped
     * recipe.
     */
    private Recipes objRecipe;
    /**
     * Copied from the tapped recipe to build the Pojo that is stored.
     */
    String recipe_id, recipe_name, recipe_url, recipe_desc;
    LayoutInflater inflate;
    /**
     * Replaced on each showMessageDialog call, together with the two text views that point into
     * it.
     */
    Dialog mDialog;
    TextView dialogmessage_text, dialogheadtext;

    public Adapter_Favorite(List<Recipes> favoriteList, Activity act) {
        this.activity = act;
        this.data = favoriteList;
        inflate = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();// returns the number of elements in the list
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;// returns the id of an item at a particular position in list
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is local and never stored on the row, so the view lookups run again on every
        // call.
        GroupItem item = new GroupItem();
        db = new DatabaseHandler(activity);
        // A new row is inflated on every call and convertView is ignored, so rows are never
        // recycled.
        convertView = inflate.inflate(R.layout.recipe_name_list_layout, null);

        item.txt_catname = (TextView) convertView.findViewById(R.id.r_name);
        item.txt_catdesc = (TextView) convertView.findViewById(R.id.r_desc);
        item.cat_image = (ImageView) convertView.findViewById(R.id.rec_image);
        item.btn_fav = (ImageView) convertView.findViewById(R.id.btn_fav);

        objRecipe = data.get(position);

        item.btn_fav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The tag holds the position set at bind time, so tag 3 selects data.get(3).
                final int pos = (int) v.getTag();
                objRecipe = data.get(pos);
                recipe_id = objRecipe.getRecipeId();
                recipe_name = objRecipe.getRecipeName();
                recipe_desc = objRecipe.getRecipeDescription();
                recipe_url = objRecipe.getRecipeImage();

                // An empty result means the recipe is not a favourite yet; otherwise the first
                // row's id decides whether to remove it.
                List<Pojo> pojolist = db.getFavRow(recipe_id);

                if (pojolist.size() == 0) {
                    db.AddtoFavorite(new Pojo(recipe_id, recipe_name, recipe_url, recipe_desc));

                    data.get(pos).setIsFav(true);
                    // The dialog has to be shown first because showMessageDialog assigns the text
                    // views that the next lines fill.
                    showMessageDialog();

                    dialogheadtext.setText(R.string.head_addedfav);
                    dialogmessage_text.setText(R.string.msg_addedfav);

                } else if (pojolist.get(0).getId().equals(recipe_id))
                {
                    db.RemoveFav(new Pojo(recipe_id));
                    Log.w("pos=", "" + position);

                    data.get(pos).setIsFav(false);

                    // The list is the caller's own list, not a copy, so it shrinks too. Later
                    // items shift down by one, and getCount drops before the notify below.
                    data.remove(pos);

                    showMessageDialog();

                    dialogheadtext.setText(R.string.head_removefav);
                    dialogmessage_text.setText(R.string.msg_removefav);
                }

                // no favorites left: go back to the main screen
                if (data.size() == 0)
                {
                    // CLEAR_TOP returns to an existing main screen on the back stack. finish()
                    // closes this screen, and the dialog just opened is dismissed along with it.
                    Intent homei = new Intent(activity, Main_Recipe_Layout.class);
                    homei.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(homei);
                    activity.finish();
                    mDialog.dismiss();
                }

                notifyDataSetChanged();// must add if we have to change in list
            }
        });

        // Both fonts are read from assets on every bind.
        AssetManager am = activity.getAssets();
        Typeface typebold = Typeface.createFromAsset(am, "fonts/karla_bold.ttf");
        Typeface typeregular = Typeface.createFromAsset(am, "fonts/karla_regular.ttf");//set font to the text

        item.txt_catname.setTypeface(typebold);
        item.txt_catdesc.setTypeface(typeregular);

        // Gives the click listener this row's position.
        item.btn_fav.setTag(position);

        // The icon follows the isFav flag, which the click handler changes before it notifies.
        if (objRecipe.isFav()) {
            item.btn_fav.setImageResource(R.drawable.favorite);
        } else {
            item.btn_fav.setImageResource(R.drawable.unfavourite);
        }

        item.txt_catname.setText(objRecipe.getRecipeName());
        item.txt_catdesc.setText(objRecipe.getRecipeDescription());
        // The recipe's image field is a file name added to a fixed server path, and Glide loads it
        // into the row asynchronously.
        String URL = "http://appmaker.example/recipi_app/images/" + objRecipe.getRecipeImage();

        Glide.with(activity).load(URL).into(item.cat_image);

        return convertView;
    }

    /**
     * View references for one row; here a new one is made on each call.
     */
    class GroupItem {
        public TextView txt_catname, txt_catdesc;
        public ImageView cat_image, btn_fav;
    }

    /**
     * Builds and shows a new dialog with no title and a transparent window background. Outside
     * touches do not close it. It then looks up the heading and message views so the caller can
     * set their text, and the OK button only dismisses the dialog.
     */
    public void showMessageDialog() {
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.message_showing_dialog);
        mDialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

        dialogmessage_text = (TextView) mDialog.findViewById(R.id.message_text);
        dialogheadtext = (TextView) mDialog.findViewById(R.id.message_headtext);
        Button btn_ok = (Button) mDialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
}
