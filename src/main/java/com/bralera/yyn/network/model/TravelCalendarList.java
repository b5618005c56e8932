/*
 * Pairs a context string with a list of TravelCalendar entries. Neither getter hands back a raw
 * null field; the list getter creates and keeps an empty ArrayList on first read. There is no list
 * setter, so callers add entries to the returned list.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.model.TravelCalendar;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;

public class TravelCalendarList {
    private String context;
    private ArrayList<TravelCalendar> list;

    public String getContext() {
        return FormatUtils.nullToEmpty(context);
    }

    public ArrayList<TravelCalendar> getList() {
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
