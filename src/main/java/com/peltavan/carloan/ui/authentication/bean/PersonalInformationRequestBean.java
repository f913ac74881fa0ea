/*
 * Wraps one PersonalInformationBean under the field item, in the same single-field shape as
 * GetPicListBean, with no logic beyond the getter and setter.
 */
package com.peltavan.carloan.ui.authentication.bean;

/**
 * 修改个人信息
 */

public class PersonalInformationRequestBean {
    private PersonalInformationBean item;

    public PersonalInformationBean getItem() {
        return item;
    }

    public void setItem(PersonalInformationBean item) {
        this.item = item;
    }
}
