/*
 * Holds one RepaymentItemBean behind a getter and setter, with no further logic.
 */
package com.peltavan.carloan.ui.repayment.bean;

public class RepaymentBean {


    private RepaymentItemBean item;

    public RepaymentItemBean getItem() {
        return item;
    }

    public void setItem(RepaymentItemBean item) {
        this.item = item;
    }
}
