package com.peltavan.carloan.ui.home.bean;

/**
 * Whether a coupon is to be offered.
 */
public class CouponDialogBean {
}
