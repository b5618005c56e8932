package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * State of the deposit of a rental car order ("USER ACCEPTED" once the user has agreed).
 */
@Keep
public class CarrentalDepositStateResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String state;

        public String getState() {
            return state;
        }
    }
}
