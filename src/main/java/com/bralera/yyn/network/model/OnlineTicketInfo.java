/*
 * Describes an online ticket: a team number, start and end dates, an H5 URL and an OrderClickInfo
 * action. String getters go through FormatUtils.nullToEmpty, while getClick returns the object as
 * stored. It is Parcelable. writeToParcel writes team_no, h5_url, team_start_date and
 * team_end_date in that order, and the Parcel constructor reads them back in the same order.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.FormatUtils;

public class OnlineTicketInfo implements Parcelable {
    private OrderClickInfo click;
    private String h5_url;
    private String team_end_date;
    private String team_no;
    private String team_start_date;

    /**
     * OrderData.getOnline_ticket uses this constructor to make an empty instance when an order has
     * no online ticket block.
     */
    public OnlineTicketInfo() {
    }

    public OrderClickInfo getClick() {
        return click;
    }

    public String getH5_url() {
        return FormatUtils.nullToEmpty(h5_url);
    }

    public String getTeam_end_date() {
        return FormatUtils.nullToEmpty(team_end_date);
    }

    public String getTeam_no() {
        return FormatUtils.nullToEmpty(team_no);
    }

    public String getTeam_start_date() {
        return FormatUtils.nullToEmpty(team_start_date);
    }

    public void setClick(OrderClickInfo click) {
        this.click = click;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public void setTeam_end_date(String team_end_date) {
        this.team_end_date = team_end_date;
    }

    public void setTeam_no(String team_no) {
        this.team_no = team_no;
    }

    public void setTeam_start_date(String team_start_date) {
        this.team_start_date = team_start_date;
    }

    /**
     * The Android framework looks this field up by name; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<OnlineTicketInfo> CREATOR = new Creator<OnlineTicketInfo>() {
        @Override
        public OnlineTicketInfo createFromParcel(Parcel in) {
            return new OnlineTicketInfo(in);
        }

        @Override
        public OnlineTicketInfo[] newArray(int size) {
            return new OnlineTicketInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any field added here needs a matching read at the same position in
        // OnlineTicketInfo(Parcel), or every later value shifts into the wrong field.
        parcel.writeString(this.team_no);
        parcel.writeString(this.h5_url);
        parcel.writeString(this.team_start_date);
        parcel.writeString(this.team_end_date);
    }

    protected OnlineTicketInfo(Parcel parcel) {
        this.team_no = parcel.readString();
        this.h5_url = parcel.readString();
        this.team_start_date = parcel.readString();
        this.team_end_date = parcel.readString();

    }
}
