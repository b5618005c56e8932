/*
 * Holds a version's name, description, code and download URL, and passes them between components
 * as a Parcelable; the string getters return empty strings for null fields.
 */
package com.bralera.yyn.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bralera.yyn.utils.FormatUtils;

@SuppressWarnings("all")
public class AppVersion implements Parcelable {
    private String name;
    private String desc;
    private int code;
    private String url;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return FormatUtils.nullToEmpty(desc);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getUrl() {
        return FormatUtils.nullToEmpty(url);
    }

    /**
     * Example: a URL with spaces before "http" passes after trimming, a URL starting with "ftp"
     * fails, and a code of 0 fails.
     */
    public boolean isLegal() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(url) && url.trim().startsWith("http") &&
                code > 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor below, since Parcel reads values back
     * by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeInt(code);
        dest.writeString(url);
    }

    public AppVersion(String name, String desc, int code, String url) {
        this.name = name;
        this.desc = desc;
        this.code = code;
        this.url = url;
    }

    private AppVersion(Parcel in) {
        name = in.readString();
        desc = in.readString();
        code = in.readInt();
        url = in.readString();
    }

    /**
     * Required by Parcelable; Android finds it by the CREATOR name to rebuild instances.
     */
    public static final Creator<AppVersion> CREATOR = new Creator<AppVersion>() {
        @Override
        public AppVersion createFromParcel(Parcel source) {
            return new AppVersion(source);
        }

        @Override
        public AppVersion[] newArray(int size) {
            return new AppVersion[size];
        }
    };
}
