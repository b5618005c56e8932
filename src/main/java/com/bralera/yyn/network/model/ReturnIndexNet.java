package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * 退货首页.
 */
@Keep
public class ReturnIndexNet extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * msg_list are the nodes of the voice return form; faq_link is the "more questions" page.
     */
    @Keep
    public static class DataBean {
        private List<MsgData> msg_list;
        private String faq_link;

        public List<MsgData> getMsg_list() {
            return msg_list;
        }

        public String getFaq_link() {
            return faq_link;
        }
    }
}
