/*
 * Links a no-argument coupon-dialog load on the Presenter to the View callback that receives a
 * single CouponDialogBean to show.
 */
package com.peltavan.carloan.ui.home.contract;

import com.peltavan.carloan.ui.home.bean.CouponDialogBean;
import com.library.common.base.BaseView;

/**
 * 弹出是否有优惠券
 */
public interface CouponDialogContract {
    interface View extends BaseView{
        void showCouponDialog(CouponDialogBean couponDialogBean);
    }

    interface Presenter{
        void loadCouponDialog();
    }
}
