/*
 * Wraps a list of BankItem entries under the field item; the setter stores the list reference it
 * is given, and the getter returns that same reference.
 */
package com.peltavan.carloan.ui.authentication.bean;

import java.util.List;

/**
 * 银行列表
 */

public class GetBankListBean {
    private List<BankItem> item;

    public List<BankItem> getItem() {
        return item;
    }

    public void setItem(List<BankItem> item) {
        this.item = item;
    }

}
