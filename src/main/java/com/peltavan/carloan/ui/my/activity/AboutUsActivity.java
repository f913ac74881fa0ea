/*
 * Shows the app name followed by the installed version name, which is read from the package
 * manager when the screen is built.
 */
package com.peltavan.carloan.ui.my.activity;

import android.widget.TextView;

import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;


/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends CommonBaseActivity {
    private TextView mTvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        titleBar.setTitle("关于我们");
        mTvVersion = findViewById(R.id.tv_version);
        String version;
        // If the lookup throws, version stays null and the text is the app name alone; otherwise "
        // V" and the version name are appended to it.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = null;
        }
        mTvVersion.setText(App.getAPPName() + (version == null ? "" : " V" + version));
    }
}
