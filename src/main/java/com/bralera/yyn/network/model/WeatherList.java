/*
 * Holds the weather list of a city's scenic spots inside a nested data object, which getData
 * returns as null until set.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Weather;
import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather of the scenic spots of a city.
 */
@Keep
public class WeatherList extends NetResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Starts as an empty list, so getList returns an empty list rather than null unless a
         * parser writes null into it.
         */
        private List<Weather> list = new ArrayList<>();

        public List<Weather> getList() {
            return list;
        }
    }
}
