/*
 * Opens a page in a WebView from the "url" extra that start puts on the Intent, and during the
 * same setup asks the presenter to mark all messages read. The loading and success callbacks are
 * left empty, so the screen shows no spinner. Only a failure surfaces, as a toast with the error's
 * message.
 */
package com.peltavan.carloan.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.peltavan.carloan.R;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.ui.home.contract.MessageAllReadContract;
import com.peltavan.carloan.ui.home.presenter.MessageAllReadPresenter;

/**
 * The message center: shows the messages page and marks the messages read.
 */
public class MessageCenterActivity extends CommonBaseActivity<MessageAllReadPresenter> implements MessageAllReadContract.View {

    /**
     * Launch through start so that the "url" extra read by initView is set.
     */
    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, MessageCenterActivity.class).putExtra("url", url));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle(true, "消息中心");
        WebView webView = findViewById(R.id.web_view);
        // Setting a WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        // Runs whenever initView runs, so every opening of the screen marks the messages read.
        presenter.markAllMessagesRead();
    }

    @Override
    public void onAllMessagesRead() {
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorMsg(ErrorBean error) {
        ToastUtil.showToast(error.getMessage());
    }
}
