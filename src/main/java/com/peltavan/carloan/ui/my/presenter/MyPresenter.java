/*
 * Fetches the My tab's data and unwraps it before calling back: the response is cast to MoreBean,
 * and only its item goes to showContent.
 */
package com.peltavan.carloan.ui.my.presenter;

import com.library.common.base.BasePresenter;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.ViewSubscriber;
import com.peltavan.carloan.ui.my.bean.MoreBean;
import com.peltavan.carloan.ui.my.contract.MyContract;

/**
 * Loads the My tab's card.
 */
public class MyPresenter extends BasePresenter<MyContract.View> implements MyContract.Presenter {
    @Override
    public void loadData() {
        toSubscribe(HttpManager.getApi().loadData(), new ViewSubscriber(mView, "加载中...") {
            @Override
            public void onNext(Object o) {
                mView.showContent(((MoreBean) o).getItem());
            }
        });
    }
}
