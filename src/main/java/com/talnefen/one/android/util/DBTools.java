package com.talnefen.one.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class DBTools {

    /**
     * @param context
     * @param tableName 表名
     * @param cv        保存的数据记录
     */
    public synchronized static void insert(Context context, String tableName, ContentValues cv) {
        // A null record is ignored and no database is opened.
        if (cv != null) {

            SQLiteDatabase db = DBManager.getInstance(context).writData();
            db.beginTransaction();
            try {
                // replace inserts the row, or first deletes any existing row that clashes on a
                // unique key. A failed row is reported by returning -1 rather than by throwing.
                DBManager.getInstance(context).writData().replace(tableName, null, cv);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // If setTransactionSuccessful was not reached, endTransaction rolls back. It must
                // run before closeDatabase.
                db.endTransaction();
            }
            DBManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * @param context
     * @param tableName 表名
     * @param list      保存的数据记录
     */

    public synchronized static void insert(Context context, String tableName, List<ContentValues> list) {
        // A null or empty list opens nothing. All rows share one transaction, so an exception from
        // any row rolls back the whole batch.
        if (list != null && list.size() > 0) {

            SQLiteDatabase db = DBManager.getInstance(context).writData();
            db.beginTransaction();
            try {
                for (ContentValues cv : list) {
                    DBManager.getInstance(context).writData().replace(tableName, null, cv);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
            DBManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * @param context
     * @param tableName   表名
     * @param cv          数据集
     * @param whereClause 更新条件，null更新所有记录，"？"代替whereArgs[]的数据
     * @param whereArgs   字段
     */
    public synchronized static void update(Context context, String tableName, ContentValues cv,
                                           String whereClause, String[] whereArgs) {
        // Unlike insert, this runs without an explicit transaction and does not catch exceptions.
        DBManager.getInstance(context).writData().update(tableName, cv, whereClause, whereArgs);
        DBManager.getInstance(context).closeDatabase();
    }

    /**
     * 查询表记录
     *
     * @param context
     * @param table         表名
     * @param columns       字段名
     * @param selection     查询条件，null查询所有记录，"？"代替selectionArgs[]的数据
     * @param selectionArgs 字段值
     * @param groupBy       分组
     * @param having        分组过滤器
     * @param orderBy       排序
     * @param limit         返回条数限制
     * @return 查询结果游标
     */
    public static Cursor query(Context context, String table, String[] columns,
                               String selection,
                               String[] selectionArgs, String groupBy, String having,
                               String orderBy, String limit) {
        // The database is left open because the returned cursor reads from it; the caller must
        // close the cursor.
        Cursor c = DBManager.getInstance(context).readData().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        return c;
    }

    /**
     * 删除表所有记录
     *
     * @param context
     * @param tableName 表名
     */
    public static void delete(Context context, String tableName) {
        DBManager.getInstance(context).deleteDatabase(tableName);
    }

    /**
     * 删除表指定条件的记录
     *
     * @param context
     * @param tableName   表名
     * @param whereClause 删除条件
     * @param whereArgs   字段值
     */
    public static void delete(Context context, String tableName, String whereClause,
                              String whereArgs) {
        DBManager.getInstance(context).delete(tableName, whereClause, whereArgs);
    }

    public static void delete(Context context, String tableName, String whereClause,
                              String[] whereArgs) {
        DBManager.getInstance(context).delete(tableName, whereClause, whereArgs);
    }

}
