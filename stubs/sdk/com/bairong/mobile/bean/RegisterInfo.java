/*
 * Stand-in for the BaiRong risk SDK (com.bairong.mobile), which is not served: a register event.
 */
package com.bairong.mobile.bean;

public class RegisterInfo extends EventInfo {
    @Override
    public String event() {
        return "register";
    }
}
