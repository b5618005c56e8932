/*
 * Maps a page of nearby scenic spots. DataBean pairs the Scenic list with a context string. Each
 * Scenic gives an id, name, image url, grade and distance, all kept as the strings the response
 * carries.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * A page of scenic spots near the user.
 */
@Keep
public class NearbyScenicList extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Returned alongside the page and passed on unchanged; PaginationContext in this package
         * holds a field of the same name as the token of the next page.
         */
        private String context;
        private List<Scenic> list;

        public String getContext() {
            return context;
        }

        public List<Scenic> getList() {
            return list;
        }
    }

    public static class Scenic {
        private String id;
        private String name;
        private String image;
        private String grade;
        /**
         * A string, so any unit or formatting comes with the response and is kept unchanged.
         */
        private String distance;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getGrade() {
            return grade;
        }

        public String getDistance() {
            return distance;
        }
    }
}
