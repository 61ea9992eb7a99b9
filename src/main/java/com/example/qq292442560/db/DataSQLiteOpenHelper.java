/*
 * Opens register.db and creates the register table the first time; SQLiteOpenHelper calls onCreate
 * only when the database has no schema yet and onUpgrade only when DB_VERSION rises above the
 * stored version.
 */
package com.example.qq292442560.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类：register 表保存已激活模块的 mac、到期时间和名称。
 */
public class DataSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "register.db";
    private static final int DB_VERSION = 1;

    public DataSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps the ids of deleted rows from being handed out again.
        db.execSQL("create table register(id integer primary key autoincrement, mac varchar(20), time varchar(20), name varchar(50));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
