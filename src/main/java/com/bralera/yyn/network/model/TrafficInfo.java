/*
 * Holds the transfer details of an order on top of the fields it inherits from
 * OrderBusinessBaseInfo: city id and name, contact mobile, night count, pick-up and return
 * addresses and the platform order id. Every member is a plain getter or setter with no checks, so
 * unset strings read back as null. This differs from the model classes beside it, whose getters
 * route through FormatUtils.nullToEmpty. @Keep holds the class and its members through code
 * shrinking.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

@Keep
public class TrafficInfo extends OrderBusinessBaseInfo {

    // 交通接送信息
    private String city_id;
    private String city_name;
    private String contact_mobile;  //*联系人手机号
    /**
     * Primitive int, so an order that never sets it reads back as 0 rather than null.
     */
    private int nums_of_night;
    private String pick_up_address;
    private String platform_order_id;
    private String return_address;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public int getNums_of_night() {
        return nums_of_night;
    }

    public String getPick_up_address() {
        return pick_up_address;
    }

    public String getPlatform_order_id() {
        return platform_order_id;
    }

    public String getReturn_address() {
        return return_address;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public void setNums_of_night(int nums_of_night) {
        this.nums_of_night = nums_of_night;
    }

    public void setPick_up_address(String pick_up_address) {
        this.pick_up_address = pick_up_address;
    }

    public void setPlatform_order_id(String platform_order_id) {
        this.platform_order_id = platform_order_id;
    }

    public void setReturn_address(String return_address) {
        this.return_address = return_address;
    }
}
