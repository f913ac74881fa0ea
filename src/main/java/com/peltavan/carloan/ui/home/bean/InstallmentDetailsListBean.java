/*
 * Each DetailBean is one period, made of nowPeriod, repayDateString, perMoney, perFqf and
 * perInterest. All of them are strings, so any sum or comparison must parse them first.
 */
package com.peltavan.carloan.ui.home.bean;

import java.util.List;

/**
 * A loan's repayment plan, one row per period.
 */
public class InstallmentDetailsListBean {
    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String nowPeriod;
        private String repayDateString;
        private String perMoney;
        private String perFqf;
        private String perInterest;

        public String getNowPeriod() {
            return nowPeriod;
        }

        public String getRepayDateString() {
            return repayDateString;
        }

        public String getPerMoney() {
            return perMoney;
        }

        public String getPerFqf() {
            return perFqf;
        }

        public String getPerInterest() {
            return perInterest;
        }
    }
}
