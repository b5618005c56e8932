package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The places of one kind near a point of a city (scenic spots, toilets, parking, hospitals …) as
 * the city map guide lists them.
 */
@Keep
public class MapCityPlaces {
    private List<Place> list;

    public List<Place> getList() {
        return list;
    }

    @Keep
    public static class Place {
        private String id;
        private String name;
        private String addr;
        private String pic;
        private String distance;
        private AppLatLng loc;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddr() {
            return addr;
        }

        public String getPic() {
            return pic;
        }

        public String getDistance() {
            return distance;
        }

        public AppLatLng getLoc() {
            return loc;
        }
    }
}
