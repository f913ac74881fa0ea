/*
 * The view side that each presenter drives while a request runs: loading shown, loading stopped,
 * error shown.
 */
package com.library.common.base;

import com.library.common.bean.ErrorBean;

/**
 * What every screen shows for a request: its loading state and its error.
 */
public interface BaseView {
    void showLoading(String message);

    void stopLoading();

    void showErrorMsg(ErrorBean error);
}
