/*
 * Holds two string totals plus a list of detail rows, each row an InvitationDetailList carrying
 * three strings. The outer class uses its implicit no-argument constructor, while rows are created
 * through their three-argument constructor and can then be changed with setters.
 */
package com.peltavan.carloan.ui.my.bean;

import java.util.List;

public class InviteRecordBean {

    private String total_award;
    private String withdraw_deposit_money;
    private List<InvitationDetailList> invitation_detail_list;

    public String getTotal_award() {
        return total_award;
    }

    public void setTotal_award(String total_award) {
        this.total_award = total_award;
    }

    public String getWithdraw_deposit_money() {
        return withdraw_deposit_money;
    }

    public void setWithdraw_deposit_money(String withdraw_deposit_money) {
        this.withdraw_deposit_money = withdraw_deposit_money;
    }

    public List<InvitationDetailList> getInvitation_detail_list() {
        return invitation_detail_list;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list are visible
     * here. The field is null until set.
     */
    public void setInvitation_detail_list(List<InvitationDetailList> invitation_detail_list) {
        this.invitation_detail_list = invitation_detail_list;
    }

    /**
     * Declaring the three-argument constructor removes the implicit no-argument one. Any code that
     * creates a row must therefore pass all three values, even if some are null.
     */
    public static class InvitationDetailList {
        /**
         * Arguments are taken in time, name, award order. Since all three are strings, swapping
         * two of them still compiles and silently stores values in the wrong fields.
         */
        public InvitationDetailList(String invite_time, String invite_name, String award_money) {
            this.invite_time = invite_time;
            this.invite_name = invite_name;
            this.award_money = award_money;
        }

        private String invite_time;
        private String invite_name;
        private String award_money;

        public String getInvite_time() {
            return invite_time;
        }

        public void setInvite_time(String invite_time) {
            this.invite_time = invite_time;
        }

        public String getInvite_name() {
            return invite_name;
        }

        public void setInvite_name(String invite_name) {
            this.invite_name = invite_name;
        }

        public String getAward_money() {
            return award_money;
        }

        public void setAward_money(String award_money) {
            this.award_money = award_money;
        }
    }
}
