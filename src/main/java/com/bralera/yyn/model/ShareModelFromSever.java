/*
 * Carries share content as seven strings: link, picture, title, text, mini-program id, page and QR
 * code. The strings can be set one by one and passed between Android components as a Parcelable.
 * Each getter routes its field through FormatUtils.nullToEmpty, but writeToParcel and the Parcel
 * constructor move the raw fields, so a null survives the trip and is only mapped when read. The
 * write order and the read order are the contract between those two methods and must stay
 * identical.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.FormatUtils;

public class ShareModelFromSever implements Parcelable {
    private String url;
    private String pic;
    private String title;
    private String content;
    private String wxapp_id;
    private String page;
    private String wxapp_qrcode;

    /**
     * Every field starts null until a setter runs.
     */
    public ShareModelFromSever() {
    }

    public String getContent() {
        return FormatUtils.nullToEmpty(content);
    }

    public String getPage() {
        return FormatUtils.nullToEmpty(page);
    }

    public String getPic() {
        return FormatUtils.nullToEmpty(pic);
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public String getUrl() {
        return FormatUtils.nullToEmpty(url);
    }

    public String getWxapp_id() {
        return FormatUtils.nullToEmpty(wxapp_id);
    }

    public String getWxapp_qrcode() {
        return FormatUtils.nullToEmpty(wxapp_qrcode);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWxapp_id(String wxapp_id) {
        this.wxapp_id = wxapp_id;
    }

    public void setWxapp_qrcode(String wxapp_qrcode) {
        this.wxapp_qrcode = wxapp_qrcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings go out as url, pic, title, content, wxapp_id, page, wxapp_qrcode. Reordering
        // them here without the same change in the Parcel constructor would put values into the
        // wrong fields.
        dest.writeString(this.url);
        dest.writeString(this.pic);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.wxapp_id);
        dest.writeString(this.page);
        dest.writeString(this.wxapp_qrcode);
    }

    /**
     * Reads the seven strings back in exactly the order writeToParcel wrote them.
     */
    protected ShareModelFromSever(Parcel in) {
        this.url = in.readString();
        this.pic = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.wxapp_id = in.readString();
        this.page = in.readString();
        this.wxapp_qrcode = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Parcelable.Creator<ShareModelFromSever> CREATOR = new Parcelable.Creator<ShareModelFromSever>() {
        @Override
        public ShareModelFromSever createFromParcel(Parcel source) {return new ShareModelFromSever(source);}

        @Override
        public ShareModelFromSever[] newArray(int size) {return new ShareModelFromSever[size];}
    };
}
