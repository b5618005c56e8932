/*
 * Holds one car offer (city, company, model, station, quantity and prices) and can be passed
 * through an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and CREATOR connects the two when the framework rebuilds an instance. Nested
 * CarModelListBean and StationInfoBean values are written as Parcelables inside the same parcel.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HotCarBean implements Parcelable {

    /**
     * The fields are declared in a different order from the one used in the parcel, and only the
     * writeToParcel/constructor order matters there.
     */
    private int cityCode;
    private String cityName;
    private int avgPrice;
    private long carModelId;
    private long companyId;
    private int quantity;
    private int totalPrice;
    private CarModelListBean carModelInfoDto;
    private String companyLogo;
    private String companyName;
    private long stationId;
    private StationInfoBean stationInfoDto;

    /**
     * Builds an empty bean for code that fills it through setters: numbers start at 0 and
     * references at null.
     */
    public HotCarBean() {
    }

    public int getAvgPrice() {
        return avgPrice;
    }

    public long getCarModelId() {
        return carModelId;
    }

    public CarModelListBean getCarModelInfoDto() {
        return carModelInfoDto;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getQuantity() {
        return quantity;
    }

    public long getStationId() {
        return stationId;
    }

    public StationInfoBean getStationInfoDto() {
        return stationInfoDto;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setAvgPrice(int avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setCarModelId(long carModelId) {
        this.carModelId = carModelId;
    }

    public void setCarModelInfoDto(CarModelListBean carModelInfoDto) {
        this.carModelInfoDto = carModelInfoDto;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStationId(long stationId) {
        this.stationId = stationId;
    }

    public void setStationInfoDto(StationInfoBean stationInfoDto) {
        this.stationInfoDto = stationInfoDto;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Returns 0, meaning the parcel content carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three ints that become cityCode, quantity and prices, then longs, strings and the two
     * nested Parcelables. The constructor must read them back in exactly this order, or values
     * land in the wrong fields and the reads drift out of alignment. Null strings are allowed,
     * since Parcel.writeString accepts null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cityCode);
        dest.writeLong(this.stationId);
        dest.writeLong(this.companyId);
        dest.writeLong(this.carModelId);
        dest.writeInt(this.quantity);
        dest.writeInt(this.totalPrice);
        dest.writeInt(this.avgPrice);
        dest.writeString(this.cityName);
        dest.writeString(this.companyName);
        dest.writeString(this.companyLogo);
        dest.writeParcelable(this.carModelInfoDto, flags);
        dest.writeParcelable(this.stationInfoDto, flags);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. The nested beans are read using
     * their own class loaders so that their types can be resolved.
     */
    protected HotCarBean(Parcel in) {
        this.cityCode = in.readInt();
        this.stationId = in.readLong();
        this.companyId = in.readLong();
        this.carModelId = in.readLong();
        this.quantity = in.readInt();
        this.totalPrice = in.readInt();
        this.avgPrice = in.readInt();
        this.cityName = in.readString();
        this.companyName = in.readString();
        this.companyLogo = in.readString();
        this.carModelInfoDto = in.readParcelable(CarModelListBean.class.getClassLoader());
        this.stationInfoDto = in.readParcelable(StationInfoBean.class.getClassLoader());
    }

    /**
     * The framework uses this factory to rebuild beans from a parcel and to size arrays of them.
     */
    public static final Creator<HotCarBean> CREATOR = new Creator<HotCarBean>() {
        @Override
        public HotCarBean createFromParcel(Parcel source) {
            return new HotCarBean(source);
        }

        @Override
        public HotCarBean[] newArray(int size) {
            return new HotCarBean[size];
        }
    };
}
