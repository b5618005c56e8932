/*
 * Carries one ranked live entry between Android components as a Parcelable: a name, a live id, a
 * ranking number kept as a string, and an integer count. The Parcel constructor reads name,
 * live_id, ranking_num and then number, the same order writeToParcel writes them. CREATOR builds
 * instances through that constructor. The string getters return "" in place of null.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class RankLiveBean implements Parcelable {

    public static final Parcelable.Creator<RankLiveBean> CREATOR = new Parcelable.Creator<RankLiveBean>() {
        @Override
        public RankLiveBean createFromParcel(Parcel source) {
            return new RankLiveBean(source);
        }

        @Override
        public RankLiveBean[] newArray(int size) {
            return new RankLiveBean[size];
        }
    };

    public RankLiveBean() {
    }

    /**
     * Must stay in step with writeToParcel: name, live_id and ranking_num as strings, then number
     * as an int. Reordering either method misreads every later field.
     */
    protected RankLiveBean(Parcel in) {
        this.name = in.readString();
        this.live_id = in.readString();
        this.ranking_num = in.readString();
        this.number = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.live_id);
        dest.writeString(this.ranking_num);
        dest.writeInt(this.number);
    }

    private String live_id;
    private String name;

    private int number;
    private String ranking_num;

    public String getLive_id() {
        return live_id == null ? "" : live_id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getNumber() {
        return number;
    }

    public String getRanking_num() {
        return FormatUtils.nullToEmpty(ranking_num);
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setRanking_num(String ranking_num) {
        this.ranking_num = ranking_num;
    }
}
