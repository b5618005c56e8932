/*
 * Wraps one rental car site as the data of a network response, read through getData.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * A rental car site.
 */
@Keep
public class CarrentalSiteResponse extends NetResponse {
    private Site data;

    public Site getData() {
        return data;
    }
}
