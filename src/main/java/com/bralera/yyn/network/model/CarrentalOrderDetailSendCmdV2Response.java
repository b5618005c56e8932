package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * Answer to a command sent to a rented car: whether the car can be controlled and where it is.
 */
@Keep
public class CarrentalOrderDetailSendCmdV2Response extends NetResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private boolean controllable;
        private Double lat;
        private Double lng;

        public boolean getControllable() {
            return controllable;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }
    }
}
