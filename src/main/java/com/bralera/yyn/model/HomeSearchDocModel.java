/*
 * One document in a search result, holding an id, a type and its display name, a name, an extra
 * int and string, a scheme, integer tags, and a city name and id. String getters go through
 * FormatUtils.nullToEmpty, and getTags creates and stores an empty list when none is set. As a
 * Parcelable it writes and reads its fields in one fixed order, with tags sent as a generic list
 * of Integer.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文 件 名: com.bralera.yyn.model.HomeSearchDocModel
 */
@Keep
public class HomeSearchDocModel implements Parcelable {

    // id
    private String id;
    // 类型
    private String type;
    // 类型中文
    private String type_cn;
    // 名称
    private String name;
    /**
     * A primitive, so it reads as 0 when the data never set it.
     */
    private int extra_int;
    private String extra_string;
    private String scheme;
    // 标签
    private List<Integer> tags;

    private String city;
    private String city_id;

    public HomeSearchDocModel() {
    }

    public String getCity() {
        return FormatUtils.nullToEmpty(city);
    }

    public String getCity_id() {
        return FormatUtils.nullToEmpty(city_id);
    }

    public int getExtra_int() {
        return extra_int;
    }

    public String getExtra_string() {
        return FormatUtils.nullToEmpty(extra_string);
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getScheme() {
        return FormatUtils.nullToEmpty(scheme);
    }

    public List<Integer> getTags() {
        // The new empty list is stored in the field, so items a caller adds to the returned list
        // stay in this model; setTags(null) clears it, and the next call creates a new one.
        if (tags == null) {
            tags = new ArrayList<>();
        }

        return tags;
    }

    public String getType() {
        return FormatUtils.nullToEmpty(type);
    }

    public String getType_cn() {
        return FormatUtils.nullToEmpty(type_cn);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setExtra_int(int extra_int) {
        this.extra_int = extra_int;
    }

    public void setExtra_string(String extra_string) {
        this.extra_string = extra_string;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_cn(String type_cn) {
        this.type_cn = type_cn;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, type, type_cn, name, extra_int, extra_string, scheme, tags, city,
        // city_id. The Parcel constructor must read the same sequence.
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.type_cn);
        dest.writeString(this.name);
        dest.writeInt(this.extra_int);
        dest.writeString(this.extra_string);
        dest.writeString(this.scheme);
        // writeList tags each element with its type, which is why the reading side passes a class
        // loader to readList.
        dest.writeList(this.tags);
        dest.writeString(this.city);
        dest.writeString(this.city_id);
    }

    protected HomeSearchDocModel(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.type_cn = in.readString();
        this.name = in.readString();
        this.extra_int = in.readInt();
        this.extra_string = in.readString();
        this.scheme = in.readString();
        // readList appends into a list it is given instead of returning one, so a fresh ArrayList
        // is made first; as a result tags is never null after unparceling, even if it was null
        // when written.
        this.tags = new ArrayList<>();
        in.readList(this.tags, Integer.class.getClassLoader());
        this.city = in.readString();
        this.city_id = in.readString();
    }

    /**
     * Lets Android rebuild a document from a Parcel or allocate an array for a batch of them.
     */
    public static final Parcelable.Creator<HomeSearchDocModel> CREATOR = new Parcelable
            .Creator<HomeSearchDocModel>() {
        @Override
        public HomeSearchDocModel createFromParcel(Parcel source) {
            return new HomeSearchDocModel(source);
        }

        @Override
        public HomeSearchDocModel[] newArray(int size) {
            return new HomeSearchDocModel[size];
        }
    };
}
