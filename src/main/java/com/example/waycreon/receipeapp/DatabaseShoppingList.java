/*
 * Stores shopping-list ingredient entries in a SQLite table. Each entry has an auto-assigned
 * listid, a recipe id, a shop-list marker, a name and a measurement. Entries are added per recipe
 * and read back either by recipe id or as every entry whose marker contains "1". RemoveShoplist
 * removes entries by name and sets a marker to "0"; it and the other writes close the database
 * afterwards. The nested enum has the same shape as DatabaseHandler's and, as written, opens a
 * DatabaseHandler.
 */
package com.example.waycreon.receipeapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseShoppingList extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "PakistaniAddtoShoppingList";
    // Shopping list table name
    private static final String TABLE_NAME = "PakistaniShoppingList";
    // Table column names
    private static final String RECIPE_ID = "recipeid";
    private static final String LIST_NAME = "listname";
    private static final String LIST_ID = "listid";
    private static final String LIST_MESERMENT = "listmeserment";
    private static final String SHOP_LIST_ID = "shoplstid";



    public DatabaseShoppingList(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // listid is an INTEGER PRIMARY KEY that AddtoShoppingList never sets, so SQLite assigns
        // it. The column order gives cursor indexes listid 0, recipeid 1, shoplstid 2, listname 3,
        // listmeserment 4.
        String CREATE_SHOPPING_LIST_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + LIST_ID + " INTEGER PRIMARY KEY," + RECIPE_ID + " TEXT,"
                + SHOP_LIST_ID + " TEXT,"
                + LIST_NAME + " TEXT,"
                + LIST_MESERMENT + " TEXT" + ")";
        db.execSQL(CREATE_SHOPPING_LIST_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }


    public void AddtoShoppingList(ShoppingList pj)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(RECIPE_ID, pj.getRecipeid());
        values.put(SHOP_LIST_ID, pj.getShoplist_id());
        values.put(LIST_NAME, pj.getListName());
        values.put(LIST_MESERMENT, pj.getListMeserment());
        db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
    }

    // Getting All data
    public List<ShoppingList> getAllData() {
        List<ShoppingList> dataList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME +" where "+SHOP_LIST_ID +" like " + "'" + "%" + "1" + "%" + "'";
        Log.w("select",selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ShoppingList item = new ShoppingList();
                // The indexes follow the column order of the CREATE TABLE statement.
                item.setId(cursor.getString(0));
                item.setRecipeid(cursor.getString(1));
                item.setShoplist_id(cursor.getString(2));
                item.setListName(cursor.getString(3));
                item.setListMeserment(cursor.getString(4));
                dataList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }

      public List<ShoppingList> getshoppingRecipeId(String recipeid) {
        List<ShoppingList> dataList = new ArrayList<>();
        // Select by recipe id
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE "+ RECIPE_ID + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns every entry for one recipe, or an empty list when it has none.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(recipeid)});
        if (cursor.moveToFirst()) {
            do {
                ShoppingList item = new ShoppingList();
                item.setId(cursor.getString(0));
                item.setRecipeid(cursor.getString(1));
                item.setShoplist_id(cursor.getString(2));
                item.setListName(cursor.getString(3));
                item.setListMeserment(cursor.getString(4));
                dataList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }

     public void RemoveShoplist(ShoppingList item) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row whose name equals the item's name, whatever its recipe.
        db.delete(TABLE_NAME, LIST_NAME + " = ?", new String[]{String.valueOf(item.getListName())});
        ContentValues values = new ContentValues();
        values.put(SHOP_LIST_ID, "0");
        // Then sets the marker to "0" on the row with the item's listid, which removes it from
        // getAllData results.
        db.update(TABLE_NAME, values, LIST_ID + " = ? ", new String[]{String.valueOf(item.getId())});
        db.close();
    }

    public void RemoveAllData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Empties the table but keeps its definition.
        db.execSQL("delete from " + TABLE_NAME);
        db.close();
      }

    /**
     * A single shared instance. init opens a connection only when the flag says closed, and
     * closeDatabase closes it and resets the flag.
     */
    public enum DatabaseManager {

        INSTANCE;

        DatabaseHandler dbHelper;
        private SQLiteDatabase db;
        private boolean isDbClosed = true;

        public void init(Context context) {
            dbHelper = new DatabaseHandler(context);
            if (isDbClosed) {
                isDbClosed = false;
                this.db = dbHelper.getWritableDatabase();
            }
        }

        public boolean isDatabaseClosed() {
            return isDbClosed;
        }

        public void closeDatabase() {
            if (!isDbClosed && this.db != null) {
                isDbClosed = true;
                this.db.close();
                dbHelper.close();
            }
        }
    }
}
