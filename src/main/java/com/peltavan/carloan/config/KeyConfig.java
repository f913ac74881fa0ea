package com.peltavan.carloan.config;

/**
 * Keys and colours handed to the SDKs.
 */
public class KeyConfig {
    /**
     * The app id under which the risk SDK reports this app.
     */
    public static final String tencentAppId = "carloan";
    /**
     * The theme colour, as the SDK screens take it.
     */
    public static final String themeColor = "#3F7FE0";
}
