/*
 * Stand-in for the Moxie data-import SDK (com.moxie.client), which is not served. The real SDK
 * opens its page, lets the user sign in to the data source and imports the data on Moxie's side;
 * here the page opens and the task runs at once: without an apiKey it is interrupted (code -4),
 * otherwise it is imported (code 1) under a new task id, which the app's back end then reads.
 */
package com.moxie.client.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.moxie.client.model.MxParam;

import java.util.UUID;

public class MoxieSDK {
    private static final MoxieSDK INSTANCE = new MoxieSDK();
    private MoxieContext current;

    public static MoxieSDK getInstance() {
        return INSTANCE;
    }

    public void start(Activity activity, final MxParam param, final MoxieCallBack callBack) {
        final MoxieContext context = new MoxieContext(activity, param.getFunction());
        current = context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MoxieCallBackData data = TextUtils.isEmpty(param.getApiKey())
                        ? new MoxieCallBackData(-4, param.getFunction(), null, "apiKey无效")
                        : new MoxieCallBackData(1, param.getFunction(), UUID.randomUUID().toString(), "导入成功");
                callBack.callback(context, data);
            }
        });
    }

    public void clear() {
        if (current != null) {
            current.finish();
            current = null;
        }
    }
}
