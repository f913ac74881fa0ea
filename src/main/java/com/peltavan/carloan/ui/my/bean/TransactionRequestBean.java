/*
 * Carries two int paging values, page and pagsize, each defaulting to 0 until set; nothing here
 * checks their range.
 */
package com.peltavan.carloan.ui.my.bean;

public class TransactionRequestBean {
    private int page;
    private int pagsize;
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagsize() {
        return pagsize;
    }

    public void setPagsize(int pagsize) {
        this.pagsize = pagsize;
    }
}
