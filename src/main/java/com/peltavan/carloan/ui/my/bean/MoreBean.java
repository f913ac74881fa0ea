/*
 * Wraps one MoreContentBean reference, which is null until setItem runs.
 */
package com.peltavan.carloan.ui.my.bean;

public class MoreBean {

    private MoreContentBean item;

    public MoreContentBean getItem() {
        return item;
    }

    public void setItem(MoreContentBean item) {
        this.item = item;
    }
}
