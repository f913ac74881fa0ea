/*
 * Static wrappers around one private preferences file named "sp_data", with a get paired to a put
 * for strings, longs and ints.
 */
package com.library.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small settings, kept in SharedPreferences; init is called once by the application.
 */
public class SpUtil {
    /**
     * Null until init runs, so every get or put before it throws NullPointerException.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("sp_data", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as the default: "" here, 0 for longs and ints.
        return preferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        preferences.edit().putString(key, value).apply();
    }

    public static long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
