/*
 * ApplyLoanPresenter hands this to showApplyResult; the page address sits one level down, in
 * item.url.
 */
package com.peltavan.carloan.ui.home.bean;

/**
 * The answer to a loan application: the page that carries it on.
 */
public class ApplyLoanBean {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
