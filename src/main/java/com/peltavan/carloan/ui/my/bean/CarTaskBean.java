/*
 * Mutable holder for two strings, each with a pass-through getter and setter; both stay null until
 * set.
 */
package com.peltavan.carloan.ui.my.bean;

public class CarTaskBean {

    private String insurance_company;
    private String policy_num;

    public String getInsurance_company() {
        return insurance_company;
    }

    public void setInsurance_company(String insurance_company) {
        this.insurance_company = insurance_company;
    }

    public String getPolicy_num() {
        return policy_num;
    }

    public void setPolicy_num(String policy_num) {
        this.policy_num = policy_num;
    }
}
