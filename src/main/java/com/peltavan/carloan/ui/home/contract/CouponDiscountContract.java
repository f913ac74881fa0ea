/*
 * Pairs a no-argument discount load on the Presenter with the View callback that receives a single
 * CouponDiscountBean.
 */
package com.peltavan.carloan.ui.home.contract;

import com.peltavan.carloan.ui.home.bean.CouponDiscountBean;
import com.library.common.base.BaseView;

public interface CouponDiscountContract {
    interface View extends BaseView{
        void showCouponDiscount(CouponDiscountBean couponDiscountBean);
    }

    interface Presenter{
        void loadCouponDiscount();
    }
}
