/*
 * A network response carrying a TravelUser, with helpers that read the inherited error code.
 */
package com.bralera.yyn.model;

import com.bralera.yyn.network.NetResponse;

public class TravelUserResp extends NetResponse {

    private TravelUser data;

    public TravelUser getData() {
        return data;
    }

    /**
     * True only when the error code is 20010.
     */
    public boolean isLowCreditRating() {
        return getErrorcode() == 20010;
    }

    /**
     * Any error code other than 20001 counts as registered.
     */
    public boolean isRegister() {
        return getErrorcode() != 20001;
    }

    public void setData(TravelUser data) {
        this.data = data;
    }

}
