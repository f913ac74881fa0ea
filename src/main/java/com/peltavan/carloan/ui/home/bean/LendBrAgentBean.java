/*
 * code is a string, so a success check compares text rather than a boolean. Each ResponseBean
 * pairs one event with its af_swift_number.
 */
package com.peltavan.carloan.ui.home.bean;

import java.util.List;

/**
 * The risk SDK's answer to a lend event: code "true" with the event and its swift number.
 */
public class LendBrAgentBean {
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
