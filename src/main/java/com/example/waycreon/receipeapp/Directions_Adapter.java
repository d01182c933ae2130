/*
 * Shows an array of direction strings as a list, one text row per element. Rows are reused through
 * a ViewHolder stored in each row's tag.
 */
package com.example.waycreon.receipeapp;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class Directions_Adapter extends BaseAdapter {

    private Activity activity;
    private String[] name;
    ViewHolder holder;


    public Directions_Adapter(Activity act, String[] name) {
        this.activity = act;
        this.name = name;
    }


    @Override
    public int getCount() {
        // The row count is the array length, so an empty array shows no rows.
        return name.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the direction string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // A holder is created on every call, but it is replaced by the tagged one when a row is
        // reused, so only new rows keep it.
        holder = new Directions_Adapter.ViewHolder();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {

            vi = inflater.inflate(R.layout.directions_list_item, null);

            holder.txt_name = (TextView) vi.findViewById(R.id.directin_text);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();

        }
        // The typeface is loaded from assets on every bind, including for reused rows.
        Typeface typeregular = Typeface.createFromAsset(activity.getAssets(), "fonts/karla_regular.ttf");
        holder.txt_name.setTypeface(typeregular);
        holder.txt_name.setText(name[position]);

        return vi;

    }

    public class ViewHolder {
        public TextView txt_name;
    }

}
