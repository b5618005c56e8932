package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

/**
 * A kind of goods a return can be about.
 */
@Keep
public class ReturnBasicCateGoods implements Parcelable {
    private String code;
    private String value;
    /** The kinds are listed in ascending sort. */
    private Integer sort;
    /** The icons of the chosen and the plain state. */
    private ImageList image_list;
    /** 1 while the kind is the chosen one in the dialog (UI state, not sent by the server). */
    private int selected;

    public ReturnBasicCateGoods() {
    }

    public Integer getSort() {
        return sort;
    }

    public ImageList getImage_list() {
        return image_list;
    }

    public int isSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.value);
        dest.writeValue(this.sort);
        dest.writeString(this.image_list == null ? null : this.image_list.check);
        dest.writeString(this.image_list == null ? null : this.image_list.unCheck);
        dest.writeInt(this.selected);
    }

    protected ReturnBasicCateGoods(Parcel in) {
        this.code = in.readString();
        this.value = in.readString();
        this.sort = (Integer) in.readValue(Integer.class.getClassLoader());
        String check = in.readString();
        String unCheck = in.readString();
        if (check != null || unCheck != null) {
            this.image_list = new ImageList();
            this.image_list.check = check;
            this.image_list.unCheck = unCheck;
        }
        this.selected = in.readInt();
    }

    public static final Creator<ReturnBasicCateGoods> CREATOR = new Creator<ReturnBasicCateGoods>() {
        @Override
        public ReturnBasicCateGoods createFromParcel(Parcel source) {
            return new ReturnBasicCateGoods(source);
        }

        @Override
        public ReturnBasicCateGoods[] newArray(int size) {
            return new ReturnBasicCateGoods[size];
        }
    };

    /**
     * Icon urls of a goods kind: check when chosen, unCheck otherwise.
     */
    @Keep
    public static class ImageList {
        private String check;
        private String unCheck;

        public String getCheck() {
            return check;
        }

        public String getUnCheck() {
            return unCheck;
        }
    }
}
