/*
 * Wraps the employer's name, phone and address in item, and WorkDetailPresenter unwraps item
 * before passing it to the view.
 */
package com.peltavan.carloan.ui.authentication.bean;

/**
 * 工作信息
 */
public class GetWorkInfoBean {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private String company_name;
        private String company_phone;
        private String company_address;

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_phone() {
            return company_phone;
        }

        public String getCompany_address() {
            return company_address;
        }
    }
}
