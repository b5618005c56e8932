/*
 * Maps the guided routes of a scenic area. data holds an ArrayList of ScenicLine. Each line
 * carries a name, a description, the road_point coordinates that trace its path and the Audio
 * points of interest along it. Every member is a getter over a parsed field.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Audio;
import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The guided routes of a scenic area.
 */
@Keep
public class MapScenicLineResp extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<ScenicLine> list;

        public ArrayList<ScenicLine> getList() {
            return list;
        }
    }

    public static class ScenicLine {
        private String name;
        private String desc;
        private List<AppLatLng> road_point;
        private List<Audio> pois;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Returns the list as stored, so it is null when the response had no points.
         */
        public List<AppLatLng> getRoad_point() {
            return road_point;
        }

        public List<Audio> getPois() {
            return pois;
        }
    }
}
