/*
 * CouponDiscountPresenter passes this to the view unchanged. Each list entry gives one coupon's
 * type, value and condition as strings. The flag is a string too, so a check compares text rather
 * than a number.
 */
package com.peltavan.carloan.ui.home.bean;

import java.util.List;

/**
 * The coupons the user has just received; is_discount_coupon is "1" when there are some.
 */
public class CouponDiscountBean {
    private String is_discount_coupon;
    private List<DiscountCouponList> discount_coupon_list;

    public String getIs_discount_coupon() {
        return is_discount_coupon;
    }

    public List<DiscountCouponList> getDiscount_coupon_list() {
        return discount_coupon_list;
    }

    /**
     * One received coupon, with its three fields kept as strings.
     */
    public static class DiscountCouponList {
        private String discount_coupon_type;
        private String discount_coupon_value;
        private String discount_coupon_condition;

        public String getDiscount_coupon_type() {
            return discount_coupon_type;
        }

        public String getDiscount_coupon_value() {
            return discount_coupon_value;
        }

        public String getDiscount_coupon_condition() {
            return discount_coupon_condition;
        }
    }
}
