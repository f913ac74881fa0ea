/*
 * Stand-in for the BaiRong risk SDK (com.bairong.mobile), which is not served: the answer of an
 * event report, a(JSONObject).
 */
package com.bairong.mobile.utils;

import org.json.JSONObject;

public interface CallBack {
    void a(JSONObject jsonObject);
}
