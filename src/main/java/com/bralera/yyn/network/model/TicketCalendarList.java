/*
 * A NetResponse whose data field holds the TicketCalendar list; @Keep stops code shrinking from
 * renaming or removing it.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.TicketCalendar;
import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;

@Keep
public class TicketCalendarList
        extends NetResponse {

    ArrayList<TicketCalendar> data;

    public ArrayList<TicketCalendar> getData() {
        return this.data;
    }
}
