/*
 * Holds one weekly ranking row: an integer count, a uid, an integer rank, and a nested
 * RankUserBean with the user's nick and head image URL. The outer and nested classes are both
 * Parcelables, and each constructor reads fields in the order its writeToParcel writes them. The
 * outer class writes the nested user with writeParcelable and reads it back with the nested
 * class's loader. Only getUid substitutes "" for null; getUser and the nested getters can return
 * null.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class RankingWeekUserBean implements Parcelable {

    public static final Parcelable.Creator<RankingWeekUserBean> CREATOR = new Parcelable.Creator<RankingWeekUserBean>() {
        @Override
        public RankingWeekUserBean createFromParcel(Parcel source) {
            return new RankingWeekUserBean(source);
        }

        @Override
        public RankingWeekUserBean[] newArray(int size) {
            return new RankingWeekUserBean[size];
        }
    };

    public RankingWeekUserBean() {
    }

    protected RankingWeekUserBean(Parcel in) {
        this.number = in.readInt();
        this.uid = in.readString();
        this.ranking_num = in.readInt();
        // readParcelable needs RankUserBean's class loader to find its CREATOR. A null user
        // written by writeParcelable reads back as null.
        this.user = in.readParcelable(RankUserBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.number);
        dest.writeString(this.uid);
        dest.writeInt(this.ranking_num);
        // Passes the incoming flags through, so the nested user is written under the same parcel
        // flags as this object.
        dest.writeParcelable(this.user, flags);
    }

    private int number;
    private String uid;
    private int ranking_num;

    private RankUserBean user;

    public int getNumber() {
        return number;
    }

    public int getRanking_num() {
        return ranking_num;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public RankUserBean getUser() {
        return user;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setRanking_num(int ranking_num) {
        this.ranking_num = ranking_num;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser(RankUserBean user) {
        this.user = user;
    }

    /**
     * Display data for the ranked user. It parcels nick and then head_img_url, and reads them back
     * in the same order.
     */
    public static class RankUserBean implements Parcelable {

        private String nick;
        private String head_img_url;

        public static final Parcelable.Creator<RankUserBean> CREATOR = new Parcelable.Creator<RankUserBean>() {
            @Override
            public RankUserBean createFromParcel(Parcel source) {
                return new RankUserBean(source);
            }

            @Override
            public RankUserBean[] newArray(int size) {
                return new RankUserBean[size];
            }
        };

        public RankUserBean() {
        }

        protected RankUserBean(Parcel in) {
            this.nick = in.readString();
            this.head_img_url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nick);
            dest.writeString(this.head_img_url);
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getNick() {
            return nick;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
    }

}
