/*
 * Models a flight product list response whose payload sits in a nested Data object holding ids, a
 * post policy, product entries, stop details and tags. Most getters create an empty ArrayList or
 * Data on first call and keep it, so callers get a live container instead of null; most string
 * getters pass their value through CommonUtils2.nullToEmpty. PostPolicy and MoreCost implement
 * Parcelable so they can travel through an Android Parcel, and each must read fields back in
 * exactly the order it writes them.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FlightProductList extends NetResponse {

    private Data data;

    /**
     * The new Data is stored in the field, so values set on the returned object stay on this
     * response and later calls return the same instance.
     */
    public Data getData() {
        if (data == null) {
            data = new Data();
        }

        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Keep
    public static class Data {

        private String sid;
        private String flight_id;
        private PostPolicy post_policy;
        private List<FlightProduct> list;
        private List<FlightStopInfo> flight_stop_info;
        private String tags;

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        /**
         * The created list is stored, so items added to the returned list stay on this Data.
         */
        public List<FlightProduct> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<FlightProduct> list) {
            this.list = list;
        }

        public String getSid() {
            return CommonUtils2.nullToEmpty(sid);
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getFlight_id() {
            return CommonUtils2.nullToEmpty(flight_id);
        }

        public void setFlight_id(String flight_id) {
            this.flight_id = flight_id;
        }

        public PostPolicy getPost_policy() {
            return post_policy;
        }

        public void setPost_policy(PostPolicy post_policy) {
            this.post_policy = post_policy;
        }

        /**
         * The list is created on first call and stored, as in getList.
         */
        public List<FlightStopInfo> getFlight_stop_info() {
            if (flight_stop_info == null) {
                flight_stop_info = new ArrayList<>();
            }

            return flight_stop_info;
        }

        public void setFlight_stop_info(List<FlightStopInfo> flight_stop_info) {
            this.flight_stop_info = flight_stop_info;
        }

    }

    /**
     * Carries a note, a description, a default cost and a list of extra costs that each pair a
     * cost with a city id.
     */
    @Keep
    public static class PostPolicy implements Parcelable {

        private String note;
        private int default_cost;

        private String desc;

        private List<MoreCost> more_cost;

        public String getNote() {
            return CommonUtils2.nullToEmpty(note);
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getDefault_cost() {
            return default_cost;
        }

        public void setDefault_cost(int default_cost) {
            this.default_cost = default_cost;
        }

        public List<MoreCost> getMore_cost() {
            if (more_cost == null) {
                more_cost = new ArrayList<>();
            }
            return more_cost;
        }

        public void setMore_cost(List<MoreCost> more_cost) {
            this.more_cost = more_cost;
        }

        public String getDesc() {
            return CommonUtils2.nullToEmpty(desc);
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is note, desc, default_cost, more_cost, which is not the field
            // declaration order. The Parcel constructor must read in this same order, or values
            // land in the wrong fields.
            dest.writeString(this.note);
            dest.writeString(this.desc);
            dest.writeInt(this.default_cost);
            // This writes the field directly, not getMore_cost(), so a list that was never set
            // stays null here.
            dest.writeTypedList(this.more_cost);
        }

        public PostPolicy() {
        }

        /**
         * When more_cost was null on writing, createTypedArrayList gives null back; getMore_cost()
         * then replaces it with an empty list.
         */
        protected PostPolicy(Parcel in) {
            this.note = in.readString();
            this.desc = in.readString();
            this.default_cost = in.readInt();
            this.more_cost = in.createTypedArrayList(MoreCost.CREATOR);
        }

        /**
         * Android looks up this public static CREATOR field to rebuild a PostPolicy from a Parcel,
         * and newArray creates typed arrays of it.
         */
        public static final Parcelable.Creator<PostPolicy> CREATOR = new Parcelable.Creator<PostPolicy>() {
            @Override
            public PostPolicy createFromParcel(Parcel source) {
                return new PostPolicy(source);
            }

            @Override
            public PostPolicy[] newArray(int size) {
                return new PostPolicy[size];
            }
        };
    }


    @Keep
    public static class MoreCost implements Parcelable {

        private int cost;
        private String city_id;

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        /**
         * Unlike the string getters of Data and PostPolicy, this returns city_id as stored, so it
         * can be null.
         */
        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The cost is written before city_id, and the Parcel constructor reads them back in
            // that order.
            dest.writeInt(this.cost);
            dest.writeString(this.city_id);
        }

        public MoreCost() {
        }

        protected MoreCost(Parcel in) {
            this.cost = in.readInt();
            this.city_id = in.readString();
        }

        public static final Parcelable.Creator<MoreCost> CREATOR = new Creator<MoreCost>() {
            @Override
            public MoreCost createFromParcel(Parcel source) {
                return new MoreCost(source);
            }

            @Override
            public MoreCost[] newArray(int size) {
                return new MoreCost[size];
            }
        };
    }
}
