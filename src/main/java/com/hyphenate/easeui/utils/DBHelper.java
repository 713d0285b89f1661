/*
 * Creates the local SQLite database that the key/value helpers read and write. On first open it
 * builds a single userinfo table with an autoincrement id and short key and value text columns.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "UserInfo.db";

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade the next time an existing database
     * is opened.
     */
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        /*
         *@param arg3  版本号从1 开始 发生改变 递增
         * */
        super(context, DB_NAME, null, DB_VERSION);
    }


    /**
     * Runs only when the database file does not exist yet. The varchar(20) lengths are not
     * enforced by SQLite, so longer text is still stored.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        /**
         *创建表
         * */
        db.execSQL("create table userinfo " +
                "(_id integer primary key autoincrement," +
                " key varchar(20)," +
                " value varchar(20))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
