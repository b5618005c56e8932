package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The toilets of a scenic area on the guide map.
 */
@Keep
public class MapScenicWCResp extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CityWC> list;

        public List<CityWC> getList() {
            return list;
        }
    }

    public static class CityWC {
        private String id;
        private String name;
        private String pic;
        private String addr;
        private AppLatLng loc;
        /** 0 when the toilet reports no occupancy data. */
        private int is_ai;
        private WCBusyStatusBean busy_status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getAddr() {
            return addr;
        }

        public AppLatLng getLoc() {
            return loc;
        }

        public int getIs_ai() {
            return is_ai;
        }

        /**
         * Never null: a missing status reads as an empty one, as in WCDetail.
         */
        public WCBusyStatusBean getBusy_status() {
            if (busy_status == null) busy_status = new WCBusyStatusBean();
            return busy_status;
        }
    }
}
