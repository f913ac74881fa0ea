/*
 * Stand-in for the BaiRong risk SDK (com.bairong.mobile), which is not served. The real SDK sends
 * the device's fingerprint with the event to BaiRong and hands back its answer: code "true" and
 * the recorded event with its swift number, which the app forwards to its own server. The
 * stand-in records the event locally: an event of an app with no app id is refused (code
 * "false"); otherwise it gets the next swift number. It answers at once on the calling thread.
 */
package com.bairong.mobile;

import android.content.Context;

import com.bairong.mobile.bean.EventInfo;
import com.bairong.mobile.utils.CallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

public class BrAgent {
    private static final AtomicLong swiftNumbers = new AtomicLong(System.currentTimeMillis());

    public static void a(Context context, EventInfo info, CallBack callBack) {
        JSONObject answer = new JSONObject();
        try {
            boolean known = info.getAppId() != null && !info.getAppId().isEmpty();
            answer.put("code", String.valueOf(known));
            JSONArray response = new JSONArray();
            if (known) {
                response.put(new JSONObject().put("event", info.event())
                        .put("af_swift_number", info.getAppId() + "_" + swiftNumbers.incrementAndGet()));
            }
            answer.put("response", response);
        } catch (JSONException e) {
            answer = null;
        }
        callBack.a(answer);
    }
}
