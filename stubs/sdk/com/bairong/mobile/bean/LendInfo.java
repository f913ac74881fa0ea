/*
 * Stand-in for the BaiRong risk SDK (com.bairong.mobile), which is not served: the lend event's
 * details (a(appId)).
 */
package com.bairong.mobile.bean;

public class LendInfo {
    private String appId;

    public void a(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
