/*
 * Shows the mall page in a WebView. The first address comes from the "mallUrl" preference, and
 * later ones arrive as MallUrlRefreshEvents on the main thread. Both paths go through load, which
 * skips empty addresses and the one already shown. Registration with EventBus runs from initView
 * until onDestroyView.
 */
package com.peltavan.carloan.ui.my.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.library.common.base.BaseFragment;
import com.library.common.utils.SpUtil;
import com.peltavan.carloan.R;
import com.peltavan.carloan.events.MallUrlRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The mall tab: the mall page whose address the main screen keeps as "mallUrl"; a new address
 * reloads it.
 */
public class PurchaseStagesFragment extends BaseFragment {
    private WebView webView;
    /**
     * The last address loaded; load compares against it to avoid reloading the same page.
     */
    private String url;

    public static PurchaseStagesFragment getInstance() {
        return new PurchaseStagesFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchase_stages;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        initStatusBar(getView().findViewById(R.id.fl_status_bar));
        webView = getView().findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Registered before the first load so that an event arriving from now on can replace the
        // stored address.
        EventBus.getDefault().register(this);
        load(SpUtil.getString("mallUrl"));
    }

    private void load(String url) {
        // A null or empty address, or one equal to url, is ignored. For example, an event carrying
        // the address already loaded from "mallUrl" leaves the page untouched.
        if (url != null && !url.isEmpty() && !url.equals(this.url)) {
            this.url = url;
            webView.loadUrl(url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMallUrlRefresh(MallUrlRefreshEvent event) {
        load(event.getLinkUrl());
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register in initView, so a recreated view registers
        // again without a duplicate subscriber.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
