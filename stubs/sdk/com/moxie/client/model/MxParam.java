/*
 * Stand-in for the Moxie data-import SDK (com.moxie.client), which is not served: the parameters
 * of an import task.
 */
package com.moxie.client.model;

public class MxParam {
    private String userId;
    private String apiKey;
    /**
     * Only apiKey and function are read here; the other settings change nothing, whereas Moxie's
     * SDK applies them.
     */
    private String themeColor;
    private String agreementEntryText;
    private String cacheDisable;
    private boolean quitDisable;
    private TitleParams titleParams;
    private String function;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public void setAgreementEntryText(String agreementEntryText) {
        this.agreementEntryText = agreementEntryText;
    }

    public void setCacheDisable(String cacheDisable) {
        this.cacheDisable = cacheDisable;
    }

    public void setQuitDisable(boolean quitDisable) {
        this.quitDisable = quitDisable;
    }

    public void setTitleParams(TitleParams titleParams) {
        this.titleParams = titleParams;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getFunction() {
        return function;
    }
}
