/*
 * Binds the recipes of a search detail list into recycled rows, keeping view lookups in a
 * ViewHolder stored on each row and putting a favourite toggle on the heart icon. A click takes
 * the recipe's id, name, image and description from Search_Detail_List_activity's static lists at
 * the row's position. It then asks DatabaseHandler for a matching favourite: none means insert and
 * flag, a row with that id means delete and unflag. Each branch shows a message dialog before
 * filling it, and notifyDataSetChanged then redraws the icons from the flags.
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

public class Adapter_Search_Detail extends ArrayAdapter<Recipes> {
    private int row;
    private List<Recipes> recipeList;
    /**
     * Holds the holder for the row in the current getView call only.
     */
    ViewHolder holder;
    /**
     * Created when a row is inflated. Listeners read this field, so every listener uses the latest
     * instance.
     */
    public DatabaseHandler db;
    private Recipes objRecipe;
    /**
     * The tapped recipe's values, read from Search_Detail_List_activity's static lists.
     */
    String recipe_id, recipe_name, recipe_url, recipe_desc;
    Dialog mDialog;
    private Activity activity;
    TextView dialogmessage_text, dialogheadtext;

    public Adapter_Search_Detail(Activity act, int resource, List<Recipes> objects) {
        super(act, resource, objects);
        this.activity = act;
        row = resource;
        recipeList = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates and wires a row only when none is recycled; otherwise the saved holder and its
        // listener are reused.
        if (view == null) {
            holder = new ViewHolder();
            db = new DatabaseHandler(activity);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot false, the row gets the parent's layout params but is not added to
            // it here.
            view = inflater.inflate(row, parent, false);

            holder.txt_catname = (TextView) view.findViewById(R.id.r_name);
            holder.txt_catdesc = (TextView) view.findViewById(R.id.r_desc);
            holder.cat_image = (ImageView) view.findViewById(R.id.rec_image);
            holder.btn_fav = (ImageView) view.findViewById(R.id.btn_fav);

            // Attached once per inflated row; the current position comes from the button's tag,
            // which is reset on each bind.
            holder.btn_fav.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int pos = (int) v.getTag();

                    // Index pos must name the same recipe in these static lists and in recipeList,
                    // whose element gets the flag.
                    recipe_id = Search_Detail_List_activity.rec_id.get(pos);
                    recipe_name = Search_Detail_List_activity.rec_name.get(pos);
                    recipe_url = Search_Detail_List_activity.rec_image.get(pos);
                    recipe_desc = Search_Detail_List_activity.rec_desc.get(pos);

                    // An empty list means not yet a favourite; otherwise the first row's id is
                    // compared before removal.
                    List<Pojo> pojolist = db.getFavRow(recipe_id);

                    if (pojolist.size() == 0) {
                        db.AddtoFavorite(new Pojo(recipe_id, recipe_name, recipe_url, recipe_desc));

                        recipeList.get(pos).setIsFav(true);
                        // showMessageDialog assigns the text views, so it must run before they are
                        // set.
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
                    // Redraws the visible rows so the heart icons follow the flags.
                    notifyDataSetChanged();
                }
            });
            // Stores the holder so recycled rows skip findViewById.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Binds only when the list exists and position < size (size 4 binds 0 to 3); otherwise a
        // recycled row keeps its old content.
        if (recipeList != null)
            if (position + 1 <= recipeList.size()) {
                this.objRecipe = recipeList.get(position);
                // Keeps a recycled row's listener on its new position.
                holder.btn_fav.setTag(position);

                if (objRecipe.isFav()) {
                    holder.btn_fav.setImageResource(R.drawable.favorite);
                } else {
                    holder.btn_fav.setImageResource(R.drawable.unfavourite);
                }

                // Both fonts are loaded from assets on every bind.
                AssetManager am = activity.getAssets();
                Typeface typebold = Typeface.createFromAsset(am, "fonts/karla_bold.ttf");
                Typeface typeregular = Typeface.createFromAsset(am, "fonts/karla_regular.ttf");

                holder.txt_catname.setTypeface(typebold);
                holder.txt_catdesc.setTypeface(typeregular);

                // Fetches the same element as above.
                objRecipe = recipeList.get(position);

                holder.txt_catname.setText(objRecipe.getRecipeName());
                holder.txt_catdesc.setText(objRecipe.getRecipeDescription());
                // A fixed server path plus the image file name, loaded asynchronously by Glide.
                String URL = "http://appmaker.example/recipi_app/images/" + objRecipe.getRecipeImage();
                Glide.with(activity).load(URL).into(holder.cat_image);
            }
        return view;
    }

    /**
     * Holds a row's looked-up views in the row's tag.
     */
    public class ViewHolder {
        public TextView txt_catname, txt_catdesc;
        public ImageView cat_image, btn_fav;
    }

    /**
     * Builds a new untitled dialog with a transparent background on the adapter's context. Outside
     * touches do not close it. After showing it, it hands the text views to the caller, and OK
     * only dismisses the dialog.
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
