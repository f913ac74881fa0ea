/*
 * Wraps one list of TransactionRecordListBean items; the setter stores the list reference as
 * given, so the getter returns null until it is set.
 */
package com.peltavan.carloan.ui.my.bean;

import java.util.List;

public class TransactionItemBean {
    private List<TransactionRecordListBean> list;

    public List<TransactionRecordListBean> getList() {
        return list;
    }

    public void setList(List<TransactionRecordListBean> list) {
        this.list = list;
    }
}
