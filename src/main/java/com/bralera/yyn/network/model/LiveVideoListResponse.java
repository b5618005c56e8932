/*
 * Wraps a network response whose data holds a list of PlayBack items with a context string and a
 * size, and makes both the response and its data Parcelable. The outer writeToParcel writes only
 * data, through writeParcelable, and the private Parcel constructor reads it back with the
 * LiveVideoData class loader. LiveVideoData writes context, size and list and reads them back in
 * the same order. Both Parcel constructors are private, so CREATOR is how either type is built
 * from a Parcel.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.model.PlayBack;
import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;

public class LiveVideoListResponse extends NetResponse implements Parcelable {

    private LiveVideoData data;

    public LiveVideoData getData() {
        return data;
    }

    public void setData(LiveVideoData data) {
        this.data = data;
    }

    @Keep
    public static class LiveVideoData implements Parcelable {
        private String context;
        private int size;
        private ArrayList<PlayBack> list;

        public String getContext() {
            return context;
        }

        public ArrayList<PlayBack> getList() {
            // Returns the field as is, with no empty list substituted, so callers check for null.
            return list;
        }

        public int getSize() {
            return size;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setList(ArrayList<PlayBack> list) {
            this.list = list;
        }

        public void setSize(int size) {
            this.size = size;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.context);
            dest.writeInt(this.size);
            // Written last with writeTypedList, after context and size. createTypedArrayList with
            // PlayBack.CREATOR reads it back and gives null for a null list.
            dest.writeTypedList(this.list);
        }

        private LiveVideoData(Parcel in) {
            this.context = in.readString();
            this.size = in.readInt();
            this.list = in.createTypedArrayList(PlayBack.CREATOR);
        }

        public static final Creator<LiveVideoData> CREATOR = new Creator<LiveVideoData>() {
            @Override
            public LiveVideoData createFromParcel(Parcel source) {
                return new LiveVideoData(source);
            }

            @Override
            public LiveVideoData[] newArray(int size) {
                return new LiveVideoData[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the data field enters the parcel, and a null data is read back as null.
        dest.writeParcelable(this.data, flags);
    }

    private LiveVideoListResponse(Parcel in) {
        this.data = in.readParcelable(LiveVideoData.class.getClassLoader());
    }

    public static final Parcelable.Creator<LiveVideoListResponse> CREATOR = new Parcelable.Creator<LiveVideoListResponse>() {
        @Override
        public LiveVideoListResponse createFromParcel(Parcel source) {
            return new LiveVideoListResponse(source);
        }

        @Override
        public LiveVideoListResponse[] newArray(int size) {
            return new LiveVideoListResponse[size];
        }
    };
}
