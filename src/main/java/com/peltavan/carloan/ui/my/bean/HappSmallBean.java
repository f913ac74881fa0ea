/*
 * Mutable holder for seven string values, each exposed through a pass-through getter and setter
 * with no parsing, defaults or checks. No method reads or changes more than one field.
 */
package com.peltavan.carloan.ui.my.bean;

public class HappSmallBean {

    /**
     * Every field is typed String, including isBindBank, the two _is_show fields and
     * user_account_money. Any boolean test or arithmetic therefore has to happen in callers after
     * conversion, and all fields start as null.
     */
    private String isBindBank;
    private String bindBankUrl;
    private String recharge_url;
    private String withdrawal_url;
    private String recharge_is_show;
    private String withdrawal_is_show;
    private String user_account_money;

    /**
     * Accessor names follow the field spellings exactly, mixing camelCase and snake_case, so each
     * accessor must be called as declared.
     */
    public String getIsBindBank() {
        return isBindBank;
    }

    public void setIsBindBank(String isBindBank) {
        this.isBindBank = isBindBank;
    }

    public String getBindBankUrl() {
        return bindBankUrl;
    }

    public void setBindBankUrl(String bindBankUrl) {
        this.bindBankUrl = bindBankUrl;
    }

    public String getRecharge_url() {
        return recharge_url;
    }

    public void setRecharge_url(String recharge_url) {
        this.recharge_url = recharge_url;
    }

    public String getWithdrawal_url() {
        return withdrawal_url;
    }

    public void setWithdrawal_url(String withdrawal_url) {
        this.withdrawal_url = withdrawal_url;
    }

    public String getRecharge_is_show() {
        return recharge_is_show;
    }

    public void setRecharge_is_show(String recharge_is_show) {
        this.recharge_is_show = recharge_is_show;
    }

    public String getWithdrawal_is_show() {
        return withdrawal_is_show;
    }

    public void setWithdrawal_is_show(String withdrawal_is_show) {
        this.withdrawal_is_show = withdrawal_is_show;
    }

    public String getUser_account_money() {
        return user_account_money;
    }

    public void setUser_account_money(String user_account_money) {
        this.user_account_money = user_account_money;
    }
}
