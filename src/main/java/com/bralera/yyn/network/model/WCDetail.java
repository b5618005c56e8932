/*
 * Models a response with a detail payload for one entry: name, address, distance, duration, image,
 * location, tags and counts. It also nests busy status, real-time status, pits and route objects.
 * WCDetail.getData and every object and list getter in DataBean replace a null field with a new
 * default instance and keep it, so a chain such as getData().getBusy_status().getMen() never meets
 * a null. String getters go through FormatUtils.nullToEmpty, and int getters return 0 when the
 * value was never set.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WCDetail extends NetResponse {

    private DataBean data;

    public DataBean getData() {
        // Creates and stores an empty DataBean when none is present, so later calls return the
        // same object and setters called on it persist.
        if (data == null) data = new DataBean();
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {

        private WCRoute routes;
        private String name;
        private String duration;
        private WCBusyStatusBean busy_status;
        /**
         * is_ai and complaints_num are primitives and read 0 when never set.
         */
        private int is_ai;
        private String distance;
        private String image_url;
        private WCRealStatus real_status;
        private String id;
        private AppLatLng loc;
        private String addr;
        private String odour_index;
        private int complaints_num;
        private WCPits pits;

        /**
         * Gson fills this field from the JSON key icon_type instead of the field name.
         */
        @SerializedName("icon_type")
        private int iconType;

        private List<String> tags;

        public String getAddr() {
            return FormatUtils.nullToEmpty(addr);
        }

        public WCBusyStatusBean getBusy_status() {
            if (busy_status == null)  busy_status = new WCBusyStatusBean();
            return busy_status;
        }

        public int getComplaints_num() {
            return complaints_num;
        }

        public String getDistance() {
            return FormatUtils.nullToEmpty(distance);
        }

        public String getDuration() {
            return FormatUtils.nullToEmpty(duration);
        }

        public int getIconType() {
            return iconType;
        }

        public String getId() {
            return FormatUtils.nullToEmpty(id);
        }

        public String getImage_url() {
            return FormatUtils.nullToEmpty(image_url);
        }

        public int getIs_ai() {
            return is_ai;
        }

        /**
         * A missing location becomes a default-constructed AppLatLng, which is stored and returned
         * on later calls. Callers cannot use a null check to tell it apart from a received one.
         */
        public AppLatLng getLoc() {
            if (loc == null) loc = new AppLatLng();
            return loc;
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getOdour_index() {
            return FormatUtils.nullToEmpty(odour_index);
        }

        public WCPits getPits() {
            if (pits == null) pits = new WCPits();
            return pits;
        }

        public WCRealStatus getReal_status() {
            if (real_status == null) real_status = new WCRealStatus();
            return real_status;
        }

        public WCRoute getRoutes() {
            if (routes == null) routes = new WCRoute();
            return routes;
        }

        /**
         * Returns the stored list, first creating an empty one if the field is null, so adding
         * tags to the result changes this object.
         */
        public List<String> getTags() {
            if (tags == null) tags = new ArrayList<>();
            return tags;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setBusy_status(WCBusyStatusBean busy_status) {
            this.busy_status = busy_status;
        }

        public void setComplaints_num(int complaints_num) {
            this.complaints_num = complaints_num;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setIconType(int iconType) {
            this.iconType = iconType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setIs_ai(int is_ai) {
            this.is_ai = is_ai;
        }

        public void setLoc(AppLatLng loc) {
            this.loc = loc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOdour_index(String odour_index) {
            this.odour_index = odour_index;
        }

        public void setPits(WCPits pits) {
            this.pits = pits;
        }

        public void setReal_status(WCRealStatus real_status) {
            this.real_status = real_status;
        }

        public void setRoutes(WCRoute routes) {
            this.routes = routes;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
}
