/*
 * Recommendation block made of a card title and a list of HomeSubRecommendModel entries. getTitle
 * goes through FormatUtils.nullToEmpty, while getList returns the list as stored, possibly null.
 * As a Parcelable it writes the title and then the typed list, and the Parcel constructor reads
 * them back in that order.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.FormatUtils;

import java.util.List;

/**
 * 描述：首页猜你喜欢
 */
public class HomeRecommendModel implements Parcelable {

    // part 卡片标题
    private String title;
    // part 卡片数据
    private List<HomeSubRecommendModel> list;

    public HomeRecommendModel() {
    }

    public List<HomeSubRecommendModel> getList() {
        return list;
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public void setList(List<HomeSubRecommendModel> list) {
        this.list = list;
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
        dest.writeString(this.title);
        // writeTypedList stores only element data, not class names, so the reader must name the
        // element type; here that is HomeSubRecommendModel.CREATOR, and a null list comes back as
        // null.
        dest.writeTypedList(this.list);
    }

    protected HomeRecommendModel(Parcel in) {
        this.title = in.readString();
        this.list = in.createTypedArrayList(HomeSubRecommendModel.CREATOR);
    }

    public static final Parcelable.Creator<HomeRecommendModel> CREATOR = new Parcelable
            .Creator<HomeRecommendModel>() {
        @Override
        public HomeRecommendModel createFromParcel(Parcel source) {
            return new HomeRecommendModel(source);
        }

        @Override
        public HomeRecommendModel[] newArray(int size) {
            return new HomeRecommendModel[size];
        }
    };
}
