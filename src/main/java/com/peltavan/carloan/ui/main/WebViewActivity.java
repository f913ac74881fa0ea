/*
 * Shows a server page in a WebView, loading the address passed in the launching intent and copying
 * each page title into the title bar. The two start methods differ only in the optional tag extra.
 * onDestroy checks whether that extra is present to decide whether to post an
 * AuthenticationRefreshEvent carrying the tag. So only pages opened through the three-argument
 * start trigger a refresh when they close.
 */
package com.peltavan.carloan.ui.main;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltavan.carloan.R;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.events.AuthenticationRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a page of the server. Opened for a certification item (with its tag), it asks the
 * screens to reload the certification state when it closes.
 */
public class WebViewActivity extends CommonBaseActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TAG = "tag";

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra(EXTRA_URL, url));
    }

    public static void start(Context context, String url, int tag) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra(EXTRA_URL, url).putExtra(EXTRA_TAG, tag));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing each
        // link to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs on every title the page reports, so the bar follows in-page navigation as
                // well.
                titleBar.setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presence of the extra decides, not its value, so a tag of 0 still posts an event;
        // the 0 default of getIntExtra is never reached here.
        if (getIntent().hasExtra(EXTRA_TAG)) {
            EventBus.getDefault().post(new AuthenticationRefreshEvent(getIntent().getIntExtra(EXTRA_TAG, 0)));
        }
    }
}
