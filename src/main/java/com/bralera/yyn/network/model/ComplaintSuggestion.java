/*
 * Carries one page of complaint subjects: data holds a Pagination and a list of Suggestion rows.
 * Suggestion is the only Parcelable type here, so a chosen row can be passed between Android
 * components in a Bundle or Intent, while the page wrappers stay plain read-only data. Suggestion
 * also has a public no-argument constructor and setters, so a row can be built or edited by hand
 * before it is passed on.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * Subjects a complaint can be about (merchants, agencies, guides), one page.
 */
@Keep
public class ComplaintSuggestion extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Pagination pagination;
        private List<Suggestion> list;

        public Pagination getPagination() {
            return pagination;
        }

        public List<Suggestion> getList() {
            return list;
        }
    }

    /**
     * Pagination comes with each page; context is a string and page_size an int that reads 0 when
     * it was never set.
     */
    public static class Pagination {
        private String context;
        private int page_size;

        public String getContext() {
            return context;
        }

        public int getPage_size() {
            return page_size;
        }
    }

    /**
     * All eight string fields of Suggestion are written and read in the same order through the
     * parcel; a new field must go at the same place in both writeToParcel and the Parcel
     * constructor, or every later field would shift into the wrong slot.
     */
    public static class Suggestion implements Parcelable {
        private String type;
        private String title;
        private String subtitle;
        private String params;
        private String city;
        private String city_id;
        private String district;
        private String district_id;

        public Suggestion() {
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(String district_id) {
            this.district_id = district_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, so a row with missing fields still makes the round trip,
            // each null coming back as null.
            dest.writeString(this.type);
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
            dest.writeString(this.params);
            dest.writeString(this.city);
            dest.writeString(this.city_id);
            dest.writeString(this.district);
            dest.writeString(this.district_id);
        }

        protected Suggestion(Parcel in) {
            this.type = in.readString();
            this.title = in.readString();
            this.subtitle = in.readString();
            this.params = in.readString();
            this.city = in.readString();
            this.city_id = in.readString();
            this.district = in.readString();
            this.district_id = in.readString();
        }

        /**
         * The parcel framework looks up this static field by its name to rebuild rows; newArray
         * only sizes an array that holds nulls.
         */
        public static final Creator<Suggestion> CREATOR = new Creator<Suggestion>() {
            @Override
            public Suggestion createFromParcel(Parcel source) {
                return new Suggestion(source);
            }

            @Override
            public Suggestion[] newArray(int size) {
                return new Suggestion[size];
            }
        };
    }
}
