/*
 * Stand-in for the BaiRong risk SDK (com.bairong.mobile), which is not served: the callback that
 * receives the SDK's answer. The single-letter name is the one the call sites use.
 */
package com.bairong.mobile.utils;

import org.json.JSONObject;

public interface CallBack {
    void a(JSONObject json);
}
