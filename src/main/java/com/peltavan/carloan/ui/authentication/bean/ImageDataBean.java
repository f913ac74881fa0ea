/*
 * PersonalInformationPresenter.upload emits this once the encoded picture is accepted.
 */
package com.peltavan.carloan.ui.authentication.bean;

/**
 * 上传图片结果: the picture's address on the server.
 */
public class ImageDataBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
