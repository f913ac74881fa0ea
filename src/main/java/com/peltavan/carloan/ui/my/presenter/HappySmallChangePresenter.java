/*
 * Fetches the small-change data and passes it whole to the view, which sets the balance and the
 * visibility of its buttons from it; loading and errors stay with ViewSubscriber.
 */
package com.peltavan.carloan.ui.my.presenter;

import com.library.common.base.BasePresenter;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.ViewSubscriber;
import com.peltavan.carloan.ui.my.bean.HappSmallBean;
import com.peltavan.carloan.ui.my.contract.HappySmallChangeContract;

/**
 * Loads the user's small change.
 */
public class HappySmallChangePresenter extends BasePresenter<HappySmallChangeContract.View> implements HappySmallChangeContract.Presenter {
    @Override
    public void loadSmallChange() {
        toSubscribe(HttpManager.getApi().smallChange(), new ViewSubscriber(mView, "加载中...") {
            @Override
            public void onNext(Object o) {
                mView.showSmallChange((HappSmallBean) o);
            }
        });
    }
}
