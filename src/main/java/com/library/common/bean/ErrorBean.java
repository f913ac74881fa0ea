/*
 * Carries one failed request to BaseView.showErrorMsg: its code, its message and a tag naming the
 * request.
 */
package com.library.common.bean;

/**
 * A failed request: the server's code and message, or code -4 when the network could not be
 * reached. The tag tells which request of a presenter failed.
 */
public class ErrorBean {
    public static final int CODE_NO_NETWORK = -4;

    private int code;
    private String message;
    private String tag;

    public ErrorBean(int code, String message, String tag) {
        this.code = code;
        this.message = message;
        this.tag = tag;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Unlike code and message, the tag can be set after construction.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * True only when the code equals CODE_NO_NETWORK.
     */
    public boolean isNotNetWork() {
        return code == CODE_NO_NETWORK;
    }
}
