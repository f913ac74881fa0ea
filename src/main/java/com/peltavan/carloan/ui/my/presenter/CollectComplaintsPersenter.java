/*
 * Loads the complaint types and submits a complaint. Both calls go through toSubscribe with a
 * ViewSubscriber and only override onNext to call the matching view method.
 */
package com.peltavan.carloan.ui.my.presenter;

import com.library.common.base.BasePresenter;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.ViewSubscriber;
import com.peltavan.carloan.ui.my.bean.CollectionBean;
import com.peltavan.carloan.ui.my.contract.CollectComplaintsContract;

/**
 * Loads the complaint types and submits a complaint.
 */
public class CollectComplaintsPersenter extends BasePresenter<CollectComplaintsContract.View> implements CollectComplaintsContract.Presenter {
    @Override
    public void getCollectionList() {
        toSubscribe(HttpManager.getApi().getCollectionList(), new ViewSubscriber(mView, "加载中...") {
            @Override
            public void onNext(Object o) {
                mView.showCollectionList((CollectionBean) o);
            }
        });
    }

    @Override
    public void submitComplaint(String type, String content) {
        // The submission passes null where the list load passes a loading text.
        toSubscribe(HttpManager.getApi().submitComplaint(type, content), new ViewSubscriber(mView, null) {
            @Override
            public void onNext(Object o) {
                mView.onSubmitSuccess();
            }
        });
    }
}
