package com.peltavan.carloan.base;

import com.library.common.base.BaseActivity;
import com.library.common.base.BasePresenter;

/**
 * The base of the app's screens.
 */
public abstract class CommonBaseActivity<P extends BasePresenter> extends BaseActivity<P> {
}
