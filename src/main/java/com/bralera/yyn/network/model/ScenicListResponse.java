/*
 * Response wrapping a list of Scenic spots in DataBean.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Scenic;
import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The scenic spots of a city or district.
 */
@Keep
public class ScenicListResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * list can be null, because getList returns it as is.
         */
        private List<Scenic> list;

        public List<Scenic> getList() {
            return list;
        }
    }
}
