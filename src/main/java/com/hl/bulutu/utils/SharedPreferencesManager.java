/*
 * Wraps one private SharedPreferences file for boolean and string settings. Every instance opens
 * the same file through the application context, so a value saved through one instance can be read
 * through any other.
 */
package com.hl.bulutu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单的 SharedPreferences 读写封装，所有实例共用同一个文件。
 */
public class SharedPreferencesManager {

    private static final String PREFS_NAME = "app_settings";
    private final SharedPreferences prefs;

    public SharedPreferencesManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        // defValue is returned only for a missing key. A key stored with another type throws
        // ClassCastException.
        return prefs.getString(key, defValue);
    }
}
