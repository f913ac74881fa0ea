/*
 * loadRecords takes the page number and page size in a TransactionRequestBean. The answer arrives
 * in showRecords as a TransactionItemBean, whose list fills the record rows.
 */
package com.peltavan.carloan.ui.my.contract;

import com.library.common.base.BaseView;
import com.peltavan.carloan.ui.my.bean.TransactionItemBean;
import com.peltavan.carloan.ui.my.bean.TransactionRequestBean;

/**
 * The user's loan records, a page at a time.
 */
public interface TransactionRecordContract {
    interface View extends BaseView {
        void showRecords(TransactionItemBean records);
    }

    interface Presenter {
        void loadRecords(TransactionRequestBean request);
    }
}
