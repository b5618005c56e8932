/*
 * Holds the extra display data attached to a secretary message (an avatar status code, an AI title
 * and an optional button given as text plus URL) and carries it across Android Parcels.
 * SecretaryExtModel writes its int and string first, then hands the nested ButtonMoreModel to that
 * class's own writeToParcel. The Parcel constructors of both classes must therefore read back in
 * exactly the same order.
 */
package com.bralera.yyn.feature.secretary.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 按钮组
 */
@Keep
public class SecretaryExtModel implements Parcelable {

    /**
     * These are the values expected in avatar_status; an unset field reads as 0, which matches
     * neither constant.
     */
    public static final int AVATAR_STATUS_NORMAL = 1;
    public static final int AVATAR_STATUS_WENHAO = 2;

    private ButtonMoreModel btn_more;
    private int avatar_status;
    private String ai_title;

    public String getAi_title() {
        return ai_title;
    }

    public void setAi_title(String ai_title) {
        this.ai_title = ai_title;
    }

    public int getAvatar_status() {
        return avatar_status;
    }

    public void setAvatar_status(int avatar_status) {
        this.avatar_status = avatar_status;
    }

    public ButtonMoreModel getBtn_more() {
        return btn_more;
    }

    public void setBtn_more(ButtonMoreModel btn_more) {
        this.btn_more = btn_more;
    }

    public SecretaryExtModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is status, title, button; the Parcel constructor reads in this same order,
        // and swapping any two would load wrong values.
        dest.writeInt(this.avatar_status);
        dest.writeString(this.ai_title);
        dest.writeParcelable(this.btn_more, flags);
    }

    protected SecretaryExtModel(Parcel in) {
        this.avatar_status = in.readInt();
        this.ai_title = in.readString();
        // The class loader of ButtonMoreModel lets readParcelable resolve its CREATOR; a null
        // btn_more written by writeParcelable comes back as null.
        this.btn_more = in.readParcelable(ButtonMoreModel.class.getClassLoader());
    }

    public static final Creator<SecretaryExtModel> CREATOR = new Creator<SecretaryExtModel>() {
        @Override
        public SecretaryExtModel createFromParcel(Parcel source) {
            return new SecretaryExtModel(source);
        }

        @Override
        public SecretaryExtModel[] newArray(int size) {
            return new SecretaryExtModel[size];
        }
    };

    /**
     * Text and URL of the button; both strings are written and read in text-then-URL order, and
     * the getters return the raw fields, which may be null.
     */
    public static class ButtonMoreModel implements Parcelable {
        private String text;
        private String url;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ButtonMoreModel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.url);
        }

        protected ButtonMoreModel(Parcel in) {
            this.text = in.readString();
            this.url = in.readString();
        }

        public static final Creator<ButtonMoreModel> CREATOR = new Creator<ButtonMoreModel>() {
            @Override
            public ButtonMoreModel createFromParcel(Parcel source) {
                return new ButtonMoreModel(source);
            }

            @Override
            public ButtonMoreModel[] newArray(int size) {
                return new ButtonMoreModel[size];
            }
        };
    }
}
