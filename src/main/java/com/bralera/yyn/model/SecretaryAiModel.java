/*
 * Holds one chat message as its text plus a flag marking whether the user sent it. It is
 * Parcelable, so the two fields are written and read back in a fixed order.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.CommonUtils2;

public class SecretaryAiModel implements Parcelable {

    private String content;

    private boolean isUserMsg = false;


    public SecretaryAiModel() {
    }

    /**
     * Must read in the same order writeToParcel writes: the string first, then the byte. Any
     * non-zero byte maps back to true.
     */
    protected SecretaryAiModel(Parcel in) {
        content = in.readString();
        isUserMsg = in.readByte() != 0;
    }

    public SecretaryAiModel(String content, boolean isUserMsg) {
        this.content = content;
        this.isUserMsg = isUserMsg;
    }

    /**
     * Only this getter applies nullToEmpty. writeToParcel writes the raw field, so a null content
     * survives parcelling as null.
     */
    public String getContent() {
        return CommonUtils2.nullToEmpty(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isUserMsg() {
        return isUserMsg;
    }

    public void setUserMsg(boolean userMsg) {
        isUserMsg = userMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeByte((byte) (isUserMsg ? 1 : 0));
    }

    public static final Creator<SecretaryAiModel> CREATOR = new Creator<SecretaryAiModel>() {
        @Override
        public SecretaryAiModel createFromParcel(Parcel in) {
            return new SecretaryAiModel(in);
        }

        @Override
        public SecretaryAiModel[] newArray(int size) {
            return new SecretaryAiModel[size];
        }
    };
}
