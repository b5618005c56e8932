/*
 * A single chat message: its text and whether the user sent it. It is Parcelable so it can be put
 * into a Bundle or Intent: writeToParcel writes the two fields, and the Parcel constructor reached
 * through CREATOR reads them back in the same order.
 */
package com.bralera.yyn.feature.secretary.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class SecretaryAiModel implements Parcelable {
    private String content;
    /**
     * Defaults to false, so a message built without this flag counts as a reply rather than a user
     * message.
     */
    private boolean isUserMsg = false;

    public String getContent() {
        // Gives an empty string in place of null, so views can set it straight away.
        return FormatUtils.nullToEmpty(content);
    }

    public boolean isUserMsg() {
        return isUserMsg;
    }

    public void setContent(String content) {
        this.content = content;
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
        // The order of writes must match the reads in the Parcel constructor: content first, then
        // the flag.
        dest.writeString(this.content);
        // The boolean is stored as a byte, 1 for true and 0 for false, and read back as true for
        // any non-zero value.
        dest.writeByte((byte) (this.isUserMsg ? 1 : 0));
    }

    public SecretaryAiModel() {
    }

    public SecretaryAiModel(String content, boolean isUserMsg) {
        this.content = content;
        this.isUserMsg = isUserMsg;
    }

    protected SecretaryAiModel(Parcel in) {
        this.content = in.readString();
        this.isUserMsg = in.readByte() != 0;
    }

    /**
     * Parcelable needs this public static CREATOR field to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<SecretaryAiModel> CREATOR = new Creator<SecretaryAiModel>() {
        @Override
        public SecretaryAiModel createFromParcel(Parcel source) {
            return new SecretaryAiModel(source);
        }

        @Override
        public SecretaryAiModel[] newArray(int size) {
            return new SecretaryAiModel[size];
        }
    };
}
