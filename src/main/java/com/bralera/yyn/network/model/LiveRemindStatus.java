/*
 * Wraps a network response whose data holds a status and a remind_count, both strings. getData
 * returns its field as is, so it may be null, while the inner getters pass through
 * FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

public class LiveRemindStatus extends NetResponse {

    private InnerData data;

    public InnerData getData() {
        return data;
    }

    public void setData(InnerData data) {
        this.data = data;
    }

    public static class InnerData {

        private String status;
        /**
         * Package-private, unlike status, so code in this package can read it without going
         * through the getter's null-to-empty conversion.
         */
        String  remind_count;

        public String getRemind_count() {
            return FormatUtils.nullToEmpty(remind_count);
        }

        public String getStatus() {
            return FormatUtils.nullToEmpty(status);
        }

        public void setRemind_count(String remind_count) {
            this.remind_count = remind_count;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
