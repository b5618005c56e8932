/*
 * Holds one station's details as a mutable bean that setters fill and getters read: ids, company,
 * prices, names, address, phone, coordinates, opening hours, city, service flags, booking limits,
 * distance, type, category, tags and a sort value. It implements Android's Parcelable.
 * writeToParcel emits all 27 fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must always change together. toSiteV2
 * projects the station onto a SiteV2 that carries only chnName, address, cityCode, stationId and a
 * LocationBean with the coordinates. Tags are TagInfoListBean objects, which are Parcelable too,
 * so the whole tag list travels inside the same parcel.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Parcelable lets a whole station be put into a Bundle or Intent and rebuilt on the
 * other side through CREATOR.
 */
public class StationInfoBean  implements Parcelable {

    /**
     * Becomes the id of the SiteV2 produced by toSiteV2.
     */
    private String stationId;
    private String companyId;
    private String companyLogo;
    private String companyName;
    /**
     * totalPrice and avgPrice are ints throughout: the setters, getters and parcel methods all
     * carry whole numbers only.
     */
    private int totalPrice;
    private int avgPrice;
    private String chnName;
    private String engName;
    private String address;
    private String phone;
    /**
     * longitude and latitude feed the LocationBean built in toSiteV2. Both are doubles, so inside
     * the parcel they are told apart only by their position.
     */
    private double longitude;
    private double latitude;
    private String openTime;
    private String closeTime;
    private int type;
    private String cityCode;
    private String cityName;
    /**
     * The three service flags are kept as ints rather than booleans; this class only stores,
     * parcels and prints them, without reading any meaning into their values.
     */
    private int selfHelpFlag;
    private int homeDeliveryFlag;
    private int homePickupFlag;
    private int prepareMinHours;
    private int bookingMaxDays;
    private double distance;
    private String typeName;
    private String categoryName;
    /**
     * Null on a bean made with the no-arg constructor until setTagList runs, whereas a bean
     * rebuilt from a parcel always has a list object, possibly empty.
     */
    private List<TagInfoListBean> tagList;
    /**
     * The last value in the parcel, so it can only be read once the whole tag list has been
     * consumed.
     */
    private int sort;

    /**
     * Leaves every object field null and every number at zero until the setters fill them in.
     */
    public StationInfoBean() {
    }

    public String getAddress() {
        return address;
    }

    public int getAvgPrice() {
        return avgPrice;
    }

    public int getBookingMaxDays() {
        return bookingMaxDays;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChnName() {
        return chnName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public double getDistance() {
        return distance;
    }

    public String getEngName() {
        return engName;
    }

    public int getHomeDeliveryFlag() {
        return homeDeliveryFlag;
    }

    public int getHomePickupFlag() {
        return homePickupFlag;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getPhone() {
        return phone;
    }

    public int getPrepareMinHours() {
        return prepareMinHours;
    }

    public int getSelfHelpFlag() {
        return selfHelpFlag;
    }

    public int getSort() {
        return sort;
    }

    public String getStationId() {
        return stationId;
    }

    public List<TagInfoListBean> getTagList() {
        return tagList;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvgPrice(int avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setBookingMaxDays(int bookingMaxDays) {
        this.bookingMaxDays = bookingMaxDays;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChnName(String chnName) {
        this.chnName = chnName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public void setHomeDeliveryFlag(int homeDeliveryFlag) {
        this.homeDeliveryFlag = homeDeliveryFlag;
    }

    public void setHomePickupFlag(int homePickupFlag) {
        this.homePickupFlag = homePickupFlag;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrepareMinHours(int prepareMinHours) {
        this.prepareMinHours = prepareMinHours;
    }

    public void setSelfHelpFlag(int selfHelpFlag) {
        this.selfHelpFlag = selfHelpFlag;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setTagList(List<TagInfoListBean> tagList) {
        this.tagList = tagList;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Builds a new SiteV2 on each call from a subset of the fields. Company, price, time, flag,
     * tag and sort data are not carried over, so a caller that needs them must keep this bean.
     */
    public SiteV2 toSiteV2() {
        SiteV2 siteV2 = new SiteV2(chnName, address, cityCode);
        siteV2.setId(stationId);
        // A fresh LocationBean is made on each call, so two SiteV2 objects from the same station
        // never share one location object.
        LocationBean locationBean = new LocationBean();
        locationBean.setLatitude(latitude);
        locationBean.setLongitude(longitude);
        siteV2.setLocation(locationBean);
        return siteV2;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order. tagList is rendered through the list's own
        // toString, and TagInfoListBean does not override toString, so each tag shows up as its
        // default object text.
        return "StationInfoBean{"
                + "stationId='" + stationId + '\''
                + ", companyId='" + companyId + '\''
                + ", companyLogo='" + companyLogo + '\''
                + ", companyName='" + companyName + '\''
                + ", totalPrice=" + totalPrice
                + ", avgPrice=" + avgPrice
                + ", chnName='" + chnName + '\''
                + ", engName='" + engName + '\''
                + ", address='" + address + '\''
                + ", phone='" + phone + '\''
                + ", longitude=" + longitude
                + ", latitude=" + latitude
                + ", openTime='" + openTime + '\''
                + ", closeTime='" + closeTime + '\''
                + ", type=" + type
                + ", cityCode='" + cityCode + '\''
                + ", cityName='" + cityName + '\''
                + ", selfHelpFlag=" + selfHelpFlag
                + ", homeDeliveryFlag=" + homeDeliveryFlag
                + ", homePickupFlag=" + homePickupFlag
                + ", prepareMinHours=" + prepareMinHours
                + ", bookingMaxDays=" + bookingMaxDays
                + ", distance=" + distance
                + ", typeName='" + typeName + '\''
                + ", categoryName='" + categoryName + '\''
                + ", tagList=" + tagList
                + ", sort=" + sort
                + '}';
    }

    /**
     * Android finds this static field by name whenever it rebuilds a StationInfoBean from a
     * Parcel, for example when the bean is read back out of an Intent extra.
     */
    public static final Creator<StationInfoBean> CREATOR = new Creator<StationInfoBean>() {
        @Override
        public StationInfoBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which consumes the values in the
            // order writeToParcel wrote them.
            return new StationInfoBean(source);
        }

        @Override
        public StationInfoBean[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new StationInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero reports that no file descriptors are among the parceled contents.
        return 0;
    }

    /**
     * Writes the parcel format. This order is the only thing the reader relies on, so inserting,
     * removing or moving one write without the same change in the Parcel constructor shifts every
     * later read onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stationId);
        dest.writeString(this.companyId);
        dest.writeString(this.companyLogo);
        dest.writeString(this.companyName);
        dest.writeInt(this.totalPrice);
        dest.writeInt(this.avgPrice);
        dest.writeString(this.chnName);
        dest.writeString(this.engName);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        // Longitude comes before latitude on both sides; swapping only one side would quietly
        // exchange the coordinates, because both are doubles and no error would occur.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.openTime);
        dest.writeString(this.closeTime);
        dest.writeInt(this.type);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeInt(this.selfHelpFlag);
        dest.writeInt(this.homeDeliveryFlag);
        dest.writeInt(this.homePickupFlag);
        dest.writeInt(this.prepareMinHours);
        dest.writeInt(this.bookingMaxDays);
        dest.writeDouble(this.distance);
        dest.writeString(this.typeName);
        dest.writeString(this.categoryName);
        // writeList stores the list length and then each element; because the elements are
        // Parcelable, each one is written through TagInfoListBean.writeToParcel.
        dest.writeList(this.tagList);
        // Written after the list, so the reader must finish the list before reading this int.
        dest.writeInt(this.sort);
    }

    /**
     * The mirror of writeToParcel: each read takes the next value of the matching type, so it must
     * follow the write order field for field.
     */
    protected StationInfoBean(Parcel in) {
        this.stationId = in.readString();
        this.companyId = in.readString();
        this.companyLogo = in.readString();
        this.companyName = in.readString();
        this.totalPrice = in.readInt();
        this.avgPrice = in.readInt();
        this.chnName = in.readString();
        this.engName = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.openTime = in.readString();
        this.closeTime = in.readString();
        this.type = in.readInt();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.selfHelpFlag = in.readInt();
        this.homeDeliveryFlag = in.readInt();
        this.homePickupFlag = in.readInt();
        this.prepareMinHours = in.readInt();
        this.bookingMaxDays = in.readInt();
        this.distance = in.readDouble();
        this.typeName = in.readString();
        this.categoryName = in.readString();
        // A new ArrayList is assigned before readList fills it, which is why tagList is never null
        // on a bean rebuilt from a parcel.
        this.tagList = new ArrayList<TagInfoListBean>();
        // The TagInfoListBean class loader lets readList find that class's CREATOR for each
        // element it rebuilds.
        in.readList(this.tagList, TagInfoListBean.class.getClassLoader());
        this.sort = in.readInt();
    }
}
