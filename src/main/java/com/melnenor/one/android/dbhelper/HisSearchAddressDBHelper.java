/*
 * Stores a history of searched addresses in the SQLite table HisLists inside AddressSearch.db. The
 * address column works as the lookup key for every read, update and delete. insert refuses
 * addresses that checkById already finds, and update rewrites a matching row or hands off to
 * insert. Each write sets the date column to the current millisecond count as text, and queryAll
 * sorts on it to list the newest entries first. Most methods that write or read the whole table
 * call close() afterwards, and the next database call reopens the file.
 */
package com.melnenor.one.android.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melnenor.one.android.bean.SearchItemBean;

import java.util.ArrayList;
import java.util.List;

public class HisSearchAddressDBHelper extends SQLiteOpenHelper {
    public static final String ADDRESS = "address";
    public static final String ADCODE = "adcode";
    public static final String ADDRESSDETAIL = "addressdetail";
    public static final String DATE = "date";
    public static final String TABLE_NAME = "HisLists";
    /**
     * All four columns are plain text with no key, so duplicate addresses are prevented only by
     * the checks in insert and update.
     */
    public static final String CREATE_TABLE = "create table " + TABLE_NAME +
            " (" + ADDRESS + " text,"+ADDRESSDETAIL+" text," +ADCODE+" text"+
            "," + DATE + " text" +
            ");";
    public static final String[] columns = {
            ADDRESS,ADDRESSDETAIL,ADCODE,
            DATE
    };
    public static final String DATABASE_NAME = "AddressSearch.db";
    public static final int DATABASE_VERSION = 1;
    /**
     * Static and overwritten by each checkById and queryAll call, so it reflects only the most
     * recent query.
     */
    public static ArrayList<SearchItemBean> AddressList;
    private String address;
    private static HisSearchAddressDBHelper instance;


    /**
     * Creates the helper once and returns it afterwards; the first caller's context is the one
     * used.
     */
    public static HisSearchAddressDBHelper getInstance(Context context) {
        if (instance == null)
            instance = new HisSearchAddressDBHelper(context);
        return instance;
    }

    public HisSearchAddressDBHelper(Context context, int version) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public HisSearchAddressDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    /**
     * A version change drops the table and rebuilds it with no rows, discarding earlier searches.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + TABLE_NAME);
        onCreate(db);
    }

    public void close(SQLiteDatabase db) {
        if (db != null) {
            db.close();
        }
    }

    /**
     * True when at least one row's address equals the given argument. The database is not closed,
     * so insert and update can keep using it.
     */
    public boolean checkById(String wherecaulse[]) {
        SQLiteDatabase db = getReadableDatabase();
        String where = ADDRESS + "=?";
        AddressList = new ArrayList<SearchItemBean>();
        Cursor cursor = db.query(TABLE_NAME, columns, where, wherecaulse, null, null, null);
        int count = cursor.getCount();
        if (cursor != null)
            cursor.close();
        return count > 0;
    }

    /**
     * Keeps overwriting the result while iterating, so the last matching row wins; with no match
     * the result is an empty string.
     */
    public String queryById(String wherecaulse[]) {
        address = new String();
        SQLiteDatabase db = getReadableDatabase();
        String where = ADDRESS + "=?";
        Cursor cursor = db.query(TABLE_NAME, columns, where, wherecaulse, null, null, null);
        while (cursor.moveToNext()) {
            address = cursor.getString(cursor.getColumnIndex(ADDRESS));
        }
        if (cursor != null)
            cursor.close();
        return address;
    }

    public ArrayList<SearchItemBean> queryAll() {
        SQLiteDatabase db = getReadableDatabase();
        AddressList = new ArrayList<SearchItemBean>();
        // Newest first, by comparing the millisecond strings as text. That order matches numeric
        // order while the values have equal digit counts.
        Cursor cursor = db.query(TABLE_NAME, columns, null, null, null, null, DATE + " desc");
        while (cursor.moveToNext()) {
            SearchItemBean address = new SearchItemBean();
            address.setName(cursor.getString(cursor.getColumnIndex(ADDRESS)));
            // Here the adcode column fills the bean's ad code, which is the same field
            // addAllCoupons reads back.
            address.setAdCode(cursor.getString(cursor.getColumnIndex(ADCODE)));
            address.setAddress(cursor.getString(cursor.getColumnIndex(ADDRESSDETAIL)));
            AddressList.add(address);
        }
        if (cursor != null)
            cursor.close();
        close();

        return AddressList;
    }

    /**
     * Inserts a row only for an address not yet present. It gives false for a duplicate or an
     * SQLException and true otherwise.
     */
    public boolean insert(String address, String addressdetail, String adcode) {
        boolean flag = true;
        SQLiteDatabase db = getWritableDatabase();
        StringBuffer insertsql = new StringBuffer();
        insertsql.append("insert into " + TABLE_NAME);
        insertsql.append("(" + ADDRESS + "," + ADDRESSDETAIL + "," + ADCODE + "," + DATE + ")");
        // The lookup turns a null address into "", while the inserted row keeps the raw value.
        String[] whereclause = {address == null ? "" : address};
        boolean isHad = checkById(whereclause);
        if (isHad) {
            flag = false;
        } else {
            try {
                insertsql.append("values(?,?,?,?)");
                db.execSQL(insertsql.toString(), new Object[]{address, addressdetail, adcode,
                        String.valueOf(System.currentTimeMillis())});
            } catch (SQLException e) {
                flag = false;
                e.printStackTrace();
            }
        }
        close();
        return flag;
    }

    /**
     * Existing rows get all three fields rewritten and a new timestamp; unknown addresses are
     * inserted, and that result is returned.
     */
    public boolean update(String address, String addressdetail, String adcode) {
        SQLiteDatabase db = getWritableDatabase();
        StringBuffer insertsql = new StringBuffer();
        insertsql.append("update " + TABLE_NAME + " set ");
        insertsql.append(ADDRESS + " = ?," + ADDRESSDETAIL + " = ?," + ADCODE + " = ?," +
                DATE + " = ? ");
        insertsql.append("where " + ADDRESS + " = ?");
        String[] whereclause = {address == null ? "" : address};
        boolean isHad = checkById(whereclause);
        boolean flag = true;
        try {
            // insert closes the database on its own, so only this branch needs an explicit close.
            if (isHad) {
                db.execSQL(insertsql.toString(), new Object[]{address, addressdetail, adcode,
                        String.valueOf(System.currentTimeMillis()), whereclause[0]});
                close();
            } else
                flag = insert(address, addressdetail ,adcode);
        } catch (SQLException e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Gives back how many rows were removed, which is 0 for an unknown address.
     */
    public int deleteById(String address) {
        int flag;
        SQLiteDatabase db = getWritableDatabase();
        String where = ADDRESS + "=?";
        String[] args = {address == null ? "" : address};
        flag = db.delete(TABLE_NAME, where, args);
        close();
        return flag;
    }

    /**
     * Removes each listed address in turn and closes once at the end; a null entry is matched as
     * "".
     */
    public void clear(List<String> addresses) {
        SQLiteDatabase db = getWritableDatabase();
        String where = ADDRESS + "=?";
        for (int i = 0; i < addresses.size(); i++) {
            String id = addresses.get(i);
            String[] args = {id == null ? "" : id};
            db.delete(TABLE_NAME, where, args);
        }
        close();
    }

    public void clear() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
        close();
    }

    /**
     * Empties the table and then inserts the list. Repeated names after the first are rejected by
     * insert's duplicate check.
     */
    public void addAllCoupons(List<SearchItemBean> coupons){
        clear();
        for(int i=0;i<coupons.size();i++){
            insert(coupons.get(i).getName(), coupons.get(i).getAddress(), coupons.get(i).getAdCode());
        }
    }

    /**
     * Each item is upserted in order, so items later in the list end up with timestamps at least
     * as recent.
     */
    public void updateAllCoupons(List<SearchItemBean> coupons){
        for(int i=0;i<coupons.size();i++){
            update(coupons.get(i).getName(), coupons.get(i).getAddress(), coupons.get(i).getAdCode());
        }
    }
}
