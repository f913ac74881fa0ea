/*
 * Pairs a mark-all-read call on the interface named presenter with a View callback that carries no
 * data.
 */
package com.peltavan.carloan.ui.home.contract;

import com.library.common.base.BaseView;

public interface MessageAllReadContract {
    interface View extends BaseView {
        void onAllMessagesRead();
    }

    interface presenter {
        void markAllMessagesRead();
    }
}
