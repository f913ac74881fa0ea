/*
 * Immutable carrier of the new page address string, set at construction and read through
 * getLinkUrl.
 */
package com.peltavan.carloan.events;

/**
 * The mall tab's page address has changed.
 */
public class MallUrlRefreshEvent {
    private final String linkUrl;

    public MallUrlRefreshEvent(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
