/*
 * Holds the list of menu entries returned by the server. Each MenuListBean carries five strings
 * exposed only through getters, so the rest of the code can read them but never change them.
 */
package com.peltavan.carloan.ui.my.bean;

import java.util.List;

/**
 * The main screen's tabs as the server lists them: title, type (INDEX, REPAY, MALL, MY), icons
 * (unchecked and checked) and, for the mall, its page.
 */
public class MenuBean {
    /**
     * Returned as is, so a response without a list gives callers null.
     */
    private List<MenuListBean> menuList;

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    /**
     * Static, so entries exist without a reference to an enclosing MenuBean.
     */
    public static class MenuListBean {
        private String menuTitle;
        private String menuType;
        private String iconFrontUrl;
        private String iconBackUrl;
        private String linkUrl;

        public String getMenuTitle() {
            return menuTitle;
        }

        public String getMenuType() {
            return menuType;
        }

        public String getIconFrontUrl() {
            return iconFrontUrl;
        }

        public String getIconBackUrl() {
            return iconBackUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
