/*
 * Wraps the server response for a ticket being ordered: the ticket resource, a date calendar, a
 * notice and form requirements. Each getter walks data and then data.resources or
 * data.dynamic_from, returning an empty string, zero, false or a new empty list when a link is
 * null, or null for the calendar days. Most values are delegated to the Ticket object held in
 * resources.
 */
package com.bralera.yyn.network.model;

import android.text.TextUtils;

import com.bralera.yyn.model.Ticket;
import com.bralera.yyn.model.TicketCalendar;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TicketOrderResource extends NetResponse {

    DataBean data;

    public static class DataBean {
        ArrayList<TicketCalendar> calendar;
        Ticket resources;
        String notice;
        DynamicFrom dynamic_from;
    }

    public static class DynamicFrom {
        int need_email;   // 是否需要填写邮箱
        int fill_in_number; // 2 需要填写多个联系人信息
    }

    public String getSpotId() {
        if (null != data) {
            // Unlike getResourceId, the Ticket's spot id is returned as the Ticket gives it,
            // without null-to-empty conversion.
            return null != data.resources ? data.resources.getSpot_id() : "";
        } else {
            return "";
        }
    }

    public String getResourceId() {
        if (null != data && null != data.resources) {
            return FormatUtils.nullToEmpty(data.resources.getResourceId());
        } else {
            return "";
        }
    }

    public String getName() {
        return null != data && null != data.resources ? data.resources.getName() : "";
    }

    public String getPrice() {
        return null != data && null != data.resources ? data.resources.getPrice() : "";
    }

    public int getOriginPrice() {
        // Returns 0 when any link is missing, the text is empty, or it is not an integer; "128"
        // gives 128, while "12.5" throws NumberFormatException, which is printed and leaves result
        // at 0.
        if (data == null || data.resources == null || data.resources.getLabel_info() == null || TextUtils.isEmpty(data.resources.getLabel_info().getOrigin_price())) {
            return 0;
        }
        int result = 0;
        try {
            result = Integer.parseInt(data.resources.getLabel_info().getOrigin_price());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getPricelabel() {
        return data != null && data.resources != null && data.resources.getLabel_info() != null ? data.resources.getLabel_info().getPrice_label() : "";
    }

    public int getMaxQuantity() {
        return null != data && null != data.resources ? data.resources.getMaxQuantity() : 0;
    }

    public int getMinQuantity() {
        return null != data && null != data.resources ? data.resources.getMinQuantity() : 0;
    }

    public ArrayList<String> getTags() {
        return null != data && null != data.resources ? data.resources.getTag() : new ArrayList<String>();
    }

    public List<String> getTiketLabels() {
        return null != data && null != data.resources ? data.resources.getTicket_labels() : new ArrayList<String>();
    }

    public String getNotice() {
        return null != data ? FormatUtils.nullToEmpty(data.notice) : "";
    }

    public TicketCalendar getToday() {
        // Picks calendar entries by position, index 0 here and index 1 in getTomorrow, through
        // ListUtils.get; null when data or calendar is missing.
        return null != data && null != data.calendar ? ListUtils.get(data.calendar, 0) : null;
    }

    public TicketCalendar getTomorrow() {
        return null != data && null != data.calendar ? ListUtils.get(data.calendar, 1) : null;
    }

    /**
     * 门票是否支援人脸识别
     *
     * @return
     */
    public boolean isFaceRecognition() {
        return null != data && null != data.resources ? data.resources.isFaceRecognition() : false;
    }

    /**
     * 是否是实名制票
     *
     * @return
     */
    public Boolean isRealNameTicket() {
        // Boxed Boolean; Boolean.FALSE when there is no data or no ticket resource.
        return null != data && null != data.resources ? data.resources.isRealNameTicket() : Boolean.FALSE;
    }

    /**
     * 是否是一卡玩
     *
     * @return
     */
    public boolean isSupportOneCard() {
        // Relies on && stopping early so isSupportOnceCard is called only when resources exists.
        return null != data && null != data.resources && data.resources.isSupportOnceCard();
    }

    public String getSalesPromotionTags() {

        return null != data && null != data.resources ? data.resources.getSalesPromotionTags() : "";
    }

    /**
     * 是否需要多联系人信息
     *
     * @return
     */
    public boolean needMultiContacts() {
        // Only a fill_in_number of exactly 2 asks for multiple contacts; a missing dynamic_from
        // gives false.
        return null != data && null != data.dynamic_from && data.dynamic_from.fill_in_number == 2;
    }
}
