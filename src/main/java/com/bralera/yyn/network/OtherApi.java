package com.bralera.yyn.network;

import com.bralera.yyn.feature.travelcalendar.model.TravelCalendarDayResponse;
import com.bralera.yyn.feature.travelcalendar.model.TravelCalendarResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The travel (activity) calendar: the calendar overview and the activities of one day.
 */
public interface OtherApi {

    @GET("app/activity/api/activity_calendar")
    Call<TravelCalendarResponse> getTravelCalendar();

    /**
     * @param day yyyy-MM-dd
     */
    @GET("app/activity/api/activity_calendar_daily")
    Call<TravelCalendarDayResponse> getTravelCalendarDay(@Query("day") String day);
}
