/*
 * Carries share parameters (link, image, title, text, mini-program id and page) and turns them
 * into a ShareInfo for one of two targets: toShareInfoWXApp marks the share as a mini program and
 * adds id and page, while toShareInfoH5 builds a plain link share. Getters normalise nulls through
 * FormatUtils, and the class is Parcelable so it can travel between components.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.utils.FormatUtils;

@Keep
public class ShareData implements Parcelable {

    /**
     * Builds a ShareInfo on every call, even when url, id or page are empty.
     */
    public ShareInfo toShareInfoWXApp() {

        ShareInfo shareInfo = new ShareInfo(getUrl(), getPic(), getTitle());
        shareInfo.setShare_content(getContent());
        shareInfo.setMiniProgram(true);
        shareInfo.setMiniProgramId(getWxapp_id());
        shareInfo.setMiniProgramPath(getPage());

        return shareInfo;
    }

    public ShareInfo toShareInfoH5() {
        // A link share without a URL yields null, so callers must check the result.
        if(TextUtils.isEmpty(getUrl())){
            return null;
        }
        ShareInfo shareInfo = new ShareInfo(getUrl(), getPic(), getTitle());
        shareInfo.setShare_content(getContent());
        shareInfo.setMiniProgram(false);

        return shareInfo;
    }

    private String url;
    private String pic;
    private String title;
    private String content;
    private String wxapp_id;
    private String page;

    public ShareData() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reading is positional, so this field order must match the Parcel constructor below.
        dest.writeString(this.url);
        dest.writeString(this.pic);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.wxapp_id);
        dest.writeString(this.page);
    }

    protected ShareData(Parcel in) {
        this.url = in.readString();
        this.pic = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.wxapp_id = in.readString();
        this.page = in.readString();
    }

    /**
     * Required by Parcelable to recreate instances and arrays.
     */
    public static final Parcelable.Creator<ShareData> CREATOR = new Parcelable.Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel source) {
            return new ShareData(source);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };
}
