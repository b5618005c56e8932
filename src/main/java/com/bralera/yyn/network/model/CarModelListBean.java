/*
 * Car model list item that is filled from a network response, passed between screens as a
 * Parcelable, and linked to its station price entries. String getters turn null into "", and the
 * two list getters create and keep an empty list on first access, so callers can read or add items
 * without null checks. initStationListCarData is meant to run after the station list is set: it
 * copies this model's id and virtual flag into every station entry and gives each entry a
 * reference back to this object. Parcelling writes and reads the fields in one fixed order, shared
 * by writeToParcel and the Parcel constructor.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CarModelListBean implements Parcelable {
    /**
     * Item-type codes 1 to 4 that tell row kinds apart; no method in this class reads them.
     */
    public final static int ITEM_TYPE_LIST = 1;
    public final static int ITEM_TYPE_TOP_NORMAL = 2;//正常悬浮头部
    public final static int ITEM_TYPE_TOP_EMPTY = 3;//空头部
    public final static int ITEM_TYPE_OIL = 4;//油卡专用

    private String id;// 发布记录表关联ID
    private String name;// 发布车型
    private String brandId;// 品牌ID
    private String brandName;// 品牌名称
    private String seriesId;// 车系ID
    private String seriesName;// 车系名称
    private int hotModelFlag;// 是否热门车型，0:非热门，1:热门
    private double minDistance;// 距离最近站点距离
    private String modelImage;// 车型图片
    private int minPrice;// 价格
    private int virtualCarModelFlag;// 虚车
    private int pinFlag;// 是否为拼车
    private CarModelAttrBean carModelAttr;// 车型属性
    private List<TagInfoListBean> tagList;// 车型标签列表
    private List<StationListBean> stationList;// 站点价格列表

    public String getBrandId() {
        return brandId == null ? "" : brandId;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    public CarModelAttrBean getCarModelAttr() {
        return carModelAttr;
    }

    public int getHotModelFlag() {
        return hotModelFlag;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public double getMinDistance() {
        return minDistance;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public String getModelImage() {
        return modelImage == null ? "" : modelImage;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getPinFlag() {
        return pinFlag;
    }

    public String getSeriesId() {
        return seriesId == null ? "" : seriesId;
    }

    public String getSeriesName() {
        return seriesName == null ? "" : seriesName;
    }

    /**
     * Creates and stores an empty list when none is set, so items added to the returned list stay
     * in this object. After setStationList(null), the next call starts a fresh empty list.
     */
    public List<StationListBean> getStationList() {
        if (stationList == null) {
            stationList = new ArrayList<>();
        }
        return stationList;
    }

    public List<TagInfoListBean> getTagList() {
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        return tagList;
    }

    public int getVirtualCarModelFlag() {
        return virtualCarModelFlag;
    }

    /**
     * 初始化station对应的车信息数据
     */
    public void initStationListCarData() {
        // Goes through getStationList, so a model with no stations does nothing instead of
        // throwing. When id is null, getId passes "" to each station.
        for (StationListBean stationListBean : getStationList()) {
            stationListBean.setCarModelId(getId());
            stationListBean.setVirtualCarModelFlag(getVirtualCarModelFlag());
            // Each station holds this same object, so later changes to the model are visible from
            // every station that points to it.
            stationListBean.setCarModelListBean(this);
        }
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCarModelAttr(CarModelAttrBean carModelAttr) {
        this.carModelAttr = carModelAttr;
    }

    public void setHotModelFlag(int hotModelFlag) {
        this.hotModelFlag = hotModelFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMinDistance(double minDistance) {
        this.minDistance = minDistance;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setModelImage(String modelImage) {
        this.modelImage = modelImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinFlag(int pinFlag) {
        this.pinFlag = pinFlag;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setStationList(List<StationListBean> stationList) {
        this.stationList = stationList;
    }

    public void setTagList(List<TagInfoListBean> tagList) {
        this.tagList = tagList;
    }

    public void setVirtualCarModelFlag(int virtualCarModelFlag) {
        this.virtualCarModelFlag = virtualCarModelFlag;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here must match the reads in the Parcel constructor exactly. For
        // example, swapping name and brandId on one side only would load each value into the
        // other's field.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.brandId);
        dest.writeString(this.brandName);
        dest.writeString(this.seriesId);
        dest.writeString(this.seriesName);
        dest.writeInt(this.hotModelFlag);
        dest.writeDouble(this.minDistance);
        dest.writeString(this.modelImage);
        dest.writeInt(this.minPrice);
        // carModelAttr is written together with its class name, so the reader needs
        // CarModelAttrBean's class loader. tagList is written as a typed list and read back with
        // TagInfoListBean.CREATOR.
        dest.writeParcelable(this.carModelAttr, flags);
        dest.writeTypedList(this.tagList);
        dest.writeInt(this.virtualCarModelFlag);
        dest.writeInt(this.pinFlag);
    }

    public CarModelListBean() {
    }

    /**
     * Restores the fields in the order writeToParcel wrote them. A null tagList written by
     * writeTypedList comes back as null, and getTagList later replaces it with an empty list.
     */
    protected CarModelListBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.brandId = in.readString();
        this.brandName = in.readString();
        this.seriesId = in.readString();
        this.seriesName = in.readString();
        this.hotModelFlag = in.readInt();
        this.minDistance = in.readDouble();
        this.modelImage = in.readString();
        this.minPrice = in.readInt();
        this.carModelAttr = in.readParcelable(CarModelAttrBean.class.getClassLoader());
        this.tagList = in.createTypedArrayList(TagInfoListBean.CREATOR);
        this.virtualCarModelFlag = in.readInt();
        this.pinFlag = in.readInt();
    }

    /**
     * Creator that the Android framework looks up to rebuild instances from a Parcel and to
     * allocate arrays of them.
     */
    public static final Parcelable.Creator<CarModelListBean> CREATOR = new Parcelable.Creator<CarModelListBean>() {
        @Override
        public CarModelListBean createFromParcel(Parcel source) {
            return new CarModelListBean(source);
        }

        @Override
        public CarModelListBean[] newArray(int size) {
            return new CarModelListBean[size];
        }
    };
}
