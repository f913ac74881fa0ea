/*
 * Mutable holder for five string values, each read and written only through its own getter and
 * setter. There is no validation, and nothing fills a value in beyond the default null.
 */
package com.peltavan.carloan.ui.my.bean;

public class InvitationBean {

    private String invitation_banner_img;
    private String invitation_code;
    /**
     * This field and invitation_banner_img are stored separately, so setting one leaves the other
     * unchanged. Both must be set if both are read.
     */
    private String invitation_banner_img_re;
    private String invitation_link;
    private String invitation_content;

    public String getInvitation_banner_img() {
        return invitation_banner_img;
    }

    public void setInvitation_banner_img(String invitation_banner_img) {
        this.invitation_banner_img = invitation_banner_img;
    }

    /**
     * Returns the stored reference unchanged; it is null until setInvitation_code runs.
     */
    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getInvitation_banner_img_re() {
        return invitation_banner_img_re;
    }

    public void setInvitation_banner_img_re(String invitation_banner_img_re) {
        this.invitation_banner_img_re = invitation_banner_img_re;
    }

    public String getInvitation_link() {
        return invitation_link;
    }

    public void setInvitation_link(String invitation_link) {
        this.invitation_link = invitation_link;
    }

    public String getInvitation_content() {
        return invitation_content;
    }

    public void setInvitation_content(String invitation_content) {
        this.invitation_content = invitation_content;
    }
}
