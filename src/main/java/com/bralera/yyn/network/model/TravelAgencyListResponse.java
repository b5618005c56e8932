/*
 * Response for one page of TravelAgency entries held in Data.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of travel agencies; context is the next page's token.
 */
@Keep
public class TravelAgencyListResponse extends NetResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String context;
        /**
         * Starts as an empty ArrayList, so getList is not null unless something later sets the
         * field to null.
         */
        private List<TravelAgency> list = new ArrayList<>();

        public String getContext() {
            return context;
        }

        public List<TravelAgency> getList() {
            return list;
        }
    }
}
