/*
 * Pairs a no-argument URL load on the Presenter with a View callback that receives one UrlBean.
 */
package com.peltavan.carloan.ui.home.contract;

import com.library.common.base.BaseView;
import com.library.common.bean.UrlBean;

public interface GetUrlContract {
    interface View extends BaseView{
        void showUrl(UrlBean urlBean);
    }
    interface Presenter{
        void loadUrl();
    }
}
