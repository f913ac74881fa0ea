/*
 * Read-only result of a withdrawal, handed by MessageDialogPresenter to the view's
 * onWithdrawSuccess.
 */
package com.peltavan.carloan.ui.my.bean;

/**
 * The answer to a withdrawal: when it was made.
 */
public class WithdrawalSuccessBean {
    private String time;

    public String getTime() {
        return time;
    }
}
