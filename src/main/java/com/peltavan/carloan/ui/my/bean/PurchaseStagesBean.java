/*
 * Holds four strings for one mall entry: a title, a front and a back icon URL, and a link URL. The
 * getters and setters store and return them as given, so each stays null until set.
 */
package com.peltavan.carloan.ui.my.bean;

public class PurchaseStagesBean {

    private String mallTitle;
    private String mallIconFrontUrl;
    private String mallIconBackUrl;
    private String mallUrl;

    public String getMallTitle() {
        return mallTitle;
    }

    public void setMallTitle(String mallTitle) {
        this.mallTitle = mallTitle;
    }

    public String getMallIconFrontUrl() {
        return mallIconFrontUrl;
    }

    public void setMallIconFrontUrl(String mallIconFrontUrl) {
        this.mallIconFrontUrl = mallIconFrontUrl;
    }

    public String getMallIconBackUrl() {
        return mallIconBackUrl;
    }

    public void setMallIconBackUrl(String mallIconBackUrl) {
        this.mallIconBackUrl = mallIconBackUrl;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public void setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
    }
}
