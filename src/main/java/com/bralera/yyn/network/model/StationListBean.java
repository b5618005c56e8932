/*
 * Pairs a car model, given by carModelId and a CarModelListBean, with a pickup StationInfoBean and
 * a return StationInfoBean, plus an int virtual-model flag. Unlike StationInfoBean it is not
 * Parcelable, and it is a plain setter/getter holder.
 */
package com.bralera.yyn.network.model;

public class StationListBean {

    private String carModelId;
    private CarModelListBean mCarModelListBean;
    private StationInfoBean pickUpStation;
    private int virtualCarModelFlag;
    private StationInfoBean returnStation;

    /**
     * The only getter here that replaces null, returning "" for a missing id; the station and
     * model getters return their fields as they are, null included.
     */
    public String getCarModelId() {
        return carModelId == null ? "" : carModelId;
    }

    public CarModelListBean getCarModelListBean() {
        return mCarModelListBean;
    }

    public StationInfoBean getPickUpStation() {
        return pickUpStation;
    }

    public StationInfoBean getReturnStation() {
        return returnStation;
    }

    public int getVirtualCarModelFlag() {
        return virtualCarModelFlag;
    }

    public void setCarModelId(String carModelId) {
        this.carModelId = carModelId;
    }

    /**
     * Stores into the field mCarModelListBean, even though the accessor pair is named without the
     * m prefix.
     */
    public void setCarModelListBean(CarModelListBean carModelListBean) {
        mCarModelListBean = carModelListBean;
    }

    public void setPickUpStation(StationInfoBean pickUpStation) {
        this.pickUpStation = pickUpStation;
    }

    public void setReturnStation(StationInfoBean returnStation) {
        this.returnStation = returnStation;
    }

    public void setVirtualCarModelFlag(int virtualCarModelFlag) {
        this.virtualCarModelFlag = virtualCarModelFlag;
    }

}
