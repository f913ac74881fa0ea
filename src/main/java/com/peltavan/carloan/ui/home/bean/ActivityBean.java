/*
 * ActivityPresenter passes the loaded instance to showActivity. The flags are strings, so checks
 * compare text, not booleans.
 */
package com.peltavan.carloan.ui.home.bean;

/**
 * The current promotion: whether it is on ("1"), its picture, its page and whether the page needs
 * a login ("1").
 */
public class ActivityBean {
    private String actStatus;
    private String actImage;
    private String actUrl;
    private String needLogin;

    public String getActStatus() {
        return actStatus;
    }

    public String getActImage() {
        return actImage;
    }

    public String getActUrl() {
        return actUrl;
    }

    public String getNeedLogin() {
        return needLogin;
    }
}
