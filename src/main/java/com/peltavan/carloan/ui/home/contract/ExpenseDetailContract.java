/*
 * Pairs an expense-detail load that takes five untyped strings (page, loan code, city and a begin
 * and end date) with a View callback that receives a list of ExpenseDetailBean.
 */
package com.peltavan.carloan.ui.home.contract;

import com.peltavan.carloan.ui.home.bean.ExpenseDetailBean;
import com.library.common.base.BaseView;

import java.util.List;

public interface ExpenseDetailContract {

    interface View extends BaseView {
        void showExpenseDetail(List<ExpenseDetailBean> bean);
    }

    interface Presenter {
        void loadExpenseDetail(String currentPage, String loanCode, String callCity, String beginDate, String endDate);
    }
}
