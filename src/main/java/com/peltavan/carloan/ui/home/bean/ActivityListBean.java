package com.peltavan.carloan.ui.home.bean;

/**
 * An entry of the activity list.
 */
public class ActivityListBean {
}
