/*
 * Uploads login device data to uploadBrAgentInfo without showing any loading, and ignores both the
 * reply and any error. Its only effect on the view is stopBrAgentLoading, which is called from
 * onCompleted.
 */
package com.peltavan.carloan.ui.login.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.login.contract.LoginBrAgentContract;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

public class LoginBrAgentPresenter extends BasePresenter<LoginBrAgentContract.View> implements LoginBrAgentContract.Presenter {
    @Override
    public void uploadBrAgentInfo(HashMap<String, String> params) {
        toSubscribe(HttpManager.getApi().uploadBrAgentInfo(params), new HttpSubscriber() {
            // These three callbacks are empty, so neither the reply nor a failure ever reaches the
            // user.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
            }

            @Override
            protected void onError(ErrorBean error) {
            }

            @Override
            protected void onCompleted() {
                mView.stopBrAgentLoading();
            }
        });
    }
}
