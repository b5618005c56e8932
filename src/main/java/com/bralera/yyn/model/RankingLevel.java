/*
 * Pairs a live id with an integer ranking level and parcels the two for transfer between Android
 * components. writeToParcel writes the int first and then the string, and the Parcel constructor
 * reads them back in that same order. getLive_id returns "" when the id is null.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class RankingLevel implements Parcelable {

    public static final Parcelable.Creator<RankingLevel> CREATOR = new Parcelable.Creator<RankingLevel>() {
        @Override
        public RankingLevel createFromParcel(Parcel source) {
            return new RankingLevel(source);
        }

        @Override
        public RankingLevel[] newArray(int size) {
            return new RankingLevel[size];
        }
    };

    public RankingLevel() {
    }

    /**
     * The int is written first, so reading the string before it here would misalign the parcel.
     */
    protected RankingLevel(Parcel in) {
        this.ranking_level = in.readInt();
        this.live_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ranking_level);
        dest.writeString(this.live_id);
    }

    private int ranking_level;
    private String live_id;

    public String getLive_id() {
        return live_id == null ? "" : live_id;
    }

    public int getRanking_level() {
        return ranking_level;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setRanking_level(int ranking_level) {
        this.ranking_level = ranking_level;
    }
}
