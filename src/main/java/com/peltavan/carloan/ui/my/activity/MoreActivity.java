/*
 * Runs the settings screen. It shows the masked phone number and the current cache size, and sends
 * each tapped row to the password change, transaction-password set or change, about,
 * cache-clearing or logout flow. Which transaction-password screen opens depends on the
 * MoreContentBean passed in under "bean", and RefreshUIEvent messages keep that bean current.
 * Logout goes through LoginOutPresenter, and a successful logout is broadcast as a LogoutEvent.
 * The screen registers with EventBus in initView and unregisters in onDestroy.
 */
package com.peltavan.carloan.ui.my.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.dialog.AlertFragmentDialog;
import com.peltavan.carloan.events.LogoutEvent;
import com.peltavan.carloan.events.RefreshUIEvent;
import com.peltavan.carloan.ui.login.activity.UpdataPwdActivity;
import com.peltavan.carloan.ui.login.contract.LoginOutContract;
import com.peltavan.carloan.ui.login.presenter.LoginOutPresenter;
import com.peltavan.carloan.ui.my.bean.MoreContentBean;
import com.peltavan.carloan.util.BuriedPointUtils;
import com.peltavan.carloan.util.CacheManageUtil;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.SpUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the LoginOutContract.View for its presenter, so loading, error and logout results from
 * that presenter come back to the methods at the end of this class.
 */
public class MoreActivity extends CommonBaseActivity<LoginOutPresenter> implements LoginOutContract.View{

    @BindView(R.id.layout_modification_login_password)
    TextView mLayoutModificationLoginPassword;
    @BindView(R.id.layout_modification_trade_password)
    TextView mLayoutModificationTradePassword;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.tv_about_my)
    TextView mLayoutAboutMy;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    private UpgradeInfo upgradeInfo;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNnumber;
    /**
     * Holds the "bean" extra and can be null when the intent carried none. Both readers, onClick
     * and onEventMainThread, check for null before using it.
     */
    private MoreContentBean moreContentBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public void initPresenter() {
        // Attaching here lets presenter.loginOut() report back through loginOutSuccess,
        // showLoading, stopLoading and showErrorMsg.
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        // Registering first means RefreshUIEvent messages posted while this screen stays open
        // update moreContentBean.
        EventBus.getDefault().register(this);
        titleBar.setTitle("设置");
        upgradeInfo = Beta.getUpgradeInfo();
        moreContentBean = getIntent().getParcelableExtra("bean");
        // Reads the number saved under "username" and shows only its masked form.
        mTvPhoneNnumber.setText(Tool.maskMobileNumber(SpUtil.getString("username")));
        // Fills the cache label once at start. It is filled again only after a confirmed clear.
        refreshCacheSize();
    }

    @OnClick({R.id.layout_modification_login_password, R.id.layout_modification_trade_password, R.id.tv_exit,
            R.id.tv_about_my,R.id.layout_clear_cache})
    public void onClick(View view) {
        // Drops a tap that follows the previous one too quickly, so a double tap cannot open the
        // same screen twice.
        if (Tool.isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_modification_login_password:
                BuriedPointUtils.getInstance().trackEvent("e_settings_modifyPwd_button");
                startActivity(new Intent(activity, UpdataPwdActivity.class).putExtra("phone", SpUtil.getString("username")));
                break;
            case R.id.layout_modification_trade_password:
                BuriedPointUtils.getInstance().trackEvent("e_settings_modifyTransactionPwd_button");
                // Without a bean, or when person_all_verify is anything but "1" (for example "0"),
                // the user is sent to the identity verification screen and the method returns.
                // getVerify_info() below is only reached for a verified user.
                if (moreContentBean == null || !"1".equals(moreContentBean.getPerson_all_verify())) {
                    new AlertFragmentDialog.Builder(this)
                            .setContent("亲，请先填写身份认证哦~")
                            .setRightBtnText("确定").setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                        @Override
                        public void onRightClick() {
                            startActivity(new Intent(activity, CertificationAuthorityActivity.class));
                        }
                    }).setCancelable(true).show();
                    return;
                }
                // A status of "1" means a pay password already exists, so the change screen opens;
                // any other value opens the set screen. A type 4 RefreshUIEvent sets this to "1",
                // so after a successful set the next tap goes to the change screen.
                if ("1".equals(moreContentBean.getVerify_info().getReal_pay_pwd_status())) {
                    openActivity(ChangePayPwdActivity.class);
                } else {
                    openActivity(SetPayPwdActivity.class);
                }
                break;
            case R.id.tv_about_my:
                BuriedPointUtils.getInstance().trackEvent("e_settings_aboutUs_button");
                openActivity(AboutUsActivity.class);
                break;
            case R.id.tv_exit:
                BuriedPointUtils.getInstance().trackEvent("e_settings_logout_button");
                showLogoutDialog();
                break;
            case R.id.layout_clear_cache:
                // Asks before clearing. The tracking event is logged only when the user confirms,
                // not when the row is tapped.
                new AlertDialog.Builder(context)
                        .setTitle("温馨提示").setMessage("您确认清除缓存数据吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }).setPositiveButton("清除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        BuriedPointUtils.getInstance().trackEvent("e_settings_clearCache_button");
                        CacheManageUtil.clearAllCache(context);
                        // Reads the size again after clearing so the label shows what is left
                        // rather than the old total.
                        refreshCacheSize();
                        dialog.cancel();
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    //刷新缓存
    private void refreshCacheSize() {
        // If computing the size throws, the label keeps its previous text and the stack trace is
        // printed.
        try {
            String totalCacheSize = CacheManageUtil.getTotalCacheSize(context);
            tvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //弹出退出登录对话框
    private void showLogoutDialog() {
        // The dialog cannot be cancelled from outside. The left button runs no action, and only
        // the right button triggers loginOut.
        new AlertFragmentDialog.Builder(this).setCancelable(false)
                .setTitle("退出提示").setContent("您确定要退出登录吗")
                .setLeftTextColor("#007aff")
                .setRightBtnTextColor("#999999")
                .setLeftText("取消")
                .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                    @Override
                    public void onLeftClick() {
                    }
                })
                .setRightBtnText("确定")
                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void onRightClick() {
                        // The presenter reports back through loginOutSuccess on success or
                        // showErrorMsg on failure.
                        presenter.loginOut();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initView. Without it EventBus keeps a reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        // Reports the time spent on this page using the start and end times held by the base
        // activity.
        BuriedPointUtils.getInstance().trackPage("p_settings", pageStartTime, pageEndTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent refreshUIEvent) {
        // Mirrors status changes made on other screens into the cached bean, so the
        // transaction-password entry routes correctly without reloading. Type 4 sets the pay
        // password status and type 9 sets the real verify status. Without a bean there is nothing
        // to mirror.
        if (moreContentBean == null) {
            return;
        }
        if (4 == refreshUIEvent.getType()) {
            moreContentBean.getVerify_info().setReal_pay_pwd_status("1");
        } else if (9==refreshUIEvent.getType()) {
            moreContentBean.getVerify_info().setReal_verify_status("1");
        }
    }

    @Override
    public void loginOutSuccess() {
        // Uses the application context rather than this activity, so the event holds no reference
        // to this screen. The second argument is 1.
        EventBus.getDefault().post(new LogoutEvent(getApplicationContext(),1));
    }

    @Override
    public void showLoading(String content) {
        App.loadingContent(this,content);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        // Failures are shown as a toast with the server message, and the screen stays as it is.
        ToastUtil.showToast(errorBean.getMessage());
    }
}
