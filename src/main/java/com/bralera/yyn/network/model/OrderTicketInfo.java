/*
 * Adds ticket-order fields to OrderBusinessBaseInfo: an address, a city id and name, an opening
 * time, a spot id and a ticket id, all kept as strings.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class OrderTicketInfo extends OrderBusinessBaseInfo {

    private String address;
    private String city_id;
    private String city_name;
    private String open_time;
    private String spot_id;
    private String ticket_id;

    public String getAddress() {
        return FormatUtils.nullToEmpty(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity_id() {
        return FormatUtils.nullToEmpty(city_id);
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return FormatUtils.nullToEmpty(city_name);
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * open_time is kept as text; no date parsing or format check happens here.
     */
    public String getOpen_time() {
        return FormatUtils.nullToEmpty(open_time);
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getSpot_id() {
        return FormatUtils.nullToEmpty(spot_id);
    }

    public void setSpot_id(String spot_id) {
        this.spot_id = spot_id;
    }

    public String getTicket_id() {
        return FormatUtils.nullToEmpty(ticket_id);
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }
}
