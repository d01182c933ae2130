/*
 * Stores favourite recipes in one SQLite table keyed by recipe id. It supports insert, delete by
 * id, lookup by id, a full read, and a read into a map of ids for membership checks. Each write
 * opens the writable database and closes it afterwards, while the reads close only their cursor.
 * The search adapter toggles a favourite by calling getFavRow, then AddtoFavorite or RemoveFav.
 * The nested enum holds one shared helper and connection, opened by init and closed by
 * closeDatabase.
 */
package com.example.waycreon.receipeapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run, which drops the table and discards every saved
     * favourite.
     */
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "PakistaniAddtoFav";
    // Favorites table name
    private static final String TABLE_NAME = "PakistaniFavorite";
    // Table column names
    private static final String REC_ID = "id";
    private static final String KEY_RECNAME = "recipename";
    private static final String KEY_RECDESC = "recipdesc";
    private static final String KEY_REC_IMAGE = "imageurl";


    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the cursor indexes used by the reads: id 0, recipename 1,
        // recipdesc 2, imageurl 3. Because id is the primary key, each recipe can be stored only
        // once.
        String CREATE_FAVORITE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + REC_ID + " INTEGER PRIMARY KEY," + KEY_RECNAME + " TEXT,"
                + KEY_RECDESC + " TEXT,"
                + KEY_REC_IMAGE + " TEXT" + ")";
        db.execSQL(CREATE_FAVORITE_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }


    public void AddtoFavorite(Pojo pj)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(REC_ID, pj.getId());
        values.put(KEY_RECNAME, pj.getCategoryName());
        values.put(KEY_REC_IMAGE, pj.getImageurl());
        values.put(KEY_RECDESC, pj.getCategoryDesc());
        // If the id already exists, SQLiteDatabase.insert returns -1 instead of throwing, so a
        // second add is silently dropped.
        db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
    }

    // Getting All data
    public List<Pojo> getAllData() {
        List<Pojo> dataList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty table, so the loop is skipped and an empty list
        // comes back. Image is read from index 3 and description from index 2, matching the
        // table's column order.
        if (cursor.moveToFirst()) {
            do {
                Pojo favorite = new Pojo();
                favorite.setId(cursor.getString(0));
                favorite.setCategoryName(cursor.getString(1));
                favorite.setImageurl(cursor.getString(3));
                favorite.setCategoryDesc(cursor.getString(2));
                dataList.add(favorite);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }

    //Return hash map data to check is recipe is available in favourite list or not
    public HashMap<String, String> getAllDataFav() {
        List<Pojo> dataList = new ArrayList<>();
        HashMap<String, String> mHashMap=new HashMap<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Pojo favorite = new Pojo();
                favorite.setId(cursor.getString(0));
                favorite.setCategoryName(cursor.getString(1));
                favorite.setImageurl(cursor.getString(3));
                favorite.setCategoryDesc(cursor.getString(2));
                mHashMap.put(cursor.getString(0), cursor.getString(0));
                dataList.add(favorite);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mHashMap;
    }

    // Select row
    public List<Pojo> getFavRow(String id) {
        List<Pojo> dataList = new ArrayList<>();
        // Select by id
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE "+ REC_ID + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {
            do {
                Pojo favorite = new Pojo();
                favorite.setId(cursor.getString(0));
                favorite.setCategoryName(cursor.getString(1));
                favorite.setImageurl(cursor.getString(3));
                favorite.setCategoryDesc(cursor.getString(2));
                dataList.add(favorite);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }

    // Deleting a single data
    public void RemoveFav(Pojo favorite) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes the row whose id matches, and does nothing when no row matches.
        db.delete(TABLE_NAME, REC_ID + " = ?", new String[]{String.valueOf(favorite.getId())});
        db.close();
    }

    /**
     * A single shared instance. init builds a new helper on every call, but opens the database
     * only while isDbClosed is true, so repeated calls keep the first connection. closeDatabase
     * closes both and resets the flag, so the next init reopens.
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
