/*
 * Stand-in for the Moxie data-import SDK (com.moxie.client), which is not served: the look of the
 * SDK page's title bar.
 */
package com.moxie.client.model;

public class TitleParams {
    /**
     * Nothing here reads these; the progress dialog keeps its look, while Moxie's page takes them.
     */
    int titleColor;
    int backgroundColor;
    int rightNormalImgResId;
    boolean immersedEnable;

    public static class Builder {
        private final TitleParams params = new TitleParams();

        public Builder titleColor(int color) {
            params.titleColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            params.backgroundColor = color;
            return this;
        }

        public Builder rightNormalImgResId(int resId) {
            params.rightNormalImgResId = resId;
            return this;
        }

        public Builder immersedEnable(boolean enable) {
            params.immersedEnable = enable;
            return this;
        }

        public TitleParams build() {
            return params;
        }
    }
}
