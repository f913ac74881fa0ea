/*
 * Fetches the user's coupons and hands the CouponDiscountBean to the view; loading and error
 * handling are left to ViewSubscriber.
 */
package com.peltavan.carloan.ui.my.presenter;

import com.library.common.base.BasePresenter;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.ViewSubscriber;
import com.peltavan.carloan.ui.home.bean.CouponDiscountBean;
import com.peltavan.carloan.ui.my.contract.DiscountCouponContract;

/**
 * Loads all the coupons the user holds.
 */
public class DiscountCouponPresenter extends BasePresenter<DiscountCouponContract.View> implements DiscountCouponContract.Presenter {
    @Override
    public void loadCoupons() {
        // Each call is a full fresh load; the reload button in FragmentSwitching calls this same
        // method.
        toSubscribe(HttpManager.getApi().coupons(), new ViewSubscriber(mView, "加载中...") {
            @Override
            public void onNext(Object o) {
                mView.showCoupons((CouponDiscountBean) o);
            }
        });
    }
}
