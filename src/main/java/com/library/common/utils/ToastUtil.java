/*
 * Keeps the last toast so each new message cancels it first, and rapid calls show only the newest.
 */
package com.library.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows one short toast at a time; init is called once by the application.
 */
public class ToastUtil {
    private static Context appContext;
    private static Toast toast;

    public static void init(Context context) {
        // The application context is kept, so no screen stays referenced by the static field.
        appContext = context.getApplicationContext();
    }

    public static void showToast(String message) {
        // Null or empty messages are dropped without cancelling the current toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        cancel();
        toast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
