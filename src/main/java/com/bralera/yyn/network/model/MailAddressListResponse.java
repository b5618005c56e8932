/*
 * Wraps a network response holding a list of mail addresses. Each address has a name and phone,
 * province, city and region as both numeric ids and names, a street address, a post code and an
 * id. getData creates and stores an empty list when the field is null. MailAddress implements
 * Parcelable, and its writeToParcel and Parcel constructor handle the eleven fields in one fixed
 * order. All of its string getters except getId pass through FormatUtils.nullToEmpty, so only
 * getId can return null.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MailAddressListResponse extends NetResponse {

    private List<MailAddress> data;

    public List<MailAddress> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<MailAddress> data) {
        this.data = data;
    }

    @Keep
    public static class MailAddress implements Parcelable {

        private String name;
        private String phone;
        /**
         * Ids and names for province, city and region are separate fields, and nothing here keeps
         * an id and its name in step. The ids read as 0 when unset.
         */
        private int province_id;
        private int city_id;
        private int region_id;
        private String province_name;
        private String city_name;
        private String region_name;
        private String address;
        private String post_code;
        private String id;

        public String getAddress() {
            return FormatUtils.nullToEmpty(address);
        }

        public int getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return FormatUtils.nullToEmpty(city_name);
        }

        /**
         * Returns the raw field, so unlike the other string getters it may return null.
         */
        public String getId() {
            return id;
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getPhone() {
            return FormatUtils.nullToEmpty(phone);
        }

        public String getPost_code() {
            return FormatUtils.nullToEmpty(post_code);
        }

        public int getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return FormatUtils.nullToEmpty(province_name);
        }

        public int getRegion_id() {
            return region_id;
        }

        public String getRegion_name() {
            return FormatUtils.nullToEmpty(region_name);
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPost_code(String post_code) {
            this.post_code = post_code;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes name, phone, the three ids, the three names, address, post_code and id, in
            // that order. The Parcel constructor reads in exactly this order. Adding a field on
            // only one side would shift every later value, for example pairing readInt with a
            // string that writeString wrote.
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeInt(this.province_id);
            dest.writeInt(this.city_id);
            dest.writeInt(this.region_id);
            dest.writeString(this.province_name);
            dest.writeString(this.city_name);
            dest.writeString(this.region_name);
            dest.writeString(this.address);
            dest.writeString(this.post_code);
            dest.writeString(this.id);
        }

        /**
         * No-argument constructor; every string field starts null and every int field starts at 0.
         */
        public MailAddress() {
        }

        /**
         * Mirrors writeToParcel field by field. Each readInt and readString must line up with the
         * writeInt or writeString at the same position.
         */
        protected MailAddress(Parcel in) {
            this.name = in.readString();
            this.phone = in.readString();
            this.province_id = in.readInt();
            this.city_id = in.readInt();
            this.region_id = in.readInt();
            this.province_name = in.readString();
            this.city_name = in.readString();
            this.region_name = in.readString();
            this.address = in.readString();
            this.post_code = in.readString();
            this.id = in.readString();
        }

        /**
         * Lets Parcel rebuild addresses, for example through readParcelable or
         * createTypedArrayList. newArray returns an array of the given size filled with null.
         */
        public static final Parcelable.Creator<MailAddress> CREATOR = new Parcelable.Creator<MailAddress>() {
            @Override
            public MailAddress createFromParcel(Parcel source) {
                return new MailAddress(source);
            }

            @Override
            public MailAddress[] newArray(int size) {
                return new MailAddress[size];
            }
        };
    }
}
