/*
 * Writes debug messages to Logcat, all under one fixed tag.
 */
package com.library.common.utils;

import android.util.Log;

/**
 * The app's debug log.
 */
public class LogUtils {
    private static final String TAG = "carloan";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
