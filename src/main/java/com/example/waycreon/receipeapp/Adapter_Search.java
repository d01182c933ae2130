/*
 * Binds search results into recycled list rows, with a ViewHolder kept in each row's tag and a
 * heart icon that toggles the favourite state. On a click, the recipe's fields are taken from
 * Search_result_activity's static lists at the row's position. The favourites table is then
 * queried through DatabaseHandler: a missing row is added and the recipe flagged, and a matching
 * row is removed and the flag cleared. Both branches show a message dialog before writing its
 * text, and notifyDataSetChanged redraws the icons from the flags.
 */
package com.example.waycreon.receipeapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class Adapter_Search extends ArrayAdapter<Recipes> {
    private int row;
    private List<Recipes> recipeList;
    /**
     * Holds the holder of the row currently being bound; it is only valid within one getView call.
     */
    ViewHolder holder;
    /**
     * A new instance is made for each inflated row. Listeners read the field, so they use
     * whichever instance is newest.
     */
    public DatabaseHandler db;
    private Recipes objRecipe;
    /**
     * Filled from Search_result_activity's static lists for the tapped position.
     */
    String recipe_id, recipe_name, recipe_url, recipe_desc;
    Dialog mDialog;
    private Activity activity;
    TextView dialogmessage_text, dialogheadtext;

    public Adapter_Search(Activity act, int resource, List<Recipes> objects) {
        super(act, resource, objects);
        this.activity = act;
        row = resource;
        recipeList = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Only a new row gets a holder and listener; a recycled row brings back the holder saved
        // in its tag.
        if (view == null) {
            holder = new ViewHolder();
            db = new DatabaseHandler(activity);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing false keeps the row detached while it still gets the parent's layout params.
            view = inflater.inflate(row, parent, false);

            holder.txt_catname = (TextView) view.findViewById(R.id.r_name);
            holder.txt_catdesc = (TextView) view.findViewById(R.id.r_desc);
            holder.cat_image = (ImageView) view.findViewById(R.id.rec_image);
            holder.btn_fav = (ImageView) view.findViewById(R.id.btn_fav);

            // The listener is attached once per row and reads the position from the button's tag,
            // so it follows the row as it is recycled.
            holder.btn_fav.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int pos = (int) v.getTag();

                    // These static lists must be index-aligned with recipeList, because the flag
                    // is changed on recipeList.get(pos).
                    recipe_id = Search_result_activity.rec_id.get(pos);
                    recipe_name = Search_result_activity.rec_name.get(pos);
                    recipe_url = Search_result_activity.rec_image.get(pos);
                    recipe_desc = Search_result_activity.rec_desc.get(pos);

                    // An empty result means the recipe is not yet a favourite; otherwise the first
                    // row's id is checked.
                    List<Pojo> pojolist = db.getFavRow(recipe_id);

                    if (pojolist.size() == 0) {
                        db.AddtoFavorite(new Pojo(recipe_id, recipe_name, recipe_url, recipe_desc));

                        recipeList.get(pos).setIsFav(true);
                        // Showing the dialog first assigns the text views that are set next.
                        showMessageDialog();

                        dialogheadtext.setText(R.string.head_addedfav);
                        dialogmessage_text.setText(R.string.msg_addedfav);

                    } else if (pojolist.get(0).getId().equals(recipe_id))
                    {
                        db.RemoveFav(new Pojo(recipe_id));

                        recipeList.get(pos).setIsFav(false);

                        showMessageDialog();

                        dialogheadtext.setText(R.string.head_removefav);
                        dialogmessage_text.setText(R.string.msg_removefav);
                    }
                    // Redraws the visible rows so their icons match the new flags.
                    notifyDataSetChanged();
                }
            });
            // The stored holder lets recycled rows skip the lookups above.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null list or a position at or past the size leaves the row unbound (with size 3,
        // positions 0 to 2 pass), and a recycled row keeps its old content.
        if (recipeList != null)
            if (position + 1 <= recipeList.size()) {
                this.objRecipe = recipeList.get(position);
                // Rebinding the tag points a recycled row's listener at its new position.
                holder.btn_fav.setTag(position);

                if (objRecipe.isFav()) {
                    holder.btn_fav.setImageResource(R.drawable.favorite);
                } else {
                    holder.btn_fav.setImageResource(R.drawable.unfavourite);
                }

                // Both fonts are read from assets on every bind.
                AssetManager am = activity.getAssets();
                Typeface typebold = Typeface.createFromAsset(am, "fonts/karla_bold.ttf");
                Typeface typeregular = Typeface.createFromAsset(am, "fonts/karla_regular.ttf");

                holder.txt_catname.setTypeface(typebold);
                holder.txt_catdesc.setTypeface(typeregular);

                // Fetches the same element as above.
                objRecipe = recipeList.get(position);

                holder.txt_catname.setText(objRecipe.getRecipeName());
                holder.txt_catdesc.setText(objRecipe.getRecipeDescription());
                // The image file name is added to a fixed server path, and Glide loads it
                // asynchronously.
                String URL = "http://appmaker.example/recipi_app/images/" + objRecipe.getRecipeImage();
                Glide.with(activity).load(URL).into(holder.cat_image);
            }
        return view;
    }

    /**
     * Caches a row's views in its tag.
     */
    public class ViewHolder {
        public TextView txt_catname, txt_catdesc;
        public ImageView cat_image, btn_fav;
    }

    /**
     * Shows a new untitled dialog with a transparent background on the adapter's context. Outside
     * touches do not close it. It then exposes the dialog's text views to the caller, and the OK
     * button only dismisses it.
     */
    public void showMessageDialog() {
        mDialog = new Dialog(getContext());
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
