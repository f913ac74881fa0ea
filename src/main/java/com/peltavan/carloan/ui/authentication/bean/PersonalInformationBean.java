/*
 * Name, ID number and address as read-only values; no setter or constructor fills them in code.
 */
package com.peltavan.carloan.ui.authentication.bean;

/**
 * 个人信息
 */
public class PersonalInformationBean {
    private String name;
    private String id_number;
    private String address;

    public String getName() {
        return name;
    }

    public String getId_number() {
        return id_number;
    }

    public String getAddress() {
        return address;
    }
}
