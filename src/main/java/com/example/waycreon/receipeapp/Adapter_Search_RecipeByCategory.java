/*
 * Binds a list of Recipes into rows that show a name, a description, a remote image and a
 * favourite toggle. Each row's heart button adds or removes that recipe in the favourites
 * database. Rows are inflated once and reused through a ViewHolder kept in the row's tag. At bind
 * time the row's position goes into the button's tag, so the click listener knows which item to
 * act on. On click, the recipe fields are read from static lists on
 * Search_RecipeByCategory_activity at that position, so those lists must stay index-aligned with
 * recipeList.
 */
package com.example.waycreon.receipeapp;

import android.app.Activity;
import android.app.Dialog;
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

public class Adapter_Search_RecipeByCategory extends ArrayAdapter<Recipes> {

    private Activity activity;
    private List<Recipes> recipeList;
    private int row;
    /**
     * Holds the item for the row being bound, and is overwritten on every getView call.
     */
    private Recipes objRecipe;
    Dialog mDialog;
    /**
     * Filled by the click handler from the activity's static lists just before the favourites
     * database is written.
     */
    String recipe_id, recipe_name, recipe_url, recipe_desc;
    public DatabaseHandler db;
    TextView dialogmessage_text, dialogheadtext;
    ViewHolder holder;


    public Adapter_Search_RecipeByCategory(Activity act, int row, List<Recipes> recipeList) {
        super(act, row, recipeList);
        this.activity = act;
        this.row = row;
        this.recipeList = recipeList;

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            // A handler is created only when a new row is inflated, and the db field is replaced
            // each time. Listeners read the field when clicked, so they use the most recently
            // created handler.
            db = new DatabaseHandler(activity);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(row, parent, false);
            holder.txt_catname = (TextView) view.findViewById(R.id.r_name);
            holder.txt_catdesc = (TextView) view.findViewById(R.id.r_desc);
            holder.cat_image = (ImageView) view.findViewById(R.id.rec_image);
            holder.btn_fav = (ImageView) view.findViewById(R.id.btn_fav);

            holder.btn_fav.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The tag is rewritten on every bind, so after reuse it gives the position the
                    // row currently shows, not the one it was inflated for.
                    int pos = (Integer) v.getTag();
                    recipe_id = Search_RecipeByCategory_activity.rec_id.get(pos);
                    recipe_name = Search_RecipeByCategory_activity.rec_name.get(pos);
                    recipe_url = Search_RecipeByCategory_activity.rec_image.get(pos);
                    recipe_desc = Search_RecipeByCategory_activity.rec_desc.get(pos);

                    // The lookup by id decides the toggle. If id "12" is absent, the list is
                    // empty, so the row is inserted and isFav becomes true. A second tap finds the
                    // row with id "12", so it is deleted and isFav becomes false.
                    List<Pojo> pojolist = db.getFavRow(recipe_id);
                    if (pojolist.size() == 0) {
                        db.AddtoFavorite(new Pojo(recipe_id, recipe_name, recipe_url, recipe_desc));
                        recipeList.get(pos).setIsFav(true);
                        // showMessageDialog must run before the texts are set, because it assigns
                        // dialogheadtext and dialogmessage_text from the new dialog. Setting them
                        // first would touch the previous dialog's views, or null on the first
                        // click.
                        showMessageDialog();
                        dialogheadtext.setText(R.string.head_addedfav);
                        dialogmessage_text.setText(R.string.msg_addedfav);
                    } else if (pojolist.get(0).getId().equals(recipe_id)) {
                        db.RemoveFav(new Pojo(recipe_id));
                        recipeList.get(pos).setIsFav(false);
                        showMessageDialog();
                        dialogheadtext.setText(R.string.head_removefav);
                        dialogmessage_text.setText(R.string.msg_removefav);

                    }
                    // Redraws the rows so the heart icon matches the updated isFav flag.
                    notifyDataSetChanged();
                }
            });

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // (position + 1) <= size is the same test as position < size. With 3 items, position 2 is
        // bound and position 3 is returned unbound.
        if (recipeList != null && ((position + 1) <= recipeList.size())) {
            objRecipe = recipeList.get(position);
            holder.btn_fav.setTag(position);
            if (objRecipe.isFav()) {
                holder.btn_fav.setImageResource(R.drawable.favorite);
            } else {
                holder.btn_fav.setImageResource(R.drawable.unfavourite);
            }

            AssetManager am = this.activity.getAssets();
            Typeface typebold = Typeface.createFromAsset(am, "fonts/karla_bold.ttf");
            Typeface typeregular = Typeface.createFromAsset(am, "fonts/karla_regular.ttf");
            holder.txt_catname.setTypeface(typebold);
            holder.txt_catdesc.setTypeface(typeregular);
            objRecipe = recipeList.get(position);
            holder.txt_catname.setText(objRecipe.getRecipeName());
            holder.txt_catdesc.setText(objRecipe.getRecipeDescription());
            // The image URL is the shared image base followed by the recipe's image value, for
            // example the base plus "x.jpg".
            Glide.with(activity).load(Constant.ALL_CATEGORY_IMAGE_URL + objRecipe.getRecipeImage()).into(holder.cat_image);
        }
        return view;
    }

    public class ViewHolder {
        public TextView txt_catname, txt_catdesc;
        public ImageView cat_image, btn_fav;
    }

    public void showMessageDialog() {
        // A new dialog is built on every call and replaces mDialog. Touching outside doesn't
        // dismiss it, but the OK button does.
        mDialog = new Dialog(getContext());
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
            }
        });

    }
}
