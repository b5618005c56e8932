/*
 * Groups a city's code and name with the list of HotCarBean offers for that city, and the list is
 * stored and returned as the same reference, which may be null.
 */
package com.bralera.yyn.network.model;

import java.util.List;

public class HotCarCityBean {

    private int cityCode;
    private String cityName;
    private List<HotCarBean> list;

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<HotCarBean> getList() {
        return list;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setList(List<HotCarBean> list) {
        this.list = list;
    }
}
