/*
 * Stand-in for the BaiRong risk SDK (com.bairong.mobile), which is not served: a lend event.
 */
package com.bairong.mobile.bean;

public class LendInfo extends EventInfo {
    @Override
    public String event() {
        return "lend";
    }
}
