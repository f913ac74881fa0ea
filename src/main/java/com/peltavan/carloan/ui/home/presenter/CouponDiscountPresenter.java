/*
 * Sends one coupon request with no loading display: onSubscribe and onCompleted are empty, the
 * CouponDiscountBean goes to showCouponDiscount and a failure goes to showErrorMsg. The presenter
 * does not inspect is_discount_coupon; it passes the bean through unchanged.
 */
package com.peltavan.carloan.ui.home.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.home.bean.CouponDiscountBean;
import com.peltavan.carloan.ui.home.contract.CouponDiscountContract;

import io.reactivex.disposables.Disposable;

/**
 * Asks, after a login, whether the user has received coupons.
 */
public class CouponDiscountPresenter extends BasePresenter<CouponDiscountContract.View> implements CouponDiscountContract.Presenter {

    @Override
    public void loadCouponDiscount() {
        toSubscribe(HttpManager.getApi().couponDiscount(), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                mView.showCouponDiscount((CouponDiscountBean) o);
            }

            @Override
            protected void onError(ErrorBean error) {
                mView.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
            }
        });
    }
}
