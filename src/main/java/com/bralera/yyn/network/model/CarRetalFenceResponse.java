/*
 * Response wrapper whose data holds a default location and a list of fence outlines, each given as
 * "latitude,longitude" strings. getLocationList turns those strings into nested lists of
 * LocationBean, one inner list per outline, with the same indexes as the input.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class CarRetalFenceResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private DefaultLocationBean defaultLocation;
        private List<List<String>> locationList;

        public DefaultLocationBean getDefaultLocation() {
            return defaultLocation;
        }

        /**
         * Builds a new nested list on every call, so each call parses the strings again and
         * changes to the result do not reach locationList. A null locationList gives an empty
         * outer list.
         */
        public ArrayList<ArrayList<LocationBean>> getLocationList() {
            ArrayList<ArrayList<LocationBean>> listData = new ArrayList<>();
            if (locationList != null) {
                for (int i = 0; i < locationList.size(); i++) {
                    // The inner list is added before it is filled, so listData.get(i) always
                    // belongs to outline i.
                    listData.add(new ArrayList<LocationBean>());
                    for (int j = 0; j < locationList.get(i).size(); j++) {
                        String location = locationList.get(i).get(j);
                        LocationBean locationBean = new LocationBean();
                        try {
                            // 格式为 "纬度,经度"
                            String[] locationInfo = location.split(",");
                            // Example: "31.23,121.47" splits into "31.23" and "121.47", giving
                            // latitude 31.23 and longitude 121.47.
                            locationBean.setLatitude(Double.parseDouble(locationInfo[0]));
                            locationBean.setLongitude(Double.parseDouble(locationInfo[1]));
                        } catch (Exception e) {
                            // A null entry, a missing comma or a non-numeric part is logged and
                            // not rethrown. If only the longitude fails, the latitude already set
                            // stays on the bean.
                            ErrorLogger.log(e);
                        }
                        // The bean is added even after a parse failure, so each inner list has as
                        // many points as its outline had strings.
                        listData.get(i).add(locationBean);
                    }
                }
            }
            return listData;
        }

        public void setDefaultLocation(DefaultLocationBean defaultLocation) {
            this.defaultLocation = defaultLocation;
        }

        public void setLocationList(List<List<String>> locationList) {
            this.locationList = locationList;
        }
    }
}
