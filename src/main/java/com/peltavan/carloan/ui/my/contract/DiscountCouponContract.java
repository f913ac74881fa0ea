/*
 * A single load: loadCoupons asks for the list, and showCoupons receives it in FragmentSwitching,
 * which implements this view.
 */
package com.peltavan.carloan.ui.my.contract;

import com.library.common.base.BaseView;
import com.peltavan.carloan.ui.home.bean.CouponDiscountBean;

/**
 * All the coupons the user holds.
 */
public interface DiscountCouponContract {
    interface View extends BaseView {
        void showCoupons(CouponDiscountBean coupons);
    }

    interface Presenter {
        void loadCoupons();
    }
}
