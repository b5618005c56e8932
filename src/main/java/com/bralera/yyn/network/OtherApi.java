package com.bralera.yyn.network;

import com.bralera.yyn.feature.travelcalendar.model.TravelCalendarDayResponse;
import com.bralera.yyn.feature.travelcalendar.model.TravelCalendarMonthResponse;
import com.bralera.yyn.feature.travelcalendar.model.TravelCalendarResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The travel (activity) calendar: the calendar overview, the activities of one day and the
 * recommendations of one month.
 */
public interface OtherApi {

    @GET("app/activity/api/activity_calendar")
    Call<TravelCalendarResponse> getTravelCalendar();

    /**
     * @param day yyyy-MM-dd
     */
    @GET("app/activity/api/activity_calendar_daily")
    Call<TravelCalendarDayResponse> getTravelCalendarDay(@Query("day") String day);

    /**
     * @param month 1..12
     */
    @GET("app/activity/api/activity_calendar_month")
    Call<TravelCalendarMonthResponse> getTravelCalendarMonth(@Query("month") int month);
}
