/*
 * Search request holding pickup and return details, a service type and an optional self-service
 * flag.
 */
package com.bralera.yyn.network.model;

public class CarrentalSearchBean {

    /**
     * serviceType：1
     * pickupInfo : {"siteId":"站点id","deliveryMode":1,"time":1521264000000,"lng":"15.15650000","lat":"23.22417400","address":"地址"}
     * returnInfo : {"siteId":"站点id","deliveryMode":1,"time":1521788400000,"lng":"15.15650000","lat":"23.22417400","address":"地址"}
     */

    private CarrentalSearchInfoBean pickupInfo; // 取车信息
    private CarrentalSearchInfoBean returnInfo; // 还车信息
    /**
     * Defaults to 1, so a request built without calling setServiceType searches car rentals.
     */
    private int serviceType = 1;                // 服务类型（1：租车，2：油卡）
    /**
     * Boxed, so it can stay null when no choice was made.
     */
    private Integer selfHelpFlag;               // 是否自助服务

    public CarrentalSearchInfoBean getPickupInfo() {
        return pickupInfo;
    }

    public CarrentalSearchInfoBean getReturnInfo() {
        return returnInfo;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setPickupInfo(CarrentalSearchInfoBean pickupInfo) {
        this.pickupInfo = pickupInfo;
    }

    public void setReturnInfo(CarrentalSearchInfoBean returnInfo) {
        this.returnInfo = returnInfo;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
