/*
 * The reply to a send-code request, passed to onCodeSent in both the password-recovery and the
 * registration flows: a numeric code plus a captcha URL and key.
 */
package com.peltavan.carloan.ui.login.bean;

/**
 * The answer to an SMS code request: code 0 when the SMS went out; otherwise a new image captcha
 * to answer first.
 */
public class RegisterCodeBean {
    private int code;
    private String captcha_url;
    private String captcha_key;

    public int getCode() {
        return code;
    }

    public String getCaptcha_url() {
        return captcha_url;
    }

    public String getCaptcha_key() {
        return captcha_key;
    }
}
