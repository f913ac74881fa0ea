/*
 * Carries a captcha image's URL and the key sent back with the user's answer; it has no setters,
 * so both values come from the response it is built from.
 */
package com.peltavan.carloan.ui.login.bean;

/**
 * An image captcha: the image's address and the key its answer is checked under.
 */
public class IdentifyingCodeBean {
    private String captcha_url;
    private String captcha_key;

    public String getCaptcha_url() {
        return captcha_url;
    }

    public String getCaptcha_key() {
        return captcha_key;
    }
}
