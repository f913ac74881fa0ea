/*
 * Fields ending in 1 describe the first contact and fields ending in 2 the second.
 * EmergencyContactPresenter passes a loaded instance unchanged to showRelationInfo.
 */
package com.peltavan.carloan.ui.authentication.bean;

/**
 * 紧急联系人: two contacts, each relation, name and phone.
 */
public class MyRelationBean {
    private String relation1;
    private String name1;
    private String phone1;
    private String relation2;
    private String name2;
    private String phone2;

    public String getRelation1() {
        return relation1;
    }

    public String getName1() {
        return name1;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getRelation2() {
        return relation2;
    }

    public String getName2() {
        return name2;
    }

    public String getPhone2() {
        return phone2;
    }
}
