package com.talnefen.one.android.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: search history (words of the house search, order numbers), cities with houses,
 * and the photos of house drafts.
 */
public class DBHelper extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "keys_g2.db";
    static final int VERSION = 1;
    static final String TABLE_SEARCH_HISTORY = "search_history";
    static final String TABLE_ORDER_SEARCH_HISTORY = "order_search_history";
    static final String TABLE_CITY_HOURSE = "city_hourse";
    static final String TABLE_TEMP_PHOTO = "temp_photo";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_SEARCH_HISTORY
                + " (name TEXT PRIMARY KEY, id TEXT, type INTEGER, time INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_ORDER_SEARCH_HISTORY + " (word TEXT PRIMARY KEY, time INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_CITY_HOURSE + " (city_id TEXT PRIMARY KEY, city_name TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_TEMP_PHOTO
                + " (temp_id TEXT, type TEXT, photo TEXT, PRIMARY KEY (temp_id, type, photo))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** A word of the search history: what was searched, its id and the kind of item (area, line, hotel, ...). */
    public static class SearchDBVO {
        private final String name;
        private final String id;
        private final int type;

        public SearchDBVO(String name, String id, int type) {
            this.name = name;
            this.id = id;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }
}
