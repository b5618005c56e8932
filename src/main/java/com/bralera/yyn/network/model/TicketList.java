/*
 * A NetResponse for a scenic ticket listing. Its DataBean holds districts, a hot section (title,
 * subtitle and list), a context string, the main spot list and a completeness flag. Getters return
 * "" or a new empty list when data is absent, and the string values pass through
 * FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.ScenicTicket;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;

@Keep
public class TicketList
        extends NetResponse {

    DataBean data;

    public String getContext() {
        String context = "";
        if (data != null) {
            context = FormatUtils.nullToEmpty(data.context);
        }
        return context;
    }

    public String getHotSubTitle() {
        String hotSubTitle = "";
        if (data != null) {
            hotSubTitle = FormatUtils.nullToEmpty(data.hot_sub_title);
        }
        return hotSubTitle;
    }

    public ArrayList<ScenicTicket> getHotTicketList() {
        ArrayList<ScenicTicket> hotList = new ArrayList<>();
        if (data != null) {
            hotList = data.spot_hot;
        }
        return hotList;
    }

    public String getHotTitle() {
        String hotTitle = "";
        if (data != null) {
            hotTitle = FormatUtils.nullToEmpty(data.hot_title);
        }
        return hotTitle;
    }

    public ArrayList<TicketDistrict> getScenicDistrictList() {
        ArrayList<TicketDistrict> scenicDistrictList = new ArrayList<>();
        if (data != null) {
            scenicDistrictList = data.district;
        }
        return scenicDistrictList;
    }

    public ArrayList<ScenicTicket> getTicketList() {
        ArrayList<ScenicTicket> ticketList = new ArrayList<>();
        if (data != null) {
            ticketList = data.spot_list;
        }
        return ticketList;
    }

    /**
     * Defaults to true when data is absent, so a caller that pages until this reports complete
     * stops instead of requesting again.
     */
    public boolean isComplete() {
        boolean complete = true;
        if (data != null) {
            complete = data.complete;
        }
        return complete;
    }

    /**
     * Private, so callers reach these fields only through the outer getters.
     */
    @Keep
    private static class DataBean {
        ArrayList<TicketDistrict> district;

        String hot_title;

        String hot_sub_title;

        String context;

        ArrayList<ScenicTicket> spot_list;

        ArrayList<ScenicTicket> spot_hot;

        boolean complete;
    }

    /**
     * One district entry from the list. Both getters pass their fields through
     * FormatUtils.nullToEmpty before returning them.
     */
    @Keep
    public static class TicketDistrict {
        String district_id;

        String name;

        public String getDistrictId() {
            return FormatUtils.nullToEmpty(district_id);
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }
    }
}
