/*
 * The constructor restores the server address and the saved user from SpUtil, then setPageUrls
 * derives the page addresses from that address. Afterwards, setBaseUrl and the two event handlers
 * are the only writers, and each writes through to SpUtil so a restart sees the same state. The
 * handlers fire only once the instance is registered on EventBus.
 */
package com.peltavan.carloan.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.library.common.bean.UserInfoBean;
import com.library.common.utils.SpUtil;
import com.peltavan.carloan.R;
import com.peltavan.carloan.events.LoginEvent;
import com.peltavan.carloan.events.LogoutEvent;
import com.peltavan.carloan.events.RefreshUIEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The app's settings and login state: the server's address and pages, its RSA public key, and
 * the logged-in user, kept across starts. A login or logout event changes the user and tells the
 * screens with a RefreshUIEvent (0 login, 1 logout).
 */
public class AppConfig {
    private static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDedMzaKrpc+MLE+7m8Oyj6SKFygvF5gWmM4yDlF0qzmetNRZpyLNkwx81CTql97mtqXdci6IPeYheHNCBExiqcN/CoJOtF3kiCj/m45+a821QGEHMuUpzpbcF71jkXfyUQ6/8TngLQZZmkWb2unLPyBaZV/5T2doPeXyCQDx+VEwIDAQAB";
    private static final String KEY_BASE_URL = "baseUrl";
    private static final String KEY_USER_INFO = "userInfo";

    public String messageUrl;
    public String helpUrl;
    public String agreementUrl;
    public String forgetPwdUrl;

    private final Context context;
    private String baseUrl;
    private UserInfoBean userInfo;

    public AppConfig(Context context) {
        this.context = context.getApplicationContext();
        String savedUrl = SpUtil.getString(KEY_BASE_URL);
        // An empty or missing saved address falls back to the base_url string resource.
        setPageUrls(TextUtils.isEmpty(savedUrl) ? this.context.getString(R.string.base_url) : savedUrl);
        String savedUser = SpUtil.getString(KEY_USER_INFO);
        if (!TextUtils.isEmpty(savedUser)) {
            // Gson throws JsonSyntaxException on malformed JSON, which would fail construction.
            userInfo = new Gson().fromJson(savedUser, UserInfoBean.class);
        }
    }

    private void setPageUrls(String url) {
        // Forces one trailing slash before the page paths are appended: "h" and "h/" both give
        // baseUrl "h/" and messageUrl "h/page/message".
        baseUrl = url.endsWith("/") ? url : url + "/";
        messageUrl = baseUrl + "page/message";
        helpUrl = baseUrl + "page/help";
        agreementUrl = baseUrl + "page/agreement";
        forgetPwdUrl = baseUrl + "page/forgetPayPwd";
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Points the app at another server; kept across starts.
     */
    public void setBaseUrl(String url) {
        setPageUrls(url);
        // Stores the normalised form, so a reloaded address already ends with "/".
        SpUtil.putString(KEY_BASE_URL, baseUrl);
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public boolean isLogin() {
        return userInfo != null;
    }

    public String getRsaPublicKey() {
        return RSA_PUBLIC_KEY;
    }

    public boolean isDebug() {
        return context.getResources().getBoolean(R.bool.debug);
    }

    public boolean isUrlSelectorEnabled() {
        return context.getResources().getBoolean(R.bool.url_selector_enabled);
    }

    public void clearUserData() {
        userInfo = null;
        SpUtil.remove(KEY_USER_INFO);
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        userInfo = event.getUserInfo();
        // The user is stored before RefreshUIEvent is posted, so a subscriber reading getUserInfo
        // already sees the new user.
        SpUtil.putString(KEY_USER_INFO, new Gson().toJson(userInfo));
        // clearUserData removes only the userInfo key, so this "username" entry stays after
        // logout.
        SpUtil.putString("username", userInfo.getUsername());
        EventBus.getDefault().post(new RefreshUIEvent(0));
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        // Cleared before the event is posted, so isLogin is already false for its subscribers.
        clearUserData();
        EventBus.getDefault().post(new RefreshUIEvent(1));
    }
}
