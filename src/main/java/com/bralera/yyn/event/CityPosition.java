/*
 * Pairs a CommonCity with an int position in two public fields, both set by the constructor.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.network.model.CommonCity;

public final class CityPosition {
    public CommonCity city;
    public int position;

    public CityPosition(CommonCity city, int position) {
        this.city = city;
        this.position = position;
    }
}
