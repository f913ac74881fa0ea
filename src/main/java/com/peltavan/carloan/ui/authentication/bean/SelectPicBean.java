package com.peltavan.carloan.ui.authentication.bean;

/**
 * Named by a contract that no screen uses yet; no member is read.
 */
public class SelectPicBean {
}
