/*
 * Holds one travel line item that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. The getters keep absent JSON values away from callers: most string
 * getters go through FormatUtils.nullToEmpty, getSpecial_tag substitutes an empty string itself,
 * and getTags creates and stores an empty list. The integer base price is offered raw and as two
 * conversions divided by 100. writeToParcel and the Parcel constructor must stay in the same field
 * order, and init copies a subset of fields from another instance in place.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;

@Keep
public class TravelLine implements Parcelable {
    private String id;

    private String agency_id;

    private String name;

    private ArrayList<String> tags;

    private String cover_img;

    private int sign_num;

    /**
     * Integer amount that the two yuan getters divide by 100; for example 12345 becomes "123.45"
     * in one and 123 in the other.
     */
    private int base_price;

    private String detail_url;

    private int confirm;

    private int confirm_time;

    private String special_tag;

    private int is_contract;

    /**
     * The JSON key is ad_data while the field is ad_date, and SerializedName maps one to the
     * other; isAd returns true whenever this object is present.
     */
    @SerializedName("ad_data")
    private AdDateEntry ad_date;

    private String dept_city;

    private String line_type;

    private String travel_type;

    private String real_travel;

    private String item_url;

    private String image;

    private String price;

    public AdDateEntry getAd_date() {
        return ad_date;
    }

    public String getAgency_id() {
        return FormatUtils.nullToEmpty(agency_id);
    }

    public int getBase_price() {
        return base_price;
    }

    /**
     * Float division keeps the fraction: 12345 becomes 123.45F, which is handed to
     * FormatUtils.formatDoubleWith with the pattern "#.##".
     */
    public String getBase_price_yuan() {
        return FormatUtils.formatDoubleWith(base_price / 100F, "#.##");
    }

    /**
     * Integer division truncates toward zero, so 12399 yields 123 and -150 yields -1.
     */
    public int getBase_price_yuan_int() {
        return base_price / 100;
    }

    public int getConfirm_time() {
        return confirm_time;
    }

    public String getCover_img() {
        return FormatUtils.nullToEmpty(cover_img);
    }

    public String getDept_city() {
        return FormatUtils.nullToEmpty(dept_city);
    }

    public String getDetail_url() {
        return FormatUtils.nullToEmpty(detail_url);
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getImage() {
        return FormatUtils.nullToEmpty(image);
    }

    public int getIs_contract() {
        return is_contract;
    }

    public String getItem_url() {
        return FormatUtils.nullToEmpty(item_url);
    }

    public String getLine_type() {
        return FormatUtils.nullToEmpty(line_type);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getPrice() {
        return FormatUtils.nullToEmpty(price);
    }

    public String getReal_travel() {
        return FormatUtils.nullToEmpty(real_travel);
    }

    public int getSign_num() {
        return sign_num;
    }

    /**
     * Does its own null check instead of calling FormatUtils.nullToEmpty; a null special_tag comes
     * back as an empty string.
     */
    public String getSpecial_tag() {
        return null == special_tag ? "" : special_tag;
    }

    /**
     * On the first call with a null field it creates and stores an empty list, so items a caller
     * adds to the returned list stay on this object and are written out by writeToParcel.
     */
    public ArrayList<String> getTags() {
        if (null == tags) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    public String getTravel_type() {
        return FormatUtils.nullToEmpty(travel_type);
    }

    /**
     * Copies fields from another line onto this one, and a null argument leaves this object
     * untouched. The tags list is shared by reference, so later changes made through either object
     * show in both. special_tag, ad_date, image and price are not copied and keep this object's
     * values.
     */
    public void init(TravelLine travelLine) {
        if (null == travelLine) {
            return;
        }

        this.id = travelLine.id;
        this.agency_id = travelLine.agency_id;
        this.name = travelLine.name;
        this.tags = travelLine.tags;
        this.cover_img = travelLine.cover_img;
        this.sign_num = travelLine.sign_num;
        this.base_price = travelLine.base_price;
        this.detail_url = travelLine.detail_url;
        this.confirm = travelLine.confirm;
        this.confirm_time = travelLine.confirm_time;
        this.is_contract = travelLine.is_contract;
        this.dept_city = travelLine.dept_city;
        this.line_type = travelLine.line_type;
        this.travel_type = travelLine.travel_type;
        this.real_travel = travelLine.real_travel;
        this.item_url = travelLine.item_url;
    }

    /**
     * True whenever ad_date is set, whether it came from the ad_data JSON key, from setAd_date or
     * from a parcel.
     */
    public boolean isAd() {
        return null != ad_date;
    }

    /**
     * Only the value 1 counts; 0, 2 or any other number gives false.
     */
    public boolean isContract() {
        return is_contract == 1;
    }

    /**
     * True only when confirm equals 1.
     */
    public boolean isShowConfirm() {
        return confirm == 1 && confirm > 0;
    }

    public void setAd_date(AdDateEntry ad_date) {
        this.ad_date = ad_date;
    }

    public void setAgency_id(String agency_id) {
        this.agency_id = agency_id;
    }

    public void setBase_price(int base_price) {
        this.base_price = base_price;
    }

    public void setConfirm_time(int confirm_time) {
        this.confirm_time = confirm_time;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setDept_city(String dept_city) {
        this.dept_city = dept_city;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_contract(int is_contract) {
        this.is_contract = is_contract;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public void setLine_type(String line_type) {
        this.line_type = line_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReal_travel(String real_travel) {
        this.real_travel = real_travel;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    public void setSpecial_tag(String special_tag) {
        this.special_tag = special_tag;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setTravel_type(String travel_type) {
        this.travel_type = travel_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is a contract with the Parcel constructor. Each value must be read back in
     * exactly the sequence written, or every later field receives the wrong data. A new field has
     * to go at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.agency_id);
        dest.writeString(this.name);
        // A null tags list is written as a null marker, which createStringArrayList turns back
        // into null; getTags then replaces it with an empty list.
        dest.writeStringList(this.tags);
        dest.writeString(this.cover_img);
        dest.writeInt(this.sign_num);
        dest.writeInt(this.base_price);
        dest.writeString(this.detail_url);
        dest.writeInt(this.confirm);
        dest.writeInt(this.confirm_time);
        dest.writeString(this.special_tag);
        dest.writeInt(this.is_contract);
        // ad_date is written together with its class name so that readParcelable can rebuild it; a
        // null value is restored as null, which keeps isAd false.
        dest.writeParcelable(this.ad_date, flags);
        dest.writeString(this.dept_city);
        dest.writeString(this.line_type);
        dest.writeString(this.travel_type);
        dest.writeString(this.real_travel);
        dest.writeString(this.item_url);
        dest.writeString(this.image);
        dest.writeString(this.price);
    }

    public TravelLine() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; CREATOR calls this to rebuild an
     * instance.
     */
    protected TravelLine(Parcel in) {
        this.id = in.readString();
        this.agency_id = in.readString();
        this.name = in.readString();
        this.tags = in.createStringArrayList();
        this.cover_img = in.readString();
        this.sign_num = in.readInt();
        this.base_price = in.readInt();
        this.detail_url = in.readString();
        this.confirm = in.readInt();
        this.confirm_time = in.readInt();
        this.special_tag = in.readString();
        this.is_contract = in.readInt();
        // AdDateEntry's class loader lets the Parcel find that class when it instantiates the
        // nested object.
        this.ad_date = in.readParcelable(AdDateEntry.class.getClassLoader());
        this.dept_city = in.readString();
        this.line_type = in.readString();
        this.travel_type = in.readString();
        this.real_travel = in.readString();
        this.item_url = in.readString();
        this.image = in.readString();
        this.price = in.readString();
    }

    /**
     * The Parcelable contract requires this field; the framework uses it to rebuild TravelLine
     * objects and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<TravelLine> CREATOR = new Parcelable.Creator<TravelLine>() {
        @Override
        public TravelLine createFromParcel(Parcel source) {
            return new TravelLine(source);
        }

        @Override
        public TravelLine[] newArray(int size) {
            return new TravelLine[size];
        }
    };
}
