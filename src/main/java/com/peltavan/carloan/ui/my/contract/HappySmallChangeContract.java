/*
 * loadSmallChange fetches the data, and showSmallChange hands the whole HappSmallBean to the
 * activity, which sets the balance and buttons from it.
 */
package com.peltavan.carloan.ui.my.contract;

import com.library.common.base.BaseView;
import com.peltavan.carloan.ui.my.bean.HappSmallBean;

/**
 * The user's small change: the balance and the recharge and withdrawal pages.
 */
public interface HappySmallChangeContract {
    interface View extends BaseView {
        void showSmallChange(HappSmallBean bean);
    }

    interface Presenter {
        void loadSmallChange();
    }
}
