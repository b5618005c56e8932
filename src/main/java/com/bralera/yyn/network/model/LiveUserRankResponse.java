/*
 * Wraps a network response for a user ranking: a current RankingWeekUserBean entry, a banner, and
 * a ranking list. DataBean and its nested BannerBean implement Parcelable so the data can travel
 * through a Parcel. DataBean writes the banner, the list and the current entry in that order, and
 * its Parcel constructor reads them back in the same order. The response class itself is not
 * Parcelable.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.model.RankingWeekUserBean;
import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;

@Keep
public class LiveUserRankResponse extends NetResponse {

    /**
     * Package-private and without a setter. getData returns it as is, so it may be null.
     */
    DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private RankingWeekUserBean current_ranking;
        private BannerBean banner;
        private ArrayList<RankingWeekUserBean> ranking_list;

        public BannerBean getBanner() {
            return banner;
        }

        public RankingWeekUserBean getCurrent_ranking() {
            return current_ranking;
        }

        /**
         * Creates and stores an empty list when the field is null, so items added through the
         * returned list stay on this object.
         */
        public ArrayList<RankingWeekUserBean> getRanking_list() {
            if (ranking_list == null) {
                ranking_list = new ArrayList<>();
            }
            return ranking_list;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public void setCurrent_ranking(RankingWeekUserBean current_ranking) {
            this.current_ranking = current_ranking;
        }

        public void setRanking_list(ArrayList<RankingWeekUserBean> ranking_list) {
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
                // Writes images, url and title in this order. The Parcel constructor below reads
                // them in the same order; changing only one side would put values into the wrong
                // fields.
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
             * Lets readParcelable rebuild a BannerBean from a Parcel. newArray returns an array of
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
            // writeParcelable records the class name before the fields, so readParcelable can find
            // the right Creator. A null banner or current_ranking is written as null and read back
            // as null.
            dest.writeParcelable(this.banner, flags);
            // writeTypedList writes the size and then each element without class names, which is
            // why the read side passes RankingWeekUserBean.CREATOR. A null list reads back as
            // null, not as an empty list.
            dest.writeTypedList(this.ranking_list);
            dest.writeParcelable(this.current_ranking, flags);
        }

        /**
         * Reads in the same order as writeToParcel: banner, list, then current ranking. Any change
         * on one side needs the same change on the other.
         */
        protected DataBean(Parcel in) {
            this.banner = in.readParcelable(BannerBean.class.getClassLoader());
            this.ranking_list = in.createTypedArrayList(RankingWeekUserBean.CREATOR);
            this.current_ranking = in.readParcelable(RankingWeekUserBean.class.getClassLoader());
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
