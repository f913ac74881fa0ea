/*
 * Pairs a view that shows a OneKeyRepayBean result with a presenter that starts payment for an
 * order id passed as a string.
 */
package com.peltavan.carloan.ui.repayment.contract;

import com.peltavan.carloan.ui.repayment.bean.OneKeyRepayBean;
import com.library.common.base.BaseView;

public interface RepaymentMoneyContract {
    interface View extends BaseView {

        void showOneKeyRepay(OneKeyRepayBean oneKeyRepay);
    }

    interface Presenter {
        void payOneKey(String orderId);
    }
}
