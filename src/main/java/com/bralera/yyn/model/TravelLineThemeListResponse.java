/*
 * Wraps a network response whose payload is a DataBean holding a theme's text, image, color
 * strings, tab list and line items. DataBean is Parcelable so the payload can be handed between
 * Android components. Its writeToParcel and its Parcel constructor must handle the six fields in
 * the same order: context, title, secondaryTopic, list, image, colors. Its getters turn null
 * strings into empty strings and turn null lists into new lists that they keep, while getColorInts
 * converts the color strings into packed color ints through Color.parseColor.
 */
package com.bralera.yyn.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.network.NetResponse;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class TravelLineThemeListResponse extends NetResponse {

    /**
     * Null until set, and getData returns it unchanged, so callers must check for null themselves.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        /**
         * Rebuilds a DataBean through the Parcel constructor; only this payload is Parcelable, not
         * the enclosing response.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        private String context;
        private String title;
        private List<TabBean> secondaryTopic;
        /**
         * The element type comes from TravelLineItemResponse so that its CREATOR can be reused
         * when reading the parcel.
         */
        private List<TravelLineItemResponse.LineBean> list;
        private String image;
        private List<String> colors;

        public DataBean() {
        }

        /**
         * Returns at least two color ints. Null or empty colors give two zeros. One color is
         * duplicated, so ["#FF0000"] gives two equal ints. Several colors give one int each, so
         * three strings give an array of length three. If any string fails to parse, the exception
         * is logged and two zeros are returned instead of a partly filled array.
         */
        public int[] getColorInts() {
            int[] colors = new int[2];

            if (this.colors == null || this.colors.size() == 0) {
                return colors;
            }

            if (this.colors.size() == 1) {
                try {
                    colors[0] = Color.parseColor(this.colors.get(0));
                    colors[1] = colors[0];
                } catch (IllegalArgumentException e) {
                    ErrorLogger.log(e);
                }

                return colors;
            } else {
                // A fresh array sized to the list replaces the two-slot default so that every
                // parsed color fits.
                colors = new int[this.colors.size()];
                try {
                    for (int i = 0; i < this.colors.size(); i++) {

                        colors[i] = Color.parseColor(this.colors.get(i));
                    }
                } catch (IllegalArgumentException e) {
                    ErrorLogger.log(e);
                    // Drops any colors parsed before the failing entry.
                    colors = new int[2];
                }

                return colors;
            }
        }


        /**
         * On the first call with no list set, creates and stores an empty list, so later edits to
         * the returned list stay on this bean.
         */
        public List<String> getColors() {
            if (colors == null) {
                colors = new ArrayList<>();
            }
            return colors;
        }

        public String getContext() {
            return context == null ? "" : context;
        }

        public String getImage() {
            return image == null ? "" : image;
        }

        public List<TravelLineItemResponse.LineBean> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public List<TabBean> getSecondaryTopic() {
            if (secondaryTopic == null) {
                secondaryTopic = new ArrayList<>();
            }
            return secondaryTopic;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setColors(List<String> colors) {
            this.colors = colors;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setList(List<TravelLineItemResponse.LineBean> list) {
            this.list = list;
        }

        public void setSecondaryTopic(List<TabBean> secondaryTopic) {
            this.secondaryTopic = secondaryTopic;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.context);
            dest.writeString(this.title);
            dest.writeTypedList(this.secondaryTopic);
            dest.writeTypedList(this.list);
            dest.writeString(this.image);
            // Read back with createStringArrayList as the constructor's last step; both methods
            // must keep the same order.
            dest.writeStringList(this.colors);
        }

        protected DataBean(Parcel in) {
            this.context = in.readString();
            this.title = in.readString();
            this.secondaryTopic = in.createTypedArrayList(TabBean.CREATOR);
            this.list = in.createTypedArrayList(TravelLineItemResponse.LineBean.CREATOR);
            this.image = in.readString();
            this.colors = in.createStringArrayList();
        }
    }

}
