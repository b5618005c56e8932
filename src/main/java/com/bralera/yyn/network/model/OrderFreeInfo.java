/*
 * Free-travel order details on top of the shared dates: a city id and name, a contain text, a mode
 * and a numeric start_time. getCity_name returns its field as stored, while the other string
 * getters use FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class OrderFreeInfo extends OrderBusinessBaseInfo {

    private String city_id;
    private String city_name;

    private String contain;

    private String mode;

    /**
     * A long, so it reads 0 when never set; this class does not fix its unit.
     */
    private long start_time;


    public String getCity_id() {
        return FormatUtils.nullToEmpty(city_id);
    }

    public String getCity_name() {
        return city_name;
    }

    public String getContain() {
        return FormatUtils.nullToEmpty(contain);
    }

    public String getMode() {
        return FormatUtils.nullToEmpty(mode);
    }

    public long getStart_time() {
        return start_time;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setContain(String contain) {
        this.contain = contain;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
}
