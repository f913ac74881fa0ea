/*
 * Pairs a no-argument loan-agreement load on the Presenter with the View callback that receives
 * one LoanAgreementBean.
 */
package com.peltavan.carloan.ui.home.contract;

import com.peltavan.carloan.ui.home.bean.LoanAgreementBean;
import com.library.common.base.BaseView;

public interface LoanAgreementContract {
    interface View extends BaseView{
        void showLoanAgreement(LoanAgreementBean loanAgreementBean);
    }

    interface Presenter{
        void loadLoanAgreement();
    }
}
