/*
 * Loads the membership privileges and shows them on the attached view. The bean type comes from
 * the ui.my package but is fetched with the same toSubscribe and HttpSubscriber pattern: loading
 * text on subscribe, a stop on completion, and untagged errors to showErrorMsg.
 */
package com.peltavan.carloan.ui.home.presenter;

import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.home.contract.MembershipPrivilegesContract;
import com.peltavan.carloan.ui.my.bean.MembershipPrivilegesBean;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class MembershipPrivilegesPresenter extends BasePresenter<MembershipPrivilegesContract.View> implements MembershipPrivilegesContract.presenter {

    @Override
    public void loadMembershipPrivileges() {
        toSubscribe(HttpManager.getApi().getMembershipPrivileges(),new HttpSubscriber(){

            @Override
            protected void onError(ErrorBean error) {
                mView.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                mView.stopLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                MembershipPrivilegesPresenter.this.mView.showLoading("读取中...");
            }

            @Override
            public void onNext(Object o) {
                // Casts the raw result to MembershipPrivilegesBean before handing it on; a null
                // result reaches the handler and is skipped there, so the view is not called.
                handleMembershipPrivileges((MembershipPrivilegesBean)o);
            }

            public void handleMembershipPrivileges(MembershipPrivilegesBean bean) {
                if(bean != null){
                    mView.showMembershipPrivileges(bean);
                }
            }
        });
    }

}
