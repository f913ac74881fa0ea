/*
 * Immutable carrier of a UserInfoBean, the type the login and register requests answer with, read
 * back through getUserInfo.
 */
package com.peltavan.carloan.events;

import android.content.Context;

import com.library.common.bean.UserInfoBean;

/**
 * A user has logged in (or registered); the config stores the user.
 */
public class LoginEvent {
    private final UserInfoBean userInfo;

    public LoginEvent(Context context, UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
