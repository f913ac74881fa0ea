package com.peltavan.carloan.ui.repayment.bean;

/**
 * The answer to a one-key repayment (RepaymentMoneyContract); nothing reads its content.
 */
public class OneKeyRepayBean {
}
