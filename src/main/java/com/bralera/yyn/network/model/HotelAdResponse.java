/*
 * Here data is itself a list. Each entry wraps one AdDateEntry in the field ad_data, not ad_date
 * as in FlightBanner.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The ads of the hotel home page.
 */
@Keep
public class HotelAdResponse extends NetResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private AdDateEntry ad_data;

        public AdDateEntry getAd_data() {
            return ad_data;
        }
    }
}
