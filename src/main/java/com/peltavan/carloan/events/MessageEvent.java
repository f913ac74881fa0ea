/*
 * Keeps the unread flag as a String, not a boolean, fixed at construction and read through
 * getHasNews.
 */
package com.peltavan.carloan.events;

/**
 * Whether there are unread messages ("1" when there are).
 */
public class MessageEvent {
    private final String hasNews;

    public MessageEvent(String hasNews) {
        this.hasNews = hasNews;
    }

    public String getHasNews() {
        return hasNews;
    }
}
