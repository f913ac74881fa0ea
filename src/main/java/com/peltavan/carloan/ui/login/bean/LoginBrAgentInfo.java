/*
 * Holds the reply to a login device-data report: a status code string and a list of per-event
 * entries, each with an event name and a swift number. LoginBrAgentPresenter ignores the reply
 * body, so this type is not read there.
 */
package com.peltavan.carloan.ui.login.bean;

import java.util.List;

/**
 * The BaiRong SDK's answer to a login report: code "true" and one entry per recorded event.
 */
public class LoginBrAgentInfo {
    private String code;
    private List<ResponseBean> response;

    public String getCode() {
        return code;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String event;
        private String af_swift_number;

        public String getEvent() {
            return event;
        }

        public String getAf_swift_number() {
            return af_swift_number;
        }
    }
}
