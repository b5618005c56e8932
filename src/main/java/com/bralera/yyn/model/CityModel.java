/*
 * Pairs a city name with an arbitrary extra object; since the class is Serializable, both fields
 * are serialized, so any extra value set must itself be serializable or Java serialization throws
 * NotSerializableException.
 */
package com.bralera.yyn.model;

import java.io.Serializable;

public class CityModel implements Serializable {
    private String cityName;
    private Object extra;

    public CityModel() {
        super();
    }

    public String getCityName() {
        return cityName;
    }

    public Object getExtra() {
        return extra;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public CityModel(String cityName, Object extra) {
        this.cityName = cityName;
        this.extra = extra;
    }
}
