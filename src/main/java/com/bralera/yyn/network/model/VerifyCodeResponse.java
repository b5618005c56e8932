/*
 * Carries the hash id of a verified code inside a nested data object. Both data and hash_id stay
 * null until a parser sets them.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * The hash id of a verified code.
 */
@Keep
public class VerifyCodeResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String hash_id;

        public String getHash_id() {
            return hash_id;
        }
    }
}
