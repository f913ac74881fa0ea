/*
 * Holds one AgreementListBean per agreement, carrying only its title; getAgreement_list returns
 * the list as stored, without copying it.
 */
package com.peltavan.carloan.ui.home.bean;

import java.util.List;

/**
 * The agreements a loan is made under.
 */
public class LoanAgreementBean {
    private List<AgreementListBean> agreement_list;

    public List<AgreementListBean> getAgreement_list() {
        return agreement_list;
    }

    public static class AgreementListBean {
        private String agreement_title;

        public String getAgreement_title() {
            return agreement_title;
        }
    }
}
