/*
 * Carries a single signature path string, read and replaced through a plain getter and setter
 * pair.
 */
package com.peltavan.carloan.ui.authentication.bean;

/**
 * 银行卡信息
 */

public class BankInfoBean {
    private String signpath;

    public String getSignpath() {
        return signpath;
    }

    public void setSignpath(String signpath) {
        this.signpath = signpath;
    }
}
