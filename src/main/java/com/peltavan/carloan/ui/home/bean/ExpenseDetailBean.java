package com.peltavan.carloan.ui.home.bean;

/**
 * A row of the expense detail.
 */
public class ExpenseDetailBean {
}
