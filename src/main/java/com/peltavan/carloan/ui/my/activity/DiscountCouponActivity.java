/*
 * Hosts a single FragmentSwitching in the fragment_switching container under a titled bar, and
 * lets other code add a usage-instructions button to the title bar that opens a web page.
 */
package com.peltavan.carloan.ui.my.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.peltavan.carloan.R;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.ui.main.WebViewActivity;
import com.peltavan.carloan.ui.my.fragment.FragmentSwitching;

/**
 * Name: 优惠券
 */

public class DiscountCouponActivity extends CommonBaseActivity {
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setupTitle();

        //添加内容
        addSwitchingFragment();

    }

    private void setupTitle() {
        titleBar.setTitle("优惠券");
    }

    /**
     * Adds one FragmentSwitching into fragment_switching, unless a recreated screen got it back
     * from the fragment manager.
     */
    private void addSwitchingFragment() {
        fragmentManager = getSupportFragmentManager();
        // If the container already holds a fragment, for example after the manager restores state
        // on recreation, nothing is added, so a second copy is never stacked on top.
        if (fragmentManager.findFragmentById(R.id.fragment_switching) != null) {
            return;
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_switching, new FragmentSwitching());
        fragmentTransaction.commit();
    }

    /**
     * Sets the title bar's right button to open url in WebViewActivity. url is final because the
     * anonymous listener captures it.
     */
    public void showUsageDialog(String title, final String url, String message) {
        titleBar.setRightButton("使用说明", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.start(DiscountCouponActivity.this.context, url);
            }
        });
    }
}
