/*
 * Carries a reference to the SwipeToLoadLayout itself rather than any data, so the subscriber can
 * stop that exact layout's refresh animation.
 */
package com.peltavan.carloan.events;

import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

/**
 * A repayment reload has finished; its refresh layout stops turning.
 */
public class RepaymentRefreshEvent {
    private final SwipeToLoadLayout refresh;

    public RepaymentRefreshEvent(SwipeToLoadLayout refresh) {
        this.refresh = refresh;
    }

    public SwipeToLoadLayout getRefresh() {
        return refresh;
    }
}
