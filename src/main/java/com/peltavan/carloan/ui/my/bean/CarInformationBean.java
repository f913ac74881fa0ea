/*
 * Holds eight independent values for one record as a mutable data holder: five strings and three
 * ints. Each field has a plain getter and setter that pass values through with no checking or
 * conversion. Fields can be set and read in any order.
 */
package com.peltavan.carloan.ui.my.bean;

public class CarInformationBean {

    /**
     * The string fields start as null, and the getters return them unchanged, so callers must
     * handle null before using them.
     */
    private String insurance_company;
    private String policy_num;
    private String license_url;
    private String vehicle_frame_num;
    private String license_registration_date;
    /**
     * The three int fields default to 0 until their setters run, so a new instance cannot tell an
     * unset value from an explicit 0.
     */
    private int effective;
    private int effective_status;
    private int status;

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

    public String getLicense_url() {
        return license_url;
    }

    public void setLicense_url(String license_url) {
        this.license_url = license_url;
    }

    public String getVehicle_frame_num() {
        return vehicle_frame_num;
    }

    public void setVehicle_frame_num(String vehicle_frame_num) {
        this.vehicle_frame_num = vehicle_frame_num;
    }

    public String getLicense_registration_date() {
        return license_registration_date;
    }

    public void setLicense_registration_date(String license_registration_date) {
        this.license_registration_date = license_registration_date;
    }

    public int getEffective() {
        return effective;
    }

    public void setEffective(int effective) {
        this.effective = effective;
    }

    public int getEffective_status() {
        return effective_status;
    }

    public void setEffective_status(int effective_status) {
        this.effective_status = effective_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
