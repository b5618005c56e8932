package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * The QR code of a ticket order, as base64.
 */
@Keep
public class TicketOrderQrRepsonse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String qrCode;

        public String getQrCode() {
            return qrCode;
        }
    }
}
