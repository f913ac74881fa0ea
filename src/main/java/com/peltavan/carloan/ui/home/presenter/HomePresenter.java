/*
 * Drives the home screen's three server calls: loading the index, submitting a loan request and
 * checking a loan status. Each method hands an API observable to toSubscribe with an anonymous
 * HttpSubscriber whose callbacks report to the attached view. onSubscribe shows a loading message,
 * onNext passes the result on, onCompleted stops the loading indicator, and onError forwards the
 * error. Each error is tagged with one of the three tag fields so the shared showErrorMsg can tell
 * which request failed.
 */
package com.peltavan.carloan.ui.home.presenter;

import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.home.bean.ConfirmLoanResponseBean;
import com.peltavan.carloan.ui.home.bean.HomeIndexResponseBean;
import com.peltavan.carloan.ui.home.contract.HomeContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * These tags are stamped on every ErrorBean from the matching request, including the ones
     * built locally, so the view can branch on the failing call.
     */
    public final String indexTag = "index";
    public final String toLoanTag = "toLoan";
    public final String failedTag = "failed";

    @Override
    public void loadHomeIndex() {
        toSubscribe(HttpManager.getApi().index(), new HttpSubscriber() {

            @Override
            protected void onError(ErrorBean error) {
                error.setTag(indexTag);
                mView.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                mView.stopLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                HomePresenter.this.mView.showLoading("加载中...");
            }

            @Override
            public void onNext(Object o) {
                // The subscriber receives a plain Object, so this cast fixes the expected response
                // type; any other type would throw ClassCastException here.
                handleHomeIndex((HomeIndexResponseBean)o);
            }

            public void handleHomeIndex(HomeIndexResponseBean homeIndexResponseBean) {
                // A null body becomes an error tagged indexTag instead of being passed to
                // showHomeIndex.
                if(homeIndexResponseBean==null){
                    mView.showErrorMsg(new ErrorBean(-1, "获取信息失败,请稍后重新", indexTag));
                } else {
                    mView.showHomeIndex(homeIndexResponseBean);
                }
            }
        });
    }

    @Override
    public void submitLoan(String agreement, String forceAuthentication,String noDesirePattern, String noDown) {
        toSubscribe(HttpManager.getApi().toLoan(agreement,forceAuthentication,noDesirePattern,noDown),new HttpSubscriber(){

            @Override
            protected void onError(ErrorBean error) {
                error.setTag(toLoanTag);
                mView.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                mView.stopLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                HomePresenter.this.mView.showLoading("验证中...");
            }

            @Override
            public void onNext(Object o) {
                handleConfirmLoan((ConfirmLoanResponseBean)o);
            }

            public void handleConfirmLoan(ConfirmLoanResponseBean responseBean) {
                // The view needs the item, so a response without one is reported as an error with
                // toLoanTag, the same tag that network failures from this call carry.
                if (responseBean != null && responseBean.getItem() != null){
                    mView.showConfirmLoan(responseBean.getItem());
                }else{
                    mView.showErrorMsg(new ErrorBean(-1,"获取验证信息失败,请稍后重新",toLoanTag));
                }
            }
        });
    }

    @Override
    public void checkLoanStatus(String toLoanSign) {
        toSubscribe(HttpManager.getApi().confirmFailed(toLoanSign),new HttpSubscriber(){
            @Override
            protected void onError(ErrorBean error) {
                error.setTag(failedTag);
                mView.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                mView.stopLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                HomePresenter.this.mView.showLoading("");
            }

            @Override
            public void onNext(Object o) {
                // The response body is ignored; any successful emission just asks the view to
                // refresh the home screen.
                mView.onHomeRefresh();
            }
        });
    }


}
