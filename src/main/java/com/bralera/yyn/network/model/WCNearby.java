/*
 * Models a response listing nearby entries as a DataBean with a zoom value, share data, a province
 * warning value and a list of WCData items. Each WCData carries an entry's name, address, ids,
 * location, distance, duration, tags and nested busy and pit objects. A WCData can also be written
 * to a Parcel to pass one entry between Android components. Getters replace null object and list
 * fields with stored defaults, so no object or list getter here returns null, and string getters
 * pass values through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class WCNearby extends NetResponse {

    private DataBean data;

    public DataBean getData() {
        // Lazily creates and stores the payload, so getData().getList() returns an empty list even
        // when the response had no data.
        if (data == null) data = new DataBean();
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {

        /**
         * zoom and provinceWarn read 0 when never set, and provinceWarn is filled from the JSON
         * key province_warn.
         */
        private float zoom;
        private ShareData share;
        private List<WCData> list;
        @SerializedName("province_warn")
        private int provinceWarn;

        public List<WCData> getList() {
            if (list == null) list = new ArrayList<>();
            return list;
        }

        public int getProvinceWarn() {
            return provinceWarn;
        }

        public ShareData getShare() {
            if (share == null) share = new ShareData();
            return share;
        }

        public float getZoom() {
            return zoom;
        }

        public void setList(List<WCData> list) {
            this.list = list;
        }

        public void setProvinceWarn(int provinceWarn) {
            this.provinceWarn = provinceWarn;
        }

        public void setShare(ShareData share) {
            this.share = share;
        }

        public void setZoom(float zoom) {
            this.zoom = zoom;
        }
    }

    @Keep
    public static class WCData implements Parcelable {

        /**
         * Gson maps busy_status, is_ai and icon_type to these differently named fields; the
         * remaining fields use their own names as keys.
         */
        @SerializedName("busy_status")
        private WCBusyStatusBean mBusyStatus;
        @SerializedName("is_ai")
        private int isAi;
        private WCPits pits;
        @SerializedName("icon_type")
        private int iconType;
        private String name;
        private String poi_id;
        private List<String> tags;
        private String addr;
        private String id;
        private String distance;
        private String duration;
        private AppLatLng loc;
        /**
         * Has the same type as pits and gets the same lazy default when missing.
         */
        private WCPits waitings;

        public String getAddr() {
            return FormatUtils.nullToEmpty(addr);
        }

        public WCBusyStatusBean getBusyStatus() {
            if (mBusyStatus == null) mBusyStatus = new WCBusyStatusBean();
            return mBusyStatus;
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

        public int getIsAi() {
            return isAi;
        }

        public AppLatLng getLoc() {
            if (loc == null) loc = new AppLatLng();
            return loc;
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public WCPits getPits() {
            if (pits == null) pits = new WCPits();
            return pits;
        }

        public String getPoi_id() {
            return FormatUtils.nullToEmpty(poi_id);
        }

        public List<String> getTags() {
            if (tags == null) tags = new ArrayList<>();
            return tags;
        }

        public WCPits getWaitings() {
            if (waitings == null) waitings = new WCPits();
            return waitings;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setBusyStatus(WCBusyStatusBean busyStatus) {
            mBusyStatus = busyStatus;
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

        public void setIsAi(int isAi) {
            this.isAi = isAi;
        }

        public void setLoc(AppLatLng loc) {
            this.loc = loc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPits(WCPits pits) {
            this.pits = pits;
        }

        public void setPoi_id(String poi_id) {
            this.poi_id = poi_id;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setWaitings(WCPits waitings) {
            this.waitings = waitings;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes only eight fields, in this order: id, name, addr, isAi, iconType, loc, distance
         * and duration. Busy status, pits, poi_id, tags and waitings are left out, so an entry
         * rebuilt from a Parcel returns fresh defaults for them through its lazy getters.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.addr);
            dest.writeInt(this.isAi);
            dest.writeInt(this.iconType);
            dest.writeParcelable(this.loc, flags);
            dest.writeString(this.distance);
            dest.writeString(this.duration);
        }

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-argument
         * constructor; it leaves every field at its default value.
         */
        public WCData() {
        }

        protected WCData(Parcel in) {
            // Reads the same eight values in the order writeToParcel wrote them. A mismatch shifts
            // the later values; for example, swapping the two int reads would put iconType into
            // isAi.
            this.id = in.readString();
            this.name = in.readString();
            this.addr = in.readString();
            this.isAi = in.readInt();
            this.iconType = in.readInt();
            // Reads loc with AppLatLng's class loader, matching the writeParcelable call. A null
            // loc comes back as null, and getLoc then creates a default.
            this.loc = in.readParcelable(AppLatLng.class.getClassLoader());
            this.distance = in.readString();
            this.duration = in.readString();
        }

        /**
         * Android uses this factory to rebuild WCData and arrays of it from a Parcel.
         */
        public static final Parcelable.Creator<WCData> CREATOR = new Parcelable.Creator<WCData>() {
            @Override
            public WCData createFromParcel(Parcel source) {
                return new WCData(source);
            }

            @Override
            public WCData[] newArray(int size) {
                return new WCData[size];
            }
        };
    }
}
