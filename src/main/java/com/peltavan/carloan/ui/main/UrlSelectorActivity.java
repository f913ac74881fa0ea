/*
 * Shows the configured base URL in an editable field. On confirm, a non-empty trimmed entry
 * replaces it in App's config, and MainActivity opens either way. There is no presenter, so
 * initPresenter is empty.
 */
package com.peltavan.carloan.ui.main;

import android.widget.EditText;

import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The setting that points the app at its server: shows the base URL, saves a changed one and
 * opens the main screen.
 */
public class UrlSelectorActivity extends CommonBaseActivity {
    @BindView(R.id.et_base_url)
    EditText mEtBaseUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_url_selector;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        titleBar.setTitle("服务器地址");
        mEtBaseUrl.setText(App.getConfig().getBaseUrl());
    }

    @OnClick(R.id.tv_confirm)
    void onConfirm() {
        String url = mEtBaseUrl.getText().toString().trim();
        // A blank or all-space entry keeps the current address rather than saving an empty one.
        if (!url.isEmpty()) {
            App.getConfig().setBaseUrl(url);
        }
        openActivity(MainActivity.class);
        // Finishing means Back from the main screen does not return here.
        finish();
    }
}
