/*
 * Response wrapper for a saved passenger; getData creates and keeps an empty Passenger when none
 * arrived, so it never returns null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

@Keep
public class PassengerSave extends NetResponse {
    private Passenger data;

    public Passenger getData() {
        if (null == data) {
            data = new Passenger();
        }
        return data;
    }

    public void setData(Passenger data) {
        this.data = data;
    }
}
