package com.peltavan.carloan.ui.home.bean;

/**
 * The coupons a loan can use.
 */
public class CouponSelectorBean {
}
