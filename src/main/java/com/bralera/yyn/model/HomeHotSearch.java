/*
 * Groups the data of a home search hint and sends it through a Parcel: one HomeHotSearchHotwords
 * object and a list of HomeHotSearchHotScenic entries. The getters return the fields as stored, so
 * either can be null.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeHotSearch implements Parcelable {
    private HomeHotSearchHotwords hot_words;
    private List<HomeHotSearchHotScenic> recommend_scenics;

    public HomeHotSearch() {
    }

    public HomeHotSearchHotwords getHot_words() {
        return hot_words;
    }

    public List<HomeHotSearchHotScenic> getRecommend_scenics() {
        return recommend_scenics;
    }

    public void setHot_words(HomeHotSearchHotwords hot_words) {
        this.hot_words = hot_words;
    }

    public void setRecommend_scenics(List<HomeHotSearchHotScenic> recommend_scenics) {
        this.recommend_scenics = recommend_scenics;
    }

    public static final Creator<HomeHotSearch> CREATOR = new Creator<HomeHotSearch>() {
        @Override
        public HomeHotSearch createFromParcel(Parcel in) {
            return new HomeHotSearch(in);
        }

        @Override
        public HomeHotSearch[] newArray(int size) {
            return new HomeHotSearch[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its content, and the constructor
        // reads it back with readParcelable using the HomeHotSearchHotwords class loader. The list
        // follows, written element by element and rebuilt with HomeHotSearchHotScenic.CREATOR.
        dest.writeParcelable(hot_words, flags);
        dest.writeTypedList(recommend_scenics);
    }

    protected HomeHotSearch(Parcel in) {
        hot_words = in.readParcelable(HomeHotSearchHotwords.class.getClassLoader());
        recommend_scenics = in.createTypedArrayList(HomeHotSearchHotScenic.CREATOR);
    }
}
