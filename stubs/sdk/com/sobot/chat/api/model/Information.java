/*
 * Stand-in for the Sobot SDK's chat settings (com.sobot.chat.api.model.Information), which no
 * registry serves: the merchant's app key, voice, the start mode, the theme colour and the
 * receptionist transfer flag.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class Information implements Serializable {
    private String appkey;
    private boolean useVoice;
    private int initModeType;
    private String color;
    private int tranReceptionistFlag;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public boolean isUseVoice() {
        return useVoice;
    }

    public void setUseVoice(boolean useVoice) {
        this.useVoice = useVoice;
    }

    public int getInitModeType() {
        return initModeType;
    }

    public void setInitModeType(int initModeType) {
        this.initModeType = initModeType;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getTranReceptionistFlag() {
        return tranReceptionistFlag;
    }

    public void setTranReceptionistFlag(int tranReceptionistFlag) {
        this.tranReceptionistFlag = tranReceptionistFlag;
    }
}
