/*
 * Gson fills message from the requestAmount or submitPerfectInfo answer.
 */
package com.peltavan.carloan.ui.authentication.bean;

/**
 * 申请额度结果
 */
public class AmountBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
