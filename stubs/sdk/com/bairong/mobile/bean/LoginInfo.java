/*
 * Stand-in for the BaiRong risk SDK (com.bairong.mobile), which is not served: a login event.
 */
package com.bairong.mobile.bean;

public class LoginInfo extends EventInfo {
    @Override
    public String event() {
        return "login";
    }
}
