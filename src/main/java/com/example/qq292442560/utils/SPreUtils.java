/*
 * Wraps the private config preferences file: getters return the given default when a key is
 * absent, and each setter writes its one key at once.
 */
package com.example.qq292442560.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的设置，全部保存在一个 SharedPreferences 文件中。
 */
public class SPreUtils {
    private static final String NAME = "config";
    /**
     * Other instances for the same name share one underlying store.
     */
    private final SharedPreferences sp;

    public SPreUtils(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // commit() writes synchronously on the calling thread, one disk write per setter call.
        sp.edit().putString(key, value).commit();
    }

    /**
     * Reading a key that was stored under another type throws ClassCastException.
     */
    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void setLong(String key, long value) {
        sp.edit().putLong(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }
}
