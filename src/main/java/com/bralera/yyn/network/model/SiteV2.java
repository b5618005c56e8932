/*
 * Describes a place picked or located on a map: name, address, codes, coordinates and an optional
 * detailed address, with flags for default location and site. Two instances are equal when both
 * have coordinates, their names match and MapUtils.calculateDistance between them is under 5. The
 * class is Parcelable, with booleans written as single bytes and nested beans as parcelables, read
 * back in the same order.
 */
package com.bralera.yyn.network.model;

import app.map.MapUtils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.tencent.cos.utils.StringUtils;

/**
 * 定位数据实体
 */
public class SiteV2 implements Parcelable {

    private String id;
    private String poiId;
    /**
     * 地址名称
     */
    private String name;
    /**
     * 地址
     */
    private String address;
    /**
     * adcode
     */
    private String adCode;
    /**
     * 城市id
     */
    private String cityCode;
    /**
     * 是否为默认地址
     */
    private boolean isDefaultLoc;

    /**
     * 经纬度数据
     */
    private LocationBean location;
    /**
     * 详细地址
     */
    private AddressInfoBean addressInfo;
    /**
     * Flag with no logic in this class; it is only parcelled, printed and exposed.
     */
    private boolean isSite;

    /**
     * Leaves location null, so equals returns false for this instance until setLocation or
     * getLocation fills it.
     */
    public SiteV2(String name, String address, String cityCode) {
        this.name = name;
        this.address = address;
        this.cityCode = cityCode;
    }

    public SiteV2(String name, String address, String cityCode, double lat, double lng) {
        this.name = name;
        this.address = address;
        this.cityCode = cityCode;
        // LocationBean receives latitude first, then longitude.
        setLocation(new LocationBean(lat, lng));
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof SiteV2) {
            SiteV2 address = (SiteV2) obj;
            // Either side without a location is never equal to anything.
            if (this.location == null || address.location == null) {
                return false;
            } else {
                // The threshold 5 is in calculateDistance's unit: same name and a distance of 3
                // gives true, while 5 or more gives false.
                float distance = MapUtils.calculateDistance(this.location.getLatitude(), this.location.getLongitude(),
                        address.location.getLatitude(), address.location.getLongitude());
                // Names are compared null-safely; two null names count as matching.
                return (address.name == null ? this.name == null : address.name.equals(this.name)) && distance < 5.;
            }
        }
        return false;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; each boolean comes back as a
     * nonzero-byte test.
     */
    protected SiteV2(Parcel in) {
        id = in.readString();
        poiId = in.readString();
        name = in.readString();
        address = in.readString();
        adCode = in.readString();
        cityCode = in.readString();
        isDefaultLoc = in.readByte() != 0;
        location = in.readParcelable(LocationBean.class.getClassLoader());
        addressInfo = in.readParcelable(AddressInfoBean.class.getClassLoader());
        isSite = in.readByte() != 0;
    }

    public static final Creator<SiteV2> CREATOR = new Creator<SiteV2>() {
        @Override
        public SiteV2 createFromParcel(Parcel in) {
            return new SiteV2(in);
        }

        @Override
        public SiteV2[] newArray(int size) {
            return new SiteV2[size];
        }
    };

    public String getAdCode() {
        return adCode == null ? "" : adCode;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public String getCityCode() {
        // When addressInfo is set its city code wins, even if that is empty; only without it does
        // the own cityCode, or "" for null, apply.
        return addressInfo != null ? addressInfo.getCityCode() : cityCode == null ? "" : cityCode;
    }

    public String getId() {
        return StringUtils.getEmptyString(id);
    }

    /**
     * Creates and stores an empty LocationBean on first call, so after any getLocation call equals
     * no longer sees a null location here.
     */
    public LocationBean getLocation() {
        if (location == null) {
            location = new LocationBean();
        }
        return location;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Raw value that may be null, unlike the other string getters.
     */
    public String getPoiId() {
        return poiId;
    }

    public boolean isDefaultLoc() {
        return isDefaultLoc;
    }

    public boolean isSite() {
        return isSite;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressInfo(AddressInfoBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDefaultLoc(boolean defaultLoc) {
        isDefaultLoc = defaultLoc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setSite(boolean site) {
        isSite = site;
    }

    @Override
    public String toString() {
        // Prints raw fields, so absent ones appear as null.
        return "SiteV2{" +
                "id='" + id + '\'' +
                ", poiId='" + poiId + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", adCode='" + adCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", isDefaultLoc=" + isDefaultLoc +
                ", location=" + location +
                ", addressInfo=" + addressInfo +
                ", isSite=" + isSite +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the read order of the Parcel constructor; changing one requires changing
        // the other.
        dest.writeString(id);
        dest.writeString(poiId);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(adCode);
        dest.writeString(cityCode);
        dest.writeByte((byte) (isDefaultLoc ? 1 : 0));
        dest.writeParcelable(location, flags);
        dest.writeParcelable(addressInfo, flags);
        dest.writeByte((byte) (isSite ? 1 : 0));
    }
}
