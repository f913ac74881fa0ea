/*
 * Hosts the main screen: a bottom RadioGroup whose tabs come from a server menu, above a container
 * where FragmentFactory swaps the tab fragments. initView registers for EventBus events and asks
 * the presenter for the promotion and the menu. showMenu builds the tabs, attaches checkedListener
 * and then checks the first tab; each check goes through checkedListener to switchFragment, which
 * calls the factory only when the tab differs from the one shown. Login and logout events rebind
 * the push alias and refresh fragments, and onDestroy reports page time and finishes every
 * activity.
 */
package com.peltavan.carloan.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.dialog.ActivityFragmentDialog;
import com.peltavan.carloan.dialog.DiscountCouponDialog;
import com.peltavan.carloan.events.AuthenticationRefreshEvent;
import com.peltavan.carloan.events.ChangeTabMainEvent;
import com.peltavan.carloan.events.FragmentRefreshEvent;
import com.peltavan.carloan.events.MallUrlRefreshEvent;
import com.peltavan.carloan.events.RefreshUIEvent;
import com.peltavan.carloan.events.UIBaseEvent;
import com.peltavan.carloan.ui.home.bean.ActivityBean;
import com.peltavan.carloan.ui.home.bean.CouponDiscountBean;
import com.peltavan.carloan.ui.home.contract.ActivityContract;
import com.peltavan.carloan.ui.home.contract.CouponDiscountContract;
import com.peltavan.carloan.ui.home.presenter.ActivityPresenter;
import com.peltavan.carloan.ui.home.presenter.CouponDiscountPresenter;
import com.peltavan.carloan.ui.main.FragmentFactory.FragmentStatus;
import com.peltavan.carloan.ui.my.bean.MenuBean;
import com.peltavan.carloan.util.BuriedPointUtils;
import com.library.common.app.AppManager;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.LogUtils;
import com.library.common.utils.SpUtil;
import com.library.common.utils.StatusBarUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.library.common.widgets.MyRadioButton;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends CommonBaseActivity<ActivityPresenter>
        implements ActivityContract.View
        , CouponDiscountContract.View {
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.main_group)
    RadioGroup mGroup;

    private FragmentFactory fragmentFactory;
    //当前点击的按钮的状态
    private FragmentStatus currentStatus = FragmentStatus.None;
    //当前显示的fragment的状态
    private FragmentStatus shownStatus = FragmentStatus.None;
    private List<MenuBean.MenuListBean> menuList = new ArrayList<>();
    /**
     * A second presenter, attached in initPresenter beside the base presenter and detached in
     * onDestroy; it supplies showCouponDiscount.
     */
    private CouponDiscountPresenter couponPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
        couponPresenter = new CouponDiscountPresenter();
        couponPresenter.attachView(this);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBar(this);
        // Created only once, so a repeated initView keeps the existing factory and its fragments.
        if (fragmentFactory == null) {
            fragmentFactory = new FragmentFactory();
        }
        // Paired with unregister in onDestroy; onEventMainThread receives events only between
        // these two calls.
        EventBus.getDefault().register(this);
        // Binds the logged-in user's username as a push alias of type "ID"; the callback only logs
        // whether this succeeded.
        if (App.getConfig().isLogin()) {//已登录
            PushAgent.getInstance(context).addAlias(App.getConfig().getUserInfo().getUsername(), "ID", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    LogUtils.log("addAlis:" + b + "  " + s);
                }
            });
        }
        // The answers arrive in showActivity and showMenu. Until the menu arrives, the tab bar has
        // no listener and no fragment is shown.
        presenter.loadActivity();
        presenter.loadMenu();
    }

    /**
     * Once showMenu has attached checkedListener, checking a button fires that listener, and the
     * listener performs the switch.
     */
    public void checkTab(FragmentStatus fragmentStatus) {
        mGroup.check(getMenuId(fragmentStatus));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Puts the selection back on the tab that is actually shown, so the bar does not keep pointing
     * at a tab whose fragment was not displayed, then opens the login screen.
     */
    private void gotoLogin() {
        checkTab(shownStatus);
        App.toLogin(activity);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UIBaseEvent event) {
        if (event instanceof RefreshUIEvent) {
            int type = ((RefreshUIEvent) event).getType();
            // After login, this rebinds the alias, fetches the coupon offer, re-checks the tab the
            // user last picked and tells fragments to refresh with type 0.
            if (type == 0) {//登录
                PushAgent.getInstance(context).addAlias(App.getConfig().getUserInfo().getUsername(), "ID", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        LogUtils.log("addAlis:" + b + "  " + s);
                    }
                });
                couponPresenter.loadCouponDiscount();
                checkTab(currentStatus);
                EventBus.getDefault().post(new FragmentRefreshEvent(type));
            } else if (type == 1) {//注销
                // On logout, the alias is removed using the username stored in SpUtil rather than
                // the config's user info.
                PushAgent.getInstance(context).deleteAlias(SpUtil.getString("username"), "ID", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        LogUtils.log("removeAlias:" + b + "  " + s);
                    }
                });
                EventBus.getDefault().post(new AuthenticationRefreshEvent(12));
            } else if (type == 2) {
                EventBus.getDefault().post(new FragmentRefreshEvent(type));
            }

        } else if (event instanceof ChangeTabMainEvent) {
            ChangeTabMainEvent changeTabMainEvent = (ChangeTabMainEvent) event;
            // Only Home, Repay and Account are mapped; a Mall or None tab leaves the selection as
            // it is.
            if (changeTabMainEvent.getTab() == FragmentStatus.Home) {
                mGroup.check(R.id.main_menu_home);
            } else if (changeTabMainEvent.getTab() == FragmentStatus.Repay) {
                mGroup.check(R.id.main_menu_repayment);
            } else if (changeTabMainEvent.getTab() == FragmentStatus.Account) {
                mGroup.check(R.id.main_menu_my);
            }
        }
    }


    /**
     * Falls back to the home id, so None and Home both give main_menu_home; for example,
     * getMenuId(Repay) returns main_menu_repayment.
     */
    public int getMenuId(FragmentStatus fragmentStatus) {
        int id = R.id.main_menu_home;
        switch (fragmentStatus) {
            case Account:
                id = R.id.main_menu_my;
                break;
            case Repay:
                id = R.id.main_menu_repayment;
                break;
            case Mall:
                id = R.id.main_menu_shopping;
                break;
        }
        return id;
    }


    /**
     * 切换fragment
     *
     * @param fragmentStatus 需要切换的目标fragment 的状态
     */
    public void switchFragment(FragmentStatus fragmentStatus) {
        // Skips the transaction when the requested tab is already shown, so tapping Home while
        // Home is shown does nothing. shownStatus changes only here, after the factory has
        // switched.
        if (fragmentStatus != shownStatus) {
            fragmentFactory.showFragment(getSupportFragmentManager(), fragmentStatus,
                    R.id.container);
            shownStatus = fragmentStatus;
        }
    }

    /**
     * Time in epoch milliseconds of the last back press that showed the exit hint; the initial 0
     * makes the first press always show the hint.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // Back exits only within 2000 ms of the hint. With the hint at t=10000, a press at 11500
        // gives 1500 and exits, while a press at 12500 gives 2500 and shows the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showToast("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Every branch records currentStatus before switching, which is the tab the login event
     * re-checks. The Mall branch is the only one that sends no tracking event.
     */
    RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.main_menu_home://首页
                    BuriedPointUtils.getInstance().trackEvent("e_main_bottom_main_button");
                    currentStatus = FragmentStatus.Home;
                    MainActivity.this.switchFragment(FragmentStatus.Home);
                    break;
                case R.id.main_menu_repayment:// 还款管理
                    BuriedPointUtils.getInstance().trackEvent("e_main_bottom_repay_button");
                    currentStatus = FragmentStatus.Repay;
                    MainActivity.this.switchFragment(FragmentStatus.Repay);
                    break;
                case R.id.main_menu_my:  // 我的
                    BuriedPointUtils.getInstance().trackEvent("e_main_bottom_my_button");
                    currentStatus = FragmentStatus.Account;
                    switchFragment(FragmentStatus.Account);
                    break;

                case R.id.main_menu_shopping:// 商城
                    currentStatus = FragmentStatus.Mall;
                    switchFragment(FragmentStatus.Mall);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy; the null check covers a destroy that happens before
        // initPresenter has run.
        if (couponPresenter != null) {
            couponPresenter.detachView();
        }
        super.onDestroy();
        // Page time is reported after super, using the start and end times inherited from the base
        // activity; the events are then flushed and uploaded with the arguments given.
        BuriedPointUtils.getInstance().trackPage("p_main", pageStartTime, pageEndTime);
        BuriedPointUtils.getInstance().flush();
        BuriedPointUtils.getInstance().upload(2, "");
        EventBus.getDefault().unregister(this);
        ToastUtil.cancel();
        // Closing every tracked activity means that leaving this screen ends the whole activity
        // stack.
        AppManager.getInstance().finishAllActivity();
    }

    /**
     * Loading and error callbacks from both presenters do nothing here, and showActivityError is
     * likewise empty.
     */
    @Override
    public void showLoading(String loading) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean errorMsg) {

    }

    @Override
    public void showActivity(ActivityBean bean) {
        // The promotion dialog appears only when actStatus is exactly "1"; a null status shows
        // nothing.
        if ("1".equals(bean.getActStatus())) {
            ActivityFragmentDialog.newInstance(bean.getActImage()
                    , bean.getActUrl()
                    , bean.getNeedLogin()).show(getSupportFragmentManager()
                    , ActivityFragmentDialog.TAG);
        }
    }

    @Override
    public void showMenu(MenuBean bean) {
        // A null menu leaves the current tabs in place. Otherwise the group is rebuilt from
        // scratch, so a later call replaces every button.
        if (bean != null) {
            menuList = bean.getMenuList();
            mGroup.removeAllViews();
            for (int i = 0; i < menuList.size(); i++) {
                final MyRadioButton radioButton = new MyRadioButton(this);
                // Weight 1 with wrap width gives each visible button an equal share of the bar.
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                radioButton.setPadding(0, 10, 0, 10);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setText(menuList.get(i).getMenuTitle());
                radioButton.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_menu_radio));
                radioButton.setClickable(true);
                radioButton.setBackgroundResource(R.drawable.press_style);
                radioButton.setDrawableSize(Tool.dpToPx(context, 24));
                // The default image is set first so that each tab has an icon while the remote
                // icons load.
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.image_default), null, null);

                final String iconBackUrl = menuList.get(i).getIconBackUrl();
                // Loads the front icon, and then, inside its callback, the back icon, so that both
                // drawables are available together; Tool combines them into the checked-state
                // selector. If either load does not deliver a drawable, the default icon stays.
                Glide.with(this).load(menuList.get(i).getIconFrontUrl())
                        .placeholder(R.drawable.image_default)
                        .error(R.drawable.image_default)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(final GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {

                                Glide.with(activity).load(iconBackUrl)
                                        .placeholder(R.drawable.image_default)
                                        .error(R.drawable.image_default)
                                        .into(new SimpleTarget<GlideDrawable>() {
                                            @Override
                                            public void onResourceReady(GlideDrawable backDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                                if (drawable == null || backDrawable == null) return;
                                                radioButton.setDrawableSize(Tool.dpToPx(context, 24));
                                                Tool.setCheckedDrawableSelector(radioButton, drawable, backDrawable);
                                            }
                                        });
                            }
                        });

                // Gives each tab the fixed id that checkedListener and getMenuId switch on, plus
                // the FragmentStatus tag read when the first tab is selected. An unknown menu type
                // gets neither, so tapping it switches nothing.
                if (menuList.get(i).getMenuType().equals("INDEX")) {
                    radioButton.setId(R.id.main_menu_home);
                    radioButton.setTag(FragmentStatus.Home);
                } else if (menuList.get(i).getMenuType().equals("REPAY")) {
                    radioButton.setId(R.id.main_menu_repayment);
                    radioButton.setTag(FragmentStatus.Repay);
                } else if (menuList.get(i).getMenuType().equals("MALL")) {
                    radioButton.setId(R.id.main_menu_shopping);
                    radioButton.setTag(FragmentStatus.Mall);
                    //将商城url存入SP
                    if (!TextUtils.isEmpty(menuList.get(i).getLinkUrl())) {
                        SpUtil.putString("mallUrl", menuList.get(i).getLinkUrl());
                        EventBus.getDefault().post(new MallUrlRefreshEvent(menuList.get(i).getLinkUrl()));
                    } else {
                        radioButton.setVisibility(View.GONE);
                    }
                } else if (menuList.get(i).getMenuType().equals("MY")) {
                    radioButton.setId(R.id.main_menu_my);
                    radioButton.setTag(FragmentStatus.Account);
                }
                mGroup.addView(radioButton);
            }
            // The listener is attached after the buttons are added, and the first check is posted
            // to the message queue, so the tab switch runs once the new buttons are in the group.
            // The first button selects its tab only if it carries a tag.
            mGroup.setOnCheckedChangeListener(checkedListener);
            mGroup.post(new Runnable() {
                @Override
                public void run() {
                    if(mGroup.getChildCount() > 0 && mGroup.getChildAt(0).getTag() != null)
                        checkTab((FragmentStatus) mGroup.getChildAt(0).getTag());
                }
            });
        }
    }

    @Override
    public void showActivityError(String errorMsg) {

    }


    @Override
    public void showCouponDiscount(CouponDiscountBean bean) {
        // The coupon dialog is shown and tracked only when the bean exists and its flag is exactly
        // "1".
        if (bean != null && "1".equals(bean.getIs_discount_coupon())) {
            BuriedPointUtils.getInstance().trackEvent("e_alert_coupon");
            DiscountCouponDialog.newInstance(bean).show(getSupportFragmentManager(), "DiscountCoupon");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results and saved state are forwarded to UMShareAPI so that its share and login flows
        // can complete across activity results and recreation.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

}
