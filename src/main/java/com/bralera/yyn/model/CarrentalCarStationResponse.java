/*
 * Network response carrying a list of StationInfoBean and also implementing Parcelable. Only data
 * is written to the parcel, so an unparceled copy carries the station list and none of the
 * inherited NetResponse state.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.StationInfoBean;

import java.util.ArrayList;

public class CarrentalCarStationResponse extends NetResponse implements Parcelable {
    private ArrayList<StationInfoBean> data;

    public CarrentalCarStationResponse() {

    }

    protected CarrentalCarStationResponse(Parcel in) {
        // Rebuilds the list with StationInfoBean.CREATOR, matching writeTypedList on the write
        // side.
        data = in.createTypedArrayList(StationInfoBean.CREATOR);
    }

    public static final Creator<CarrentalCarStationResponse> CREATOR = new Creator<CarrentalCarStationResponse>() {
        @Override
        public CarrentalCarStationResponse createFromParcel(Parcel in) {
            return new CarrentalCarStationResponse(in);
        }

        @Override
        public CarrentalCarStationResponse[] newArray(int size) {
            return new CarrentalCarStationResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Replaces a null list with an empty one stored in the field, so items added through the
     * returned list are kept.
     */
    public ArrayList<StationInfoBean> getData() {
        if (null == data) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(ArrayList<StationInfoBean> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }
}
