/*
 * Keeps static references to itself, to one AppConfig and to at most one loading dialog. onCreate
 * must run before getAPPName or getConfig give usable results. loadingContent and hideLoading
 * share the single dialog slot, so only the latest dialog is tracked.
 */
package com.peltavan.carloan.app;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.library.common.utils.SpUtil;
import com.library.common.utils.ToastUtil;
import com.peltavan.carloan.R;
import com.peltavan.carloan.config.AppConfig;
import com.peltavan.carloan.ui.login.activity.LoginEntryActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: it sets up the settings store, the toasts and the config, which hears the
 * login and logout events, and shows the loading overlay of the screens.
 */
public class App extends Application {
    private static App instance;
    private static AppConfig config;
    private static ProgressDialog loadingDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SpUtil.init(this);
        ToastUtil.init(this);
        // Drops an earlier config from the bus so login and logout events reach only the new one.
        if (config != null) {
            EventBus.getDefault().unregister(config);
        }
        config = new AppConfig(this);
        EventBus.getDefault().register(config);
    }

    public static AppConfig getConfig() {
        return config;
    }

    public static String getAPPName() {
        return instance.getString(R.string.app_name);
    }

    /**
     * The way into login and registration: the screen that asks for the phone number and opens
     * login or registration for it.
     */
    public static void toLogin(Context context) {
        Intent intent = new Intent(context, LoginEntryActivity.class);
        // Starting an activity from a non-Activity context without a new-task flag makes Android
        // throw, so application or service contexts get FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void loadingContent(Activity activity, String text) {
        // Closes any dialog already shown first; without this the old one would stay on screen
        // with no reference left to dismiss it.
        hideLoading();
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage(text);
        // The back key and outside taps cannot close it; only hideLoading does.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void loadingDefault(Activity activity) {
        loadingContent(activity, "加载中...");
    }

    public static void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cleared even when the dialog was not showing, so a second call does nothing.
            loadingDialog = null;
        }
    }
}
