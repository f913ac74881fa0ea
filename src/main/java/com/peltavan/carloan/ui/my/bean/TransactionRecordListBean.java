/*
 * Read-only holder for one loan record's four strings, which RecordAdapter joins into the two text
 * lines of a row.
 */
package com.peltavan.carloan.ui.my.bean;

/**
 * One loan record: amount, periods, date of application and status text.
 */
public class TransactionRecordListBean {
    /**
     * Amount and period stay strings and are shown verbatim, never parsed.
     */
    private String loan_money;
    private String loan_period;
    private String loan_time;
    private String loan_status;

    public String getLoan_money() {
        return loan_money;
    }

    public String getLoan_period() {
        return loan_period;
    }

    public String getLoan_time() {
        return loan_time;
    }

    public String getLoan_status() {
        return loan_status;
    }
}
