/*
 * Wraps DBTools for the four tables DBHelper creates. Each insert builds ContentValues from its
 * arguments and stamps the current time where the table has a time column. Each find runs a query
 * and copies the cursor's rows into a new list. Each delete clears a table or the rows of one
 * draft. History and city lists sort by that time; photo lists have no order set.
 */
package com.talnefen.one.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.talnefen.one.android.network.model.CityHourseVo;

import java.util.ArrayList;
import java.util.List;

/**
 * What the screens keep on the device: search history, the cities that have houses, and draft photos.
 * Histories list the newest first.
 */
public class DBDao {

    public static void insertSearchWord(Context context, String name, String id, int type) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("id", id);
        cv.put("type", type);
        // The find for this table orders by this column. DBHelper keys the table on name, so a
        // repeated word never makes a second row.
        cv.put("time", System.currentTimeMillis());
        DBTools.insert(context, DBHelper.TABLE_SEARCH_HISTORY, cv);
    }

    public static List<DBHelper.SearchDBVO> findSearchHistory(Context context) {
        List<DBHelper.SearchDBVO> list = new ArrayList<>();
        // The columns are listed as name, id, type, which is what indices 0, 1 and 2 below read.
        Cursor c = DBTools.query(context, DBHelper.TABLE_SEARCH_HISTORY, new String[]{"name", "id", "type"},
                null, null, null, null, "time DESC", null);
        try {
            while (c.moveToNext()) {
                list.add(new DBHelper.SearchDBVO(c.getString(0), c.getString(1), c.getInt(2)));
            }
        } finally {
            // Closing in finally frees the cursor even when reading a row throws.
            c.close();
        }
        return list;
    }

    public static void deleteSearchHistory(Context context) {
        DBTools.delete(context, DBHelper.TABLE_SEARCH_HISTORY);
    }

    public static void insertOrderSearchWord(Context context, String word) {
        ContentValues cv = new ContentValues();
        cv.put("word", word);
        cv.put("time", System.currentTimeMillis());
        DBTools.insert(context, DBHelper.TABLE_ORDER_SEARCH_HISTORY, cv);
    }

    public static List<String> findOrderSearchHistory(Context context) {
        // One column is requested, so strings can read index 0.
        return strings(DBTools.query(context, DBHelper.TABLE_ORDER_SEARCH_HISTORY, new String[]{"word"},
                null, null, null, null, "time DESC", null));
    }

    public static void deleteOrderSearchHistory(Context context) {
        DBTools.delete(context, DBHelper.TABLE_ORDER_SEARCH_HISTORY);
    }

    public static void insertCityHourse(Context context, String cityName, String cityId) {
        ContentValues cv = new ContentValues();
        cv.put("city_id", cityId);
        cv.put("city_name", cityName);
        cv.put("time", System.currentTimeMillis());
        // DBHelper keys this table on city_id, so one city gives at most one row.
        DBTools.insert(context, DBHelper.TABLE_CITY_HOURSE, cv);
    }

    public static List<CityHourseVo> findCityHourseList(Context context) {
        List<CityHourseVo> list = new ArrayList<>();
        Cursor c = DBTools.query(context, DBHelper.TABLE_CITY_HOURSE, new String[]{"city_id", "city_name"},
                null, null, null, null, "time DESC", null);
        try {
            while (c.moveToNext()) {
                CityHourseVo vo = new CityHourseVo();
                vo.setCity_id(c.getString(0));
                vo.setCity_name(c.getString(1));
                list.add(vo);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Keeps the photos (file names) of a draft; type "01" the hotel's, "02" the room's. */
    public static void insertTempPhoto(Context context, String tempId, String type, ArrayList<String> photos) {
        // One row per photo name. An empty list builds no rows, and a photo already kept for the
        // same draft and type clashes with the table's three-column key.
        List<ContentValues> list = new ArrayList<>();
        for (String photo : photos) {
            ContentValues cv = new ContentValues();
            cv.put("temp_id", tempId);
            cv.put("type", type);
            cv.put("photo", photo);
            list.add(cv);
        }
        DBTools.insert(context, DBHelper.TABLE_TEMP_PHOTO, list);
    }

    public static ArrayList<String> findTempPhotos(Context context, String tempId, String type) {
        // The ids are bound as arguments rather than joined into the SQL text.
        return strings(DBTools.query(context, DBHelper.TABLE_TEMP_PHOTO, new String[]{"photo"},
                "temp_id = ? AND type = ?", new String[]{tempId, type}, null, null, null, null));
    }

    public static ArrayList<String> findAllTempPhotos(Context context) {
        return strings(DBTools.query(context, DBHelper.TABLE_TEMP_PHOTO, new String[]{"photo"},
                null, null, null, null, null, null));
    }

    public static void deleteTmepPhoto(Context context, String tempId) {
        // Removes the draft's photos of both types.
        DBTools.delete(context, DBHelper.TABLE_TEMP_PHOTO, "temp_id = ?", tempId);
    }

    /**
     * Takes ownership of the cursor: it reads column 0 of each row and closes the cursor before
     * returning.
     */
    private static ArrayList<String> strings(Cursor c) {
        ArrayList<String> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
