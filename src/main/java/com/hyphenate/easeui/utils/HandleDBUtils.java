/*
 * Static helpers that add, change, read, list and remove string key/value rows in the userinfo
 * table that DBHelper creates. Each call builds its own DBHelper, does one SQLite operation and
 * closes the helper before returning, so no connection is shared between calls. With a null
 * Context the write methods return false and select returns null, while selectAll has no such
 * check. The schema does not make keys unique, so insert can add duplicate keys. Update and delete
 * act on every row with the key, and select returns the first row the query yields.
 */
package com.hyphenate.easeui.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class HandleDBUtils {

    public static final String DBTABLE_NAME = "userinfo";

    public static boolean insert(Context context, String key, String value) {

        boolean update = false;

        if (context != null) {


            DBHelper helper = new DBHelper(context);

            SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("key", key);
            contentValues.put("value", value);

            // insert returns the new row id, or -1 when the insert fails. The "_id" argument only
            // matters if contentValues were empty, which cannot happen here.
            long insert = sqLiteDatabase.insert(DBTABLE_NAME, "_id", contentValues);

            // The helper is closed before the result is checked. The row id is already held in a
            // local, so closing does not affect it.
            helper.close();

            if (insert != -1) {
                update = true;
            }

        }

        return update;
    }


    public static boolean delete(Context context, String key) {
        boolean update = true;

        if (context != null) {

            DBHelper helper = new DBHelper(context);

            SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();

            // delete returns how many rows it removed. For example, two rows with this key give 2
            // and return true, and an unknown key gives 0 and returns false.
            int result = sqLiteDatabase.delete(DBTABLE_NAME, "key=?", new String[]{key});

            helper.close();

            if (result != 0) {

            } else {
                update = false;
            }

        } else {
            update = false;
        }
        return update;
    }


    public static boolean upDate(Context context, String key, String value) {
        boolean update = false;

        if (context != null) {

            DBHelper helper = new DBHelper(context);

            SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("value", value);
            // Every row whose key matches gets the same new value. An unknown key changes 0 rows,
            // nothing is inserted, and the method returns false.
            int result = sqLiteDatabase.update(DBTABLE_NAME, contentValues, "key=?", new String[]{key});

            helper.close();

            Log.i("用户信息 update = ", result + "");

            if (result != 0) {
                update = true;
            }

        }

        return update;
    }


    public static String select(Context context, String key) {
        String key1 = null;
        if (context != null) {
            DBHelper helper = new DBHelper(context);
            if (helper != null) {
                SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
                if (sqLiteDatabase != null) {
                    // No order is given, so with duplicate keys the row read first depends on
                    // SQLite's scan order.
                    Cursor cursor = sqLiteDatabase.query(DBTABLE_NAME, new String[]{"_id", "key", "value"},
                            "key=?",
                            new String[]{key}, null, null, null);

                    // The break makes the loop read at most one row. If no row matches, key1 stays
                    // null.
                    while (cursor.moveToNext()) {
                        key1 = cursor.getString(cursor.getColumnIndex("value"));
                        break;
                    }
                    cursor.close();
                    helper.close();
                }
            }
        }
        return key1;
    }

    /**
     * Builds one display string per row in the table. An empty table gives an empty list.
     */
    public static List<String> selectAll(Context context) {

        List<String> userInfo = new ArrayList<>();

        DBHelper helper = new DBHelper(context);

        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();

        Cursor BCursor = sqLiteDatabase.
                query(DBTABLE_NAME, new String[]{"_id", "key", "value"}, null,
                        null, null, null, null);

        while (BCursor.moveToNext()) {
            int id = BCursor.getInt(BCursor.getColumnIndex("_id"));
            String key = BCursor.getString(BCursor.getColumnIndex("key"));
            // value is read with getString, so text comes back as stored.
            String value = BCursor.getString(BCursor.getColumnIndex("value"));
            // For a row with id 3, key "a" and value "b", this produces "3----a----b----".
            String s = id + "----" + key + "----" + value + "----";
            userInfo.add(s);
            Log.i("用户信息 userInfo = ", s);
        }

        BCursor.close();

        helper.close();
        return userInfo;
    }

    /**
     * 删除全部用户信息
     */
    public static boolean deleteAll(Context context) {
        boolean resultDelete = false;
        if (context != null) {
            DBHelper helper = new DBHelper(context);

            SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();

            // A null where clause removes every row and returns the count. An already empty table
            // gives 0, so the method returns false.
            int isDelete = sqLiteDatabase.delete(DBTABLE_NAME, null, null);

            helper.close();

            if (isDelete != 0) {
                resultDelete = true;
            }

        }
        return resultDelete;
    }


}
