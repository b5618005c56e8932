package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

/**
 * A node of the voice complaint (or return goods) conversation. type tells what the user answers
 * with (ReturnGoodsVoiceOperatingType: input, images, checkbox, choose, phone ...); key_name is the
 * key the answer is submitted under. A node has two wordings: name with its recorded prompt
 * down_voice, and sub_name with sub_down_voice; is_sub records which one the node is showing.
 * sub_type is set on nodes that have a second kind of answer.
 */
@Keep
public class MsgData implements Parcelable {
    private String type;
    private String sub_type;
    private String key_name;
    private String name;
    private String sub_name;
    private String tips;
    private String down_voice;
    private String sub_down_voice;
    private boolean is_sub;

    public MsgData() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDown_voice() {
        return down_voice;
    }

    public String getSub_down_voice() {
        return sub_down_voice;
    }

    public boolean getIs_sub() {
        return is_sub;
    }

    public void setIs_sub(boolean is_sub) {
        this.is_sub = is_sub;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.sub_type);
        dest.writeString(this.key_name);
        dest.writeString(this.name);
        dest.writeString(this.sub_name);
        dest.writeString(this.tips);
        dest.writeString(this.down_voice);
        dest.writeString(this.sub_down_voice);
        dest.writeByte(this.is_sub ? (byte) 1 : (byte) 0);
    }

    protected MsgData(Parcel in) {
        this.type = in.readString();
        this.sub_type = in.readString();
        this.key_name = in.readString();
        this.name = in.readString();
        this.sub_name = in.readString();
        this.tips = in.readString();
        this.down_voice = in.readString();
        this.sub_down_voice = in.readString();
        this.is_sub = in.readByte() != 0;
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
