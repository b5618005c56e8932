/*
 * Wraps a save outcome in DataBean: result is an int status and plan_id names the stored plan.
 * They stay 0 and null if the response lacks them.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * The saved free-travel plan; result 0 means saved.
 */
@Keep
public class FreeTravelCustomizeSaveResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int result;
        private String plan_id;

        public int getResult() {
            return result;
        }

        public String getPlan_id() {
            return plan_id;
        }
    }
}
