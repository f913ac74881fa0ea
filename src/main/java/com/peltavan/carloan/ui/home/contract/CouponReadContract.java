/*
 * Pairs a mark-as-read call with a View callback that carries no data and only signals completion.
 */
package com.peltavan.carloan.ui.home.contract;

import com.library.common.base.BaseView;

public interface CouponReadContract {
    interface View extends BaseView{
        void onCouponRead();
    }

    interface Presenter{
        void markCouponRead();
    }
}
