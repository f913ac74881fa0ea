/*
 * Makes two independent requests for the main screen. loadActivity runs silently: it shows no
 * loading, passes the ActivityBean to showActivity and, on failure, hands only the message text to
 * showActivityError. loadMenu shows a loading state, passes the MenuBean to showMenu, routes
 * errors to showErrorMsg and stops loading on completion.
 */
package com.peltavan.carloan.ui.home.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.home.bean.ActivityBean;
import com.peltavan.carloan.ui.home.contract.ActivityContract;
import com.peltavan.carloan.ui.my.bean.MenuBean;

import io.reactivex.disposables.Disposable;

/**
 * Loads the main screen's promotion and its tab menu.
 */
public class ActivityPresenter extends BasePresenter<ActivityContract.View> implements ActivityContract.Presenter {

    @Override
    public void loadActivity() {
        toSubscribe(HttpManager.getApi().activity(), new HttpSubscriber() {
            // Left empty, and onCompleted too, so the promotion loads without any loading display.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                mView.showActivity((ActivityBean) o);
            }

            @Override
            protected void onError(ErrorBean error) {
                mView.showActivityError(error.getMessage());
            }

            @Override
            protected void onCompleted() {
            }
        });
    }

    @Override
    public void loadMenu() {
        toSubscribe(HttpManager.getApi().menu(), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                // Passes an empty label to showLoading, unlike the worded texts of the other
                // requests.
                mView.showLoading("");
            }

            @Override
            public void onNext(Object o) {
                mView.showMenu((MenuBean) o);
            }

            @Override
            protected void onError(ErrorBean error) {
                mView.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                mView.stopLoading();
            }
        });
    }
}
