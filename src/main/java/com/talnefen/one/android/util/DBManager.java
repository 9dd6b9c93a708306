package com.talnefen.one.android.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The one open connection to the app's database, shared by DBTools.
 */
public class DBManager {
    private static DBManager instance;
    private final Context context;
    private final DBHelper helper;

    private DBManager(Context context) {
        this.context = context;
        helper = new DBHelper(context);
    }

    /** The manager of the running application (made again when the application is another one). */
    public static synchronized DBManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new DBManager(application);
        }
        return instance;
    }

    public SQLiteDatabase writData() {
        return helper.getWritableDatabase();
    }

    public SQLiteDatabase readData() {
        return helper.getReadableDatabase();
    }

    /** Kept open: the connection is shared and cursors handed out may still read from it. */
    public void closeDatabase() {
    }

    /** Deletes every row of the table. */
    public void deleteDatabase(String tableName) {
        writData().delete(tableName, null, null);
    }

    public void delete(String tableName, String whereClause, String whereArg) {
        writData().delete(tableName, whereClause, new String[]{whereArg});
    }

    public void delete(String tableName, String whereClause, String[] whereArgs) {
        writData().delete(tableName, whereClause, whereArgs);
    }
}
