/*
 * One url field with no setter, which Gson fills when JSON is read.
 */
package com.library.common.bean;

/**
 * A page address handed out by the server.
 */
public class UrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
