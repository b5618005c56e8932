/*
 * Models a response whose payload carries only pits, busy status and real-time status, the same
 * three nested types that WCDetail uses.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

@Keep
public class WCInfoRespsone extends NetResponse {

    private Data data;

    public Data getData() {
        // Creates and stores an empty Data when absent. Each Data getter does the same for its own
        // field, so no getter in this file returns null.
        if (data == null) data = new Data();
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Keep
    public static class Data {

        private WCPits pits;
        private WCBusyStatusBean busy_status;
        private WCRealStatus real_status;

        public WCBusyStatusBean getBusy_status() {
            if (busy_status == null) busy_status = new WCBusyStatusBean();
            return busy_status;
        }

        public WCPits getPits() {
            if (pits == null) pits = new WCPits();
            return pits;
        }

        public WCRealStatus getReal_status() {
            if (real_status == null) real_status = new WCRealStatus();
            return real_status;
        }

        public void setBusy_status(WCBusyStatusBean busy_status) {
            this.busy_status = busy_status;
        }

        public void setPits(WCPits pits) {
            this.pits = pits;
        }

        public void setReal_status(WCRealStatus real_status) {
            this.real_status = real_status;
        }
    }
}
