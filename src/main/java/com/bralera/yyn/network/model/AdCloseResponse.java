/*
 * Holds a server answer whose data carries one string, shut_timestamp, reached through
 * getData().getShut_timestamp(); the error fields come from NetResponse.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

@Keep
public class AdCloseResponse extends NetResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String shut_timestamp;

        public String getShut_timestamp() {
            return shut_timestamp;
        }
    }
}
