/*
 * Adds charter-order details on top of the shared departure and arrival fields: city, contact
 * mobile, settlement-check flag, night count, payment channel, pickup address, platform order id,
 * and a prefer id and price. All values are stored as strings, including numbers and flags. Most
 * getters go through FormatUtils.nullToEmpty, but getPlatform_order_id returns the field as
 * stored. OrderData returns its chartere_info without creating a default, so a missing charter
 * block reaches callers as null.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.utils.FormatUtils;

public class OrderChartereInfo extends OrderBusinessBaseInfo{
    private String city_id;
    private String city_name;

    // 联系人手机号
    private String contact_mobile;
    /**
     * A flag kept as a string; this class does not check which values are accepted.
     */
    private String need_settle_check;
    private String nums_of_night;
    private String pay_channel;
    // 上车地址
    private String pick_up_address;
    private String platform_order_id;
    private String prefer_id;
    private String prefer_price;

    public String getCity_id() {
        return FormatUtils.nullToEmpty(city_id);
    }

    public String getCity_name() {
        return FormatUtils.nullToEmpty(city_name);
    }

    public String getContact_mobile() {
        return FormatUtils.nullToEmpty(contact_mobile);
    }

    public String getNeed_settle_check() {
        return FormatUtils.nullToEmpty(need_settle_check);
    }

    public String getNums_of_night() {
        return FormatUtils.nullToEmpty(nums_of_night);
    }

    public String getPay_channel() {
        return FormatUtils.nullToEmpty(pay_channel);
    }

    public String getPick_up_address() {
        return FormatUtils.nullToEmpty(pick_up_address);
    }

    /**
     * Returns the raw field, so it can be null when the value was never set.
     */
    public String getPlatform_order_id() {
        return platform_order_id;
    }

    public String getPrefer_id() {
        return FormatUtils.nullToEmpty(prefer_id);
    }

    public String getPrefer_price() {
        return FormatUtils.nullToEmpty(prefer_price);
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

    public void setNeed_settle_check(String need_settle_check) {
        this.need_settle_check = need_settle_check;
    }

    public void setNums_of_night(String nums_of_night) {
        this.nums_of_night = nums_of_night;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public void setPick_up_address(String pick_up_address) {
        this.pick_up_address = pick_up_address;
    }

    public void setPlatform_order_id(String platform_order_id) {
        this.platform_order_id = platform_order_id;
    }

    public void setPrefer_id(String prefer_id) {
        this.prefer_id = prefer_id;
    }

    public void setPrefer_price(String prefer_price) {
        this.prefer_price = prefer_price;
    }
}
