/*
 * Sends the current pay password to the server through verifyPayPwd and calls onPwdSetSuccess when
 * the server accepts it.
 */
package com.peltavan.carloan.ui.my.presenter;

import com.library.common.base.BasePresenter;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.ViewSubscriber;
import com.peltavan.carloan.ui.my.contract.ChangePayPwdContract;

/**
 * Checks the current pay password on the server.
 */
public class ChangPayPwdPresenter extends BasePresenter<ChangePayPwdContract.View> implements ChangePayPwdContract.Presenter {
    @Override
    public void verifyPayPwd(String rsaPwd) {
        // ViewSubscriber receives the view and the "验证中..." text; only onNext is overridden here.
        toSubscribe(HttpManager.getApi().verifyPayPwd(rsaPwd), new ViewSubscriber(mView, "验证中...") {
            @Override
            public void onNext(Object o) {
                mView.onPwdSetSuccess();
            }
        });
    }
}
