/*
 * Parcelable model of extra display data: an avatar status code, a dialog title and an optional
 * nested button with text and url. writeToParcel and the protected Parcel constructor must handle
 * the fields in the same order (int, string, parcelable). The nested ButtonMoreModel parcels its
 * own two strings through the same pattern.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SecretaryExtModel implements Parcelable {

    /**
     * 小助理头像状态 正常/问号状态
     */
    public static final int AVATAR_STATUS_NORMAL = 1;
    /**
     * Neither constant is enforced on avatar_status. Any int passes through unchanged, including
     * the default 0 when the field is never set.
     */
    public static final int AVATAR_STATUS_WENHAO = 2;

    /**
     * 头像状态标识  1:常态  2:问号状态
     */
    private int avatar_status;
    /**
     * 小助理的对话框 标题
     */
    private String ai_title;


    /**
     * May be null. Android's writeParcelable and readParcelable carry a null through parcelling as
     * null.
     */
    private ButtonMoreModel btn_more;

    public ButtonMoreModel getBtn_more() {
        return btn_more;
    }

    public void setBtn_more(ButtonMoreModel btn_more) {
        this.btn_more = btn_more;
    }

    public int getAvatar_status() {
        return avatar_status;
    }

    public void setAvatar_status(int avatar_status) {
        this.avatar_status = avatar_status;
    }

    /**
     * Unlike the other models, these getters return raw fields, so callers can receive null.
     */
    public String getAi_title() {
        return ai_title;
    }

    public void setAi_title(String ai_title) {
        this.ai_title = ai_title;
    }

    public SecretaryExtModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.avatar_status);
        dest.writeString(this.ai_title);
        // writeParcelable records the object's class name before its contents. That is why the
        // reading constructor passes ButtonMoreModel's class loader to readParcelable.
        dest.writeParcelable(this.btn_more, flags);
    }

    /**
     * Reading order mirrors writeToParcel exactly. Reordering either side would misassign fields
     * or fail on the int and parcelable reads.
     */
    protected SecretaryExtModel(Parcel in) {
        this.avatar_status = in.readInt();
        this.ai_title = in.readString();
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
            // text is written before url, and the Parcel constructor below must read them in that
            // same order.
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
