package com.peltavan.carloan.ui.home.contract;

import com.peltavan.carloan.ui.home.bean.ConfirmLoanBean;
import com.peltavan.carloan.ui.home.bean.HomeIndexResponseBean;
import com.library.common.base.BaseView;

public interface HomeContract {

    /**
     * The View gets the index data, the confirm-loan result and a refresh signal.
     */
    interface View extends BaseView {
        void showHomeIndex(HomeIndexResponseBean homeBean);

        void showConfirmLoan(ConfirmLoanBean bean);

        void onHomeRefresh();
    }

    interface Presenter {
        void loadHomeIndex();

        /**
         * Every argument is a String, and the amount is not parsed here.
         */
        void submitLoan(String apply_money,
                        String term,
                        String bankCardNo,
                        String phone);

        void checkLoanStatus(String key);
    }
}
