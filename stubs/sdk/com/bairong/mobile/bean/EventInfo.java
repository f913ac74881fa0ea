/*
 * Stand-in for the BaiRong risk SDK (com.bairong.mobile), which is not served: what an event
 * report carries (app id, user id, account, phone), set through the single-letter setters the call
 * sites use.
 */
package com.bairong.mobile.bean;

public abstract class EventInfo {
    String appId, uid, account, phone;

    /** The event's name in the SDK's answer. */
    public abstract String event();

    public void a(String appId) {
        this.appId = appId;
    }

    public void b(String uid) {
        this.uid = uid;
    }

    public void c(String account) {
        this.account = account;
    }

    public void d(String phone) {
        this.phone = phone;
    }

    public String getAppId() {
        return appId;
    }
}
