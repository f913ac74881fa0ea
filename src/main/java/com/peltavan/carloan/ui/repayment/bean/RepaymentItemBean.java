/*
 * Plain data holder for one repayment summary: amounts, dates and links as strings, integer status
 * codes, and a list of ListBean rows. RepaymentFragment reads it to fill its header, to pick what
 * the repay button does and to feed the row list to its adapter. The class does no checks or
 * conversion, so every getter returns exactly what was last set, null included.
 */
package com.peltavan.carloan.ui.repayment.bean;

import java.util.List;

public class RepaymentItemBean {

    /**
     * RepaymentFragment treats empty or null as no countdown and otherwise parses the text as a
     * whole number of seconds remaining.
     */
    private String count_down;
    /**
     * With 0, RepaymentFragment asks about an overdue loan in a dialog that can open insure_url;
     * any other value only shows insure_msg as a toast.
     */
    private int insure_status;
    private String insure_msg;
    private int asset_order_id;
    /**
     * Amounts stay strings and are displayed verbatim, so any formatting such as decimal places
     * must already be in the value.
     */
    private String stayStill_amount;
    private String stayStill_repaymentTime;
    private String stayStill_payUrl;
    private String insure_url;
    private String bw_detail_url;
    private int count;
    private String repayment_amount;
    /**
     * RepaymentFragment compares this against 0 (no loan), 1 (repaying), 2 (overdue) and 3
     * (settled); any other value matches no case in its status switch, so the list stays empty
     * after being cleared.
     */
    private int status;
    /**
     * May be null; RepaymentFragment hands it straight to its list adapter and indexes it by
     * position when a row is tapped.
     */
    private List<ListBean> list;

    public String getCount_down() {
        return count_down;
    }

    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }

    public int getInsure_status() {
        return insure_status;
    }

    public void setInsure_status(int insure_status) {
        this.insure_status = insure_status;
    }

    public String getInsure_msg() {
        return insure_msg;
    }

    public void setInsure_msg(String insure_msg) {
        this.insure_msg = insure_msg;
    }

    public int getAsset_order_id() {
        return asset_order_id;
    }

    public void setAsset_order_id(int asset_order_id) {
        this.asset_order_id = asset_order_id;
    }

    public String getStayStill_amount() {
        return stayStill_amount;
    }

    public void setStayStill_amount(String stayStill_amount) {
        this.stayStill_amount = stayStill_amount;
    }

    public String getStayStill_repaymentTime() {
        return stayStill_repaymentTime;
    }

    public void setStayStill_repaymentTime(String stayStill_repaymentTime) {
        this.stayStill_repaymentTime = stayStill_repaymentTime;
    }

    public String getStayStill_payUrl() {
        return stayStill_payUrl;
    }

    public String getInsure_url() {
        return insure_url;
    }

    public void setInsure_url(String insure_url) {
        this.insure_url = insure_url;
    }

    public void setStayStill_payUrl(String stayStill_payUrl) {
        this.stayStill_payUrl = stayStill_payUrl;
    }

    public String getBw_detail_url() {
        return bw_detail_url;
    }

    public void setBw_detail_url(String bw_detail_url) {
        this.bw_detail_url = bw_detail_url;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRepayment_amount() {
        return repayment_amount;
    }

    public void setRepayment_amount(String repayment_amount) {
        this.repayment_amount = repayment_amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * RepaymentFragment reads only url from a row, opening it when the row is tapped; the other
     * fields are plain text plus an int status.
     */
    public static class ListBean {

        private String stages_times;
        private String stage_section;
        private String plan_fee_time;
        private String url;
        private String debt;
        private int status;

        public String getStages_times() {
            return stages_times;
        }

        public void setStages_times(String stages_times) {
            this.stages_times = stages_times;
        }

        public String getStage_section() {
            return stage_section;
        }

        public void setStage_section(String stage_section) {
            this.stage_section = stage_section;
        }

        public String getPlan_fee_time() {
            return plan_fee_time;
        }

        public void setPlan_fee_time(String plan_fee_time) {
            this.plan_fee_time = plan_fee_time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDebt() {
            return debt;
        }

        public void setDebt(String debt) {
            this.debt = debt;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
