/*
 * Binds HttpSubscriber to a BaseView: onSubscribe shows the loading text, errors go to
 * showErrorMsg, and onCompleted, which runs after success or failure, calls stopLoading.
 */
package com.peltavan.carloan.http;

import com.library.common.base.BaseView;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * A request answered to a screen: its loading text while it runs (none if null), its error, and
 * the end of loading; subclasses take the answer in onNext.
 */
public abstract class ViewSubscriber extends HttpSubscriber {
    private final BaseView view;
    private final String loading;

    public ViewSubscriber(BaseView view, String loading) {
        this.view = view;
        this.loading = loading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // With null loading no dialog appears, yet stopLoading is still called at the end, so the
        // view must accept stopping a loading it never showed.
        if (loading != null) {
            view.showLoading(loading);
        }
    }

    @Override
    protected void onError(ErrorBean error) {
        view.showErrorMsg(error);
    }

    @Override
    protected void onCompleted() {
        view.stopLoading();
    }
}
