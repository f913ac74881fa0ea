/*
 * Pairs a view that displays one RepaymentItemBean with a presenter asked to load it;
 * RepaymentFragment implements the view.
 */
package com.peltavan.carloan.ui.repayment.contract;

import com.peltavan.carloan.ui.repayment.bean.RepaymentItemBean;
import com.library.common.base.BaseView;

public interface RepaymentListContract {
    interface View extends BaseView {

        void showRepaymentItem(RepaymentItemBean repaymentItem);
    }

    interface Presenter {
        void loadRepayment();
    }
}
