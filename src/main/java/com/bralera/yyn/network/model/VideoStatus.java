/*
 * Holds a response whose payload carries an integer status, an opstatus string and two URLs, one
 * for playing and one for a recording.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

public class VideoStatus extends NetResponse {

    /**
     * getData returns this as stored, so it is null until setData is called.
     */
    private InnerData data;

    public InnerData getData() {
        return data;
    }

    public void setData(InnerData data) {
        this.data = data;
    }

    public static class InnerData {

        private String opstatus;
        /**
         * A primitive, so it reads 0 when never set.
         */
        private int status;
        private String play_url;
        private String record_url;

        /**
         * String getters pass the stored value through FormatUtils.nullToEmpty, and setters store
         * their argument as given.
         */
        public String getOpstatus() {
            return FormatUtils.nullToEmpty(opstatus);
        }

        public String getPlay_url() {
            return FormatUtils.nullToEmpty(play_url);
        }

        public String getRecord_url() {
            return FormatUtils.nullToEmpty(record_url);
        }

        public int getStatus() {
            return status;
        }

        public void setOpstatus(String opstatus) {
            this.opstatus = opstatus;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public void setRecord_url(String record_url) {
            this.record_url = record_url;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
