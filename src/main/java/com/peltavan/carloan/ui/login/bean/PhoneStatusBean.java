/*
 * The server's reply to checkPhone: LoginEntryActivity sends true to login and false to
 * registration.
 */
package com.peltavan.carloan.ui.login.bean;

/**
 * Whether a phone number has an account on the server.
 */
public class PhoneStatusBean {
    private boolean registered;

    public boolean isRegistered() {
        return registered;
    }
}
