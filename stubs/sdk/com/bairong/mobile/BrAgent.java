/*
 * Stand-in for the BaiRong risk SDK (com.bairong.mobile), which is not served. The real SDK
 * reports an event with the device's data to BaiRong and answers its event name and swift number;
 * here an event with an app id is accepted under a new swift number, one without is refused.
 */
package com.bairong.mobile;

import android.content.Context;
import android.text.TextUtils;

import com.bairong.mobile.bean.LendInfo;
import com.bairong.mobile.utils.CallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class BrAgent {
    public static void a(Context context, LendInfo info, CallBack callBack) {
        try {
            JSONObject answer = new JSONObject();
            answer.put("code", TextUtils.isEmpty(info.getAppId()) ? "false" : "true");
            JSONArray response = new JSONArray();
            if (!TextUtils.isEmpty(info.getAppId())) {
                response.put(new JSONObject().put("event", "lend").put("af_swift_number", info.getAppId() + "_" + UUID.randomUUID()));
            }
            answer.put("response", response);
            callBack.a(answer);
        } catch (JSONException e) {
            callBack.a(null);
        }
    }
}
