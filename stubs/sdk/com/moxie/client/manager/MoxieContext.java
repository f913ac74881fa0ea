/*
 * Stand-in for the Moxie data-import SDK (com.moxie.client), which is not served: the SDK's page
 * of a running task (here a progress dialog over the app's screen); finish() closes it.
 */
package com.moxie.client.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class MoxieContext {
    private final Activity activity;
    private final AlertDialog page;

    MoxieContext(Activity activity, String title) {
        this.activity = activity;
        page = new AlertDialog.Builder(activity).setTitle(title).setMessage("数据导入中...").setCancelable(false).create();
        page.show();
    }

    public Context getContext() {
        return activity;
    }

    public void finish() {
        if (page.isShowing()) {
            page.dismiss();
        }
    }
}
