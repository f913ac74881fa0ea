/*
 * Wraps the offered loan in item; getItem returns it unchanged.
 */
package com.peltavan.carloan.ui.home.bean;

/**
 * The answer to a loan submission.
 */
public class ConfirmLoanResponseBean {
    private ConfirmLoanBean item;

    public ConfirmLoanBean getItem() {
        return item;
    }
}
