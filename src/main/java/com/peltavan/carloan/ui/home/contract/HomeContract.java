/*
 * Declares the home screen's Presenter, which loads the index, submits a loan and checks loan
 * status. Its View has separate callbacks for the index bean, a ConfirmLoanBean and a refresh
 * signal that carries no data.
 */
package com.peltavan.carloan.ui.home.contract;

import com.peltavan.carloan.ui.home.bean.ConfirmLoanBean;
import com.peltavan.carloan.ui.home.bean.HomeIndexResponseBean;
import com.library.common.base.BaseView;

public interface HomeContract {

    interface View extends BaseView {
        void showHomeIndex(HomeIndexResponseBean homeBean);

        void showConfirmLoan(ConfirmLoanBean bean);

        void onHomeRefresh();
    }

    interface Presenter {
        void loadHomeIndex();

        /**
         * Every argument is a String, and none is parsed here.
         */
        void submitLoan(String agreement,
                        String forceAuthentication,
                        String noDesirePattern,
                        String noDown);

        /**
         * Takes one string key; nothing here defines its format.
         */
        void checkLoanStatus(String key);
    }
}
