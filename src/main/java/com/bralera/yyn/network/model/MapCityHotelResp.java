package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * Places of one kind the guide map shows.
 */
@Keep
public class MapCityHotelResp extends NetResponse {
    private MapCityPlaces data;

    public MapCityPlaces getData() {
        return data;
    }
}
