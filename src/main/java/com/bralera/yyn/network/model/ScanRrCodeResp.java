package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.HashMap;

/**
 * Where a scanned QR code leads: to says how (a route scheme, a web link or a WeChat mini-program with its path and params).
 */
@Keep
public class ScanRrCodeResp extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String to;
        private String scheme;
        private String link;
        private String wxapp_id;
        private String path;
        private HashMap<String,String> params;

        public String getTo() {
            return to;
        }

        public String getScheme() {
            return scheme;
        }

        public String getLink() {
            return link;
        }

        public String getWxapp_id() {
            return wxapp_id;
        }

        public String getPath() {
            return path;
        }

        public HashMap<String,String> getParams() {
            return params;
        }
    }
}
