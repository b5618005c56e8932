package com.bralera.yyn.feature.travelcalendar.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * The activities of a month.
 */
@Keep
public class TravelCalendarMonthResponse extends NetResponse {
}
