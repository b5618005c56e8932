/*
 * Holds a delivery contact and address (province, city and district names with their ids, street
 * text, postcode and a fee) and passes it between Android components as a Parcelable. Getters pass
 * strings through FormatUtils.nullToEmpty, while getDeliverAddressInfo and isValid read the raw
 * fields, so for them null and empty are different states. The fee is an int that
 * getDeliver_fee_yuan scales down by 100 for display.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class AirDeliver implements Parcelable {

    private String contact_name;

    private String contact_phone;

    private String deliver_province;

    private String deliver_province_id;

    private String deliver_city;

    private String deliver_city_id;

    private String deliver_district;

    private String deliver_district_id;

    private String deliver_addr;

    /**
     * Whole units of one hundredth of the amount getDeliver_fee_yuan shows; 0 is the default, and
     * isValid treats 0 as missing.
     */
    private int deliver_fee;

    private String deliver_postcode;

    private String deliver_address;

    /**
     * Leaves every string null and the fee 0, so isValid returns false until the required fields
     * are set.
     */
    public AirDeliver() {

    }

    public String getContact_name() {
        return FormatUtils.nullToEmpty(contact_name);
    }

    public String getContact_phone() {
        return FormatUtils.nullToEmpty(contact_phone);
    }

    public String getDeliverAddressInfo() {
        // Only null counts as missing here: a province "A", city "B" and null district give "A B",
        // but an empty district gives "A B " with a trailing space. If either province or city is
        // null the result is "".
        if (this.deliver_province != null && this.deliver_city != null) {
            if (this.deliver_district != null) {
                return this.deliver_province + " " + this.deliver_city + " " + this.deliver_district;
            } else {
                return this.deliver_province + " " + this.deliver_city;
            }
        } else {
            return "";
        }
    }

    public String getDeliver_addr() {
        return FormatUtils.nullToEmpty(deliver_addr);
    }

    public String getDeliver_address() {
        return FormatUtils.nullToEmpty(deliver_address);
    }

    public String getDeliver_city() {
        return FormatUtils.nullToEmpty(deliver_city);
    }

    public String getDeliver_city_id() {
        return FormatUtils.nullToEmpty(deliver_city_id);
    }

    public String getDeliver_district() {
        return FormatUtils.nullToEmpty(deliver_district);
    }

    public String getDeliver_district_id() {
        return FormatUtils.nullToEmpty(deliver_district_id);
    }

    public int getDeliver_fee() {
        return deliver_fee;
    }

    public String getDeliver_fee_yuan() {
        // The float divisor 100.0F keeps the fraction. For example, a fee of 1250 becomes 12.5f,
        // while int division would give 12.
        return FormatUtils.formatDoubleDefault(
                this.deliver_fee / 100.0F);
    }

    public String getDeliver_postcode() {
        return FormatUtils.nullToEmpty(deliver_postcode);
    }

    public String getDeliver_province() {
        return FormatUtils.nullToEmpty(deliver_province);
    }

    public String getDeliver_province_id() {
        return FormatUtils.nullToEmpty(deliver_province_id);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. The three ids and deliver_address are
     * not checked, and the fee must be strictly positive.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(contact_name)
                && !TextUtils.isEmpty(contact_phone)
                && !TextUtils.isEmpty(deliver_province)
                && !TextUtils.isEmpty(deliver_city)
                && !TextUtils.isEmpty(deliver_district)
                && !TextUtils.isEmpty(deliver_postcode)
                && !TextUtils.isEmpty(deliver_addr)
                && deliver_fee > 0;
    }


    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setDeliver_addr(String deliver_addr) {
        this.deliver_addr = deliver_addr;
    }

    public void setDeliver_address(String deliver_address) {
        this.deliver_address = deliver_address;
    }

    public void setDeliver_city(String deliver_city) {
        this.deliver_city = deliver_city;
    }

    public void setDeliver_city_id(String deliver_city_id) {
        this.deliver_city_id = deliver_city_id;
    }

    public void setDeliver_district(String deliver_district) {
        this.deliver_district = deliver_district;
    }

    public void setDeliver_district_id(String deliver_district_id) {
        this.deliver_district_id = deliver_district_id;
    }

    public void setDeliver_fee(int deliver_fee) {
        this.deliver_fee = deliver_fee;
    }

    public void setDeliver_postcode(String deliver_postcode) {
        this.deliver_postcode = deliver_postcode;
    }

    public void setDeliver_province(String deliver_province) {
        this.deliver_province = deliver_province;
    }

    public void setDeliver_province_id(String deliver_province_id) {
        this.deliver_province_id = deliver_province_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contact_name);
        dest.writeString(this.contact_phone);
        dest.writeString(this.deliver_province);
        dest.writeString(this.deliver_province_id);
        dest.writeString(this.deliver_city);
        dest.writeString(this.deliver_city_id);
        dest.writeString(this.deliver_district);
        dest.writeString(this.deliver_district_id);
        dest.writeString(this.deliver_addr);
        dest.writeInt(this.deliver_fee);
        dest.writeString(this.deliver_postcode);
        dest.writeString(this.deliver_address);
    }

    protected AirDeliver(Parcel in) {
        this.contact_name = in.readString();
        this.contact_phone = in.readString();
        this.deliver_province = in.readString();
        this.deliver_province_id = in.readString();
        this.deliver_city = in.readString();
        this.deliver_city_id = in.readString();
        this.deliver_district = in.readString();
        this.deliver_district_id = in.readString();
        this.deliver_addr = in.readString();
        this.deliver_fee = in.readInt();
        this.deliver_postcode = in.readString();
        this.deliver_address = in.readString();
    }

    /**
     * Android calls this public static CREATOR to rebuild instances and typed arrays from a Parcel
     * written by writeToParcel.
     */
    public static final Creator<AirDeliver> CREATOR = new Creator<AirDeliver>() {
        @Override
        public AirDeliver createFromParcel(Parcel source) {
            return new AirDeliver(source);
        }

        @Override
        public AirDeliver[] newArray(int size) {
            return new AirDeliver[size];
        }
    };
}
