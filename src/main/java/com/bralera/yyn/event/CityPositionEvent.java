package com.bralera.yyn.event;

import com.bralera.yyn.network.model.CommonCity;

import java.util.List;

public final class CityPositionEvent {
    /**
     * Both fields are public and reassignable; neither city nor index is validated.
     */
    public CityPositionEvent(CommonCity city, int index) {
        this.city = city;
        this.index = index;
    }

    public CommonCity city;
    public int index;

    /**
     * The index and city under the names the travel line screens read (mIndex, mSelectCity).
     */
    public int getMIndex() {
        return index;
    }

    public CommonCity getMSelectCity() {
        return city;
    }

    // Only the index is kept; the list is not stored.
    public CityPositionEvent(List<CommonCity> commonCities, int index) {
        this.index = index;
    }
}
