/*
 * Pairs the selector load, which takes an isUser string and a string map of extra parameters, with
 * a View callback that receives one CouponSelectorBean.
 */
package com.peltavan.carloan.ui.home.contract;

import com.peltavan.carloan.ui.home.bean.CouponSelectorBean;
import com.library.common.base.BaseView;

import java.util.Map;

public interface CouponSelectorContract {
    interface View extends BaseView{
        void showCouponSelector(CouponSelectorBean couponSelectorBean);
    }

    interface Presenter{
        void loadCouponSelector(String isUser,Map<String, String> map);
    }
}
