/*
 * Binds the recipes of a category into recycled list rows, keeping a ViewHolder in each row's tag
 * and a favourite toggle on the heart icon. A click reads the id, name, image and description from
 * Recipe_by_Category_Activity's static lists at the row's position, then checks the favourites
 * table through DatabaseHandler. If no row is found, the recipe is inserted and flagged; if a row
 * with that id is found, it is deleted and unflagged. Each branch shows a message dialog before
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

public class Adapter_Recipe extends ArrayAdapter<Recipes> {
    private int row;
    private List<Recipes> recipeList;
    /**
     * Holds the last holder created or taken from a tag; it is only read within the same getView
     * call.
     */
    ViewHolder holder;
    /**
     * Created for each newly inflated row. Listeners read the field, so they use the latest
     * instance.
     */
    public DatabaseHandler db;
    private Recipes objRecipe;
    /**
     * The tapped recipe's values, taken from the activity's static lists.
     */
    String recipe_id, recipe_name, recipe_url, recipe_desc;
    Dialog mDialog;
    private Activity activity;
    TextView dialogmessage_text, dialogheadtext;

    public Adapter_Recipe(Activity act, int resource, List<Recipes> objects) {
        super(act, resource, objects);
        this.activity = act;
        row = resource;
        recipeList = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A null convertView means a new row must be inflated. Otherwise the row's saved holder is
        // reused, along with the listener attached here.
        if (view == null) {
            holder = new ViewHolder();
            db = new DatabaseHandler(activity);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent.
            view = inflater.inflate(row, parent, false);

            holder.txt_catname = (TextView) view.findViewById(R.id.r_name);
            holder.txt_catdesc = (TextView) view.findViewById(R.id.r_desc);
            holder.cat_image = (ImageView) view.findViewById(R.id.rec_image);
            holder.btn_fav = (ImageView) view.findViewById(R.id.btn_fav);

            // The listener is attached once per inflated row and finds its current position
            // through the button's tag, which is rebound on every call.
            holder.btn_fav.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int pos = (int) v.getTag();

                    // These static lists must hold the same recipe at each index as recipeList,
                    // because the flag is then set on recipeList.get(pos).
                    recipe_id = Recipe_by_Category_Activity.rec_id.get(pos);
                    recipe_name = Recipe_by_Category_Activity.rec_name.get(pos);
                    recipe_url = Recipe_by_Category_Activity.rec_image.get(pos);
                    recipe_desc = Recipe_by_Category_Activity.rec_desc.get(pos);

                    // No rows means the recipe is not a favourite yet; otherwise the first row's
                    // id is compared before deleting.
                    List<Pojo> pojolist = db.getFavRow(recipe_id);

                    if (pojolist.size() == 0) {
                        db.AddtoFavorite(new Pojo(recipe_id, recipe_name, recipe_url, recipe_desc));

                        recipeList.get(pos).setIsFav(true);
                        // The dialog is shown before its text is set because showMessageDialog is
                        // what assigns dialogheadtext and dialogmessage_text.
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
                    // Redraws the visible rows so their heart icons follow the changed isFav
                    // flags.
                    notifyDataSetChanged();
                }
            });
            // Saving the holder lets a recycled row skip the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Binding is skipped for a null list or a position past its end, since position + 1 <=
        // size means position < size (with size 5, positions 0 to 4 are bound). A skipped recycled
        // row keeps its old content.
        if (recipeList != null)
            if (position + 1 <= recipeList.size()) {
                this.objRecipe = recipeList.get(position);
                // Rebinding the tag makes a recycled row's listener act on its new position.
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
                // A fixed server path plus the recipe's image file name; Glide loads it
                // asynchronously.
                String URL = "http://appmaker.example/recipi_app/images/" + objRecipe.getRecipeImage();
                Glide.with(activity).load(URL).into(holder.cat_image);
            }
        return view;
    }

    /**
     * Caches a row's views; it is kept in the row's tag.
     */
    public class ViewHolder {
        public TextView txt_catname, txt_catdesc;
        public ImageView cat_image, btn_fav;
    }

    /**
     * Opens a new untitled dialog on the adapter's context, which is the activity. Outside touches
     * do not close it. It then looks up the text views for the caller to fill, and OK only
     * dismisses the dialog.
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
