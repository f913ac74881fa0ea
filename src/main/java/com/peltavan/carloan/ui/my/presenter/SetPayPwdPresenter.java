/*
 * Sends the new pay password string to the server and calls showSetPwdSuccess when it is accepted,
 * with "提交中..." as the loading text.
 */
package com.peltavan.carloan.ui.my.presenter;

import com.library.common.base.BasePresenter;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.ViewSubscriber;
import com.peltavan.carloan.ui.my.contract.SetPayPwdContract;

/**
 * Saves the new pay password on the server.
 */
public class SetPayPwdPresenter extends BasePresenter<SetPayPwdContract.View> implements SetPayPwdContract.Presenter {
    @Override
    public void setPayPwd(String rsaPwd) {
        toSubscribe(HttpManager.getApi().setPayPwd(rsaPwd), new ViewSubscriber(mView, "提交中...") {
            @Override
            public void onNext(Object o) {
                mView.showSetPwdSuccess();
            }
        });
    }
}
