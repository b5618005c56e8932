package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * The key that lets the user change the phone number once the old one is verified.
 */
@Keep
public class UpdateMobileCheckResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String key;

        public String getKey() {
            return key;
        }
    }
}
