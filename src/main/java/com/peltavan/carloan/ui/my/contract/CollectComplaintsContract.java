/*
 * Works in two steps. getCollectionList fills the view through showCollectionList. submitComplaint
 * then sends the chosen type and text and ends in onSubmitSuccess.
 */
package com.peltavan.carloan.ui.my.contract;

import com.library.common.base.BaseView;
import com.peltavan.carloan.ui.my.bean.CollectionBean;

/**
 * A complaint about debt collection: the problem types, then the submission.
 */
public interface CollectComplaintsContract {
    interface View extends BaseView {
        void showCollectionList(CollectionBean collectionBean);

        void onSubmitSuccess();
    }

    interface Presenter {
        void getCollectionList();

        void submitComplaint(String type, String content);
    }
}
