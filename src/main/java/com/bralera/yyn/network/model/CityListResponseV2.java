package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * Cities where car rental or charter is open.
 */
@Keep
public class CityListResponseV2 extends NetResponse {
    private List<CityV2> data;

    public List<CityV2> getData() {
        return data;
    }
}
