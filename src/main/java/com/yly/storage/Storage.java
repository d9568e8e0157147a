package com.yly.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store over SharedPreferences. Values are kept as text, so a key set as an int and
 * read as a String (or the reverse) gives the same value; an absent or unreadable value reads as
 * "", false or 0. init(Context) must run first (the Application does it).
 */
public class Storage {
    private static volatile Storage instance;
    private static Context context;
    private final SharedPreferences preferences;

    private Storage(Context context) {
        preferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Storage instance() {
        if (instance == null) {
            synchronized (Storage.class) {
                if (instance == null) {
                    if (context == null) {
                        throw new IllegalStateException("Storage.init(Context) has not been called");
                    }
                    instance = new Storage(context);
                }
            }
        }
        return instance;
    }

    public void set(Key key, Object value) {
        preferences.edit().putString(key.name(), value == null ? null : String.valueOf(value)).apply();
    }

    public String getString(Key key) {
        return preferences.getString(key.name(), "");
    }

    public boolean getBoolean(Key key) {
        return Boolean.parseBoolean(getString(key));
    }

    public int getInt(Key key) {
        return (int) getDouble(key);
    }

    public long getLong(Key key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return (long) getDouble(key);
        }
    }

    public float getFloat(Key key) {
        return (float) getDouble(key);
    }

    public void remove(Key key) {
        preferences.edit().remove(key.name()).apply();
    }

    private double getDouble(Key key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
