/*
 * The logged-in user read from JSON; the fields have no setters and are filled by Gson through
 * ConvertUtil.toObject.
 */
package com.library.common.bean;

/**
 * The logged-in user as the server returns it; the token goes with every later request.
 */
public class UserInfoBean {
    private String uid;
    private String username;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
