/*
 * Stand-in for Umeng's analytics (MobclickAgent). The served AAR (com.umeng.umsdk:common 9.8.9)
 * cannot load under Robolectric: its classes fail the JVM's bytecode verification ("Expecting a
 * stackmap frame"). It keeps the pages open now, as the SDK counts page time.
 */
package com.umeng.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class MobclickAgent {
    private static final Map<String, Long> openPages = new LinkedHashMap<>();

    public static synchronized void onPageStart(String page) {
        openPages.put(page, System.currentTimeMillis());
    }

    /**
     * Reports nothing, unlike Umeng's SDK, which records the page's duration for its statistics.
     */
    public static synchronized void onPageEnd(String page) {
        openPages.remove(page);
    }
}
