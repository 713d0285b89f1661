/*
 * Process-wide singleton over the private "setting" SharedPreferences file, with typed get and put
 * wrappers. Every write opens a new editor and calls commit, which writes synchronously and blocks
 * the calling thread until the write finishes. Only the Context from the first getInstance call is
 * used, and later contexts are ignored.
 */
package com.lzy.okgo.MyAdd;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @类描述: SharedPreferences工具类
 */

public class PrefsHelper {
    private SharedPreferences preferences;
    private static PrefsHelper instance = null;
    private PrefsHelper(Context context) {
        preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);//第一个参数为设置文件名，第二个参数为“私有”
    }

    /**
     * The instance is created on the first call and reused for every later call.
     */
    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }


    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).commit();
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }
    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Returns null when the key is absent. The other getters take an explicit default instead.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Removing a key that is absent leaves the file unchanged.
     */
    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
