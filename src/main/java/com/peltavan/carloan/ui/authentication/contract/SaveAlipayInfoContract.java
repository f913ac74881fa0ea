/*
 * Links a view and a presenter for saving an Alipay account. saveAlipayAccount takes the account
 * string, and the view receives a message through showSaveResult.
 */
package com.peltavan.carloan.ui.authentication.contract;

import com.library.common.base.BaseView;

/**
 * 支付宝Contract
 */

public interface SaveAlipayInfoContract {
    interface View extends BaseView{
        void showSaveResult(String msg);
    }

    interface Presenter{
        /**
         * 保存支付宝账号
         * @param alipay
         *
         */
        void saveAlipayAccount(String alipay);

    }
}
