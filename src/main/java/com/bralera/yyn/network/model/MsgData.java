package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

/**
 * The voice prompts of the voice complaint to download.
 */
@Keep
public class MsgData implements Parcelable {
    private String down_voice;
    private String sub_down_voice;

    public MsgData() {
    }

    public String getDown_voice() {
        return down_voice;
    }

    public String getSub_down_voice() {
        return sub_down_voice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.down_voice);
        dest.writeString(this.sub_down_voice);
    }

    protected MsgData(Parcel in) {
        this.down_voice = in.readString();
        this.sub_down_voice = in.readString();
    }

    public static final Creator<MsgData> CREATOR = new Creator<MsgData>() {
        @Override
        public MsgData createFromParcel(Parcel source) {
            return new MsgData(source);
        }

        @Override
        public MsgData[] newArray(int size) {
            return new MsgData[size];
        }
    };
}
