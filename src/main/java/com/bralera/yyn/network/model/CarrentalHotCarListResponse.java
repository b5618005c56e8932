/*
 * Response wrapper whose data is a list of HotCarCityBean entries; getData returns null when
 * nothing was set.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

public class CarrentalHotCarListResponse extends NetResponse {
    private List<HotCarCityBean> data;

    public List<HotCarCityBean> getData() {
        return data;
    }

    public void setData(List<HotCarCityBean> data) {
        this.data = data;
    }
}
