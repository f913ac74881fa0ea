/*
 * Mutable holder for a shadow's colour and radius in pixels; each setter returns this so calls
 * chain, and the fields stay package-visible for the drawable.
 */
package com.library.common.widgets.shadowviewhelper;

/**
 * 阴影参数：颜色和半径（px），由 ShadowViewDrawable 读取。
 */
public class ShadowProperty {
    int shadowColor;
    int shadowRadius;

    public ShadowProperty setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public ShadowProperty setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }
}
