/*
 * Wraps a network response for a vote ranking of RankLiveBean entries: the current live entry, a
 * banner, and the ranking list. DataBean and its nested BannerBean implement Parcelable. DataBean
 * writes the banner, the list and the current entry in that order and reads them back in that same
 * order. The response holds data in a package-private field that has only a getter.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.model.RankLiveBean;
import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;

@Keep
public class LiveVoteRankResponse extends NetResponse {

    DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private RankLiveBean current_live;
        private BannerBean banner;
        private ArrayList<RankLiveBean> ranking_list;

        public BannerBean getBanner() {
            return banner;
        }

        public RankLiveBean getCurrent_live() {
            return current_live;
        }

        public ArrayList<RankLiveBean> getRanking_list() {
            // A null field is not replaced here. Each call returns a new empty list that is never
            // stored, so items added to it do not reach this object and ranking_list stays null.
            return ranking_list == null ? new ArrayList<RankLiveBean>() : ranking_list;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public void setCurrent_live(RankLiveBean current_live) {
            this.current_live = current_live;
        }

        public void setRanking_list(ArrayList<RankLiveBean> ranking_list) {
            this.ranking_list = ranking_list;
        }

        public static class BannerBean implements Parcelable {

            private String images;
            private String url;
            private String title;

            public BannerBean() {
            }

            public String getImages() {
                return images;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes images, url and title; the Parcel constructor reads them in this same
                // order, so both sides must change together.
                dest.writeString(this.images);
                dest.writeString(this.url);
                dest.writeString(this.title);
            }

            protected BannerBean(Parcel in) {
                this.images = in.readString();
                this.url = in.readString();
                this.title = in.readString();
            }

            /**
             * Rebuilds a BannerBean from a Parcel for readParcelable. newArray returns an array of
             * the given size filled with null.
             */
            public static final Parcelable.Creator<BannerBean> CREATOR = new Parcelable.Creator<BannerBean>() {
                @Override
                public BannerBean createFromParcel(Parcel source) {
                    return new BannerBean(source);
                }

                @Override
                public BannerBean[] newArray(int size) {
                    return new BannerBean[size];
                }
            };
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each Parcelable field is written with its class name so readParcelable can pick its
            // Creator, and null values are read back as null.
            dest.writeParcelable(this.banner, flags);
            // Writes the raw field rather than going through getRanking_list, so a null list is
            // written as null and read back as null. The read side must supply
            // RankLiveBean.CREATOR because writeTypedList stores no class names.
            dest.writeTypedList(this.ranking_list);
            dest.writeParcelable(this.current_live, flags);
        }

        /**
         * Reads in the same order as writeToParcel: banner, list, then current_live.
         */
        protected DataBean(Parcel in) {
            this.banner = in.readParcelable(BannerBean.class.getClassLoader());
            this.ranking_list = in.createTypedArrayList(RankLiveBean.CREATOR);
            this.current_live = in.readParcelable(RankLiveBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
