/*
 * Reads the stored "FirstLogin" int once, starts MainActivity or GuideActivity, and finishes at
 * once so Back never returns here; it sets no layout.
 */
package com.peltavan.carloan.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.library.common.utils.SpUtil;

/**
 * The launcher: the guide on a first start; once the guide was left ("FirstLogin" is -1), the
 * main screen straight away.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only -1 counts as the guide having been seen; any other stored value sends the user to
        // the guide.
        boolean guideSeen = SpUtil.getInt("FirstLogin") == -1;
        startActivity(new Intent(this, guideSeen ? MainActivity.class : GuideActivity.class));
        finish();
    }
}
