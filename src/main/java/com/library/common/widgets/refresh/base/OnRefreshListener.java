/*
 * Called once each time SwipeToLoadLayout starts a refresh.
 */
package com.library.common.widgets.refresh.base;

/**
 * 下拉刷新回调，由 SwipeToLoadLayout 在开始刷新时调用。
 */
public interface OnRefreshListener {
    void onRefresh();
}
