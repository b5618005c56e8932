/*
 * Describes one scenic spot (id, name, grade, image and audio scheme) and passes it between
 * Android components as a Parcelable. Every getter hands its field to CommonUtils2.nullToEmpty
 * instead of returning it raw, while writeToParcel and the Parcel constructor move the raw
 * strings. Both sides must keep the same five-string order.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.CommonUtils2;

public class SecretaryScenicModel implements Parcelable {

    private String id;  //景区ID
    private String name; //景区名称
    private String grade; //景区等级
    private String image; //图片地址
    private String audio_scheme; //音频详情

    /**
     * Only the stored field can be null; callers receive whatever nullToEmpty returns for it.
     */
    public String getId() {
        return CommonUtils2.nullToEmpty(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return CommonUtils2.nullToEmpty(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrade() {
        return CommonUtils2.nullToEmpty(grade);
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getImage() {
        return CommonUtils2.nullToEmpty(image);
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * audio_scheme has no setter; within this class only the Parcel constructor fills it.
     */
    public String getAudioScheme() {
        return CommonUtils2.nullToEmpty(audio_scheme);
    }

    public SecretaryScenicModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(grade);
        dest.writeString(image);
        dest.writeString(audio_scheme);
    }

    public static final Creator<SecretaryScenicModel> CREATOR = new Creator<SecretaryScenicModel>() {
        @Override
        public SecretaryScenicModel createFromParcel(Parcel in) {
            return new SecretaryScenicModel(in);
        }

        @Override
        public SecretaryScenicModel[] newArray(int size) {
            return new SecretaryScenicModel[size];
        }
    };

    /**
     * Reads the five strings in the order writeToParcel wrote them; nulls survive the round trip
     * unchanged and are only passed through nullToEmpty by the getters.
     */
    protected SecretaryScenicModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        grade = in.readString();
        image = in.readString();
        audio_scheme = in.readString();
    }
}
