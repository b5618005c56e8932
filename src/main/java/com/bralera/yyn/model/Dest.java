/*
 * Carries one destination city record and passes it between Android components as a Parcelable:
 * its id, names, banner images, live channel, visitor count, slogan, scenic text and an optional
 * list of ArticleEntityV3 items. Most string getters pass the raw field through
 * FormatUtils.nullToEmpty, and some expose it under another name: getCityId reads id, getPeopleNum
 * reads visitor_count and getThumbUrl reads banner_thumb. The parcel carries only the twelve
 * string fields, so item_type and list are not kept by writeToParcel and the Parcel constructor.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.network.model.ArticleEntityV3;
import com.bralera.yyn.utils.FormatUtils;

import java.util.List;

@Keep
public class Dest implements Parcelable {
    String id;
    String name;
    String abbr;
    String brief;
    String ename;
    String banner_origin;
    String banner_thumb;
    String live_name;
    String live_id;
    String visitor_count;
    String slogan;
    String scenics;
    String item_type;
    List<ArticleEntityV3> list;

    public Dest() {
    }

    public String getAbbr() {
        return FormatUtils.nullToEmpty(abbr);
    }

    public String getBannerOrigin() {
        return FormatUtils.nullToEmpty(banner_origin);
    }

    public String getCityId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getCityName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getEname() {
        return FormatUtils.nullToEmpty(ename);
    }

    /**
     * Unlike most string getters this one returns the raw field, so it can be null, and it is
     * always null on an instance rebuilt from a Parcel.
     */
    public String getItem_type() {
        return item_type;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<ArticleEntityV3> getList() {
        return list;
    }

    public String getLiveId() {
        return FormatUtils.nullToEmpty(live_id);
    }

    public String getLiveName() {
        return FormatUtils.nullToEmpty(live_name);
    }

    public String getPeopleNum() {
        return FormatUtils.nullToEmpty(visitor_count);
    }

    public String getScenics() {
        return FormatUtils.nullToEmpty(scenics);
    }

    public String getSlogan() {
        return FormatUtils.nullToEmpty(slogan);
    }

    public String getThumbUrl() {
        return FormatUtils.nullToEmpty(banner_thumb);
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setList(List<ArticleEntityV3> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.abbr);
        parcel.writeString(this.brief);
        parcel.writeString(this.ename);
        parcel.writeString(this.banner_origin);
        parcel.writeString(this.banner_thumb);
        parcel.writeString(this.live_name);
        parcel.writeString(this.live_id);
        parcel.writeString(this.visitor_count);
        parcel.writeString(this.slogan);
        parcel.writeString(this.scenics);
    }

    public static final Creator<Dest> CREATOR = new Creator<Dest>() {
        @Override
        public Dest createFromParcel(Parcel parcel) {
            return new Dest(parcel);
        }

        @Override
        public Dest[] newArray(int i) {
            return new Dest[i];
        }
    };

    protected Dest(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.abbr = parcel.readString();
        this.brief = parcel.readString();
        this.ename = parcel.readString();
        this.banner_origin = parcel.readString();
        this.banner_thumb = parcel.readString();
        this.live_name = parcel.readString();
        this.live_id = parcel.readString();
        this.visitor_count = parcel.readString();
        this.slogan = parcel.readString();
        this.scenics = parcel.readString();
    }
}
