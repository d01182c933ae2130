/*
 * Shows shopping-list entries as rows of ingredient name and measurement, each with a clear
 * button. A click deletes that entry through DatabaseShoppingList and reloads every displayed
 * entry from the database. The list passed to the constructor is held, not copied, and is refilled
 * in place on each clear, so the caller sees the same contents.
 */
package com.example.waycreon.receipeapp;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class Adapter_ShoppingList extends BaseAdapter {

    private List<ShoppingList> data;
    Activity activity;
    LayoutInflater inflate;
    public DatabaseShoppingList db;

    public Adapter_ShoppingList(List<ShoppingList> shoppingList, Activity activity) {
        this.activity = activity;
        this.data = shoppingList;
        inflate = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        db = new DatabaseShoppingList(activity);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new row is inflated and bound on every call and no rows are
        // reused.
        final GroupItem item = new GroupItem();
        View v;
        v = inflate.inflate(R.layout.shopping_listview_items, null);

        item.sitem_ing_name = (TextView) v.findViewById(R.id.sitem_ing_name);
        item.sitem_ing_meser = (TextView) v.findViewById(R.id.sitem_ing_meser);
        item.btnclear = (Button) v.findViewById(R.id.clear_btn);


        AssetManager am = activity.getAssets();
        Typeface.createFromAsset(am, "fonts/karla_bold.ttf");
        Typeface typeregular = Typeface.createFromAsset(am, "fonts/karla_regular.ttf");

        item.sitem_ing_name.setTypeface(typeregular);
        item.sitem_ing_meser.setTypeface(typeregular);

        item.sitem_ing_name.setText(data.get(position).getListName());
        item.sitem_ing_meser.setText(data.get(position).getListMeserment());

        item.btnclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.w("position=", position + "");
                // RemoveShoplist deletes every row with this entry's name, not only this one. The
                // reload then keeps only rows whose shop-list marker contains "1", so cleared
                // entries drop out.
                db.RemoveShoplist(new ShoppingList(data.get(position).getId()));
                // Refills the list the adapter was given, so the caller keeps sharing it.
                data.clear();
                data.addAll(db.getAllData());
                // Called after the refill, so the list redraws from the reloaded contents.
                notifyDataSetChanged();
            }
        });

        return v;
    }

    class GroupItem {
        public TextView sitem_ing_name, sitem_ing_meser;
        public Button btnclear;
    }
}
