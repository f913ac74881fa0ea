/*
 * loadData answers with showContent. MyPresenter unwraps the item from the response first, so the
 * view only ever receives a MoreContentBean.
 */
package com.peltavan.carloan.ui.my.contract;

import com.library.common.base.BaseView;
import com.peltavan.carloan.ui.my.bean.MoreContentBean;

/**
 * The My tab's card: the account, repayments, records and certification of the logged-in user.
 */
public interface MyContract {
    interface View extends BaseView {
        void showContent(MoreContentBean data);
    }

    interface Presenter {
        void loadData();
    }
}
