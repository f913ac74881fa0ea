/*
 * Serializable so that LendConfirmLoanActivity can receive it as an Intent extra. amount, term and
 * fee stay strings and are shown as text, with units added by that screen.
 */
package com.peltavan.carloan.ui.home.bean;

import java.io.Serializable;

/**
 * A loan the server has checked and offers for confirmation: amount, term, fee and the sign
 * that names this request.
 */
public class ConfirmLoanBean implements Serializable {
    private String amount;
    private String term;
    private String fee;
    private String toLoanSign;

    public String getAmount() {
        return amount;
    }

    public String getTerm() {
        return term;
    }

    public String getFee() {
        return fee;
    }

    public String getToLoanSign() {
        return toLoanSign;
    }
}
