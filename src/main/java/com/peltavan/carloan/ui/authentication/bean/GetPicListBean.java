/*
 * Wraps a single PicListBean under the field item, which is stored and returned by reference.
 */
package com.peltavan.carloan.ui.authentication.bean;

/**
 * 获取图片列表
 */

public class GetPicListBean {
    private PicListBean item;

    public PicListBean getItem() {
        return item;
    }

    public void setItem(PicListBean item) {
        this.item = item;
    }

}
