package com.bralera.yyn.feature.travelcalendar.model;

import androidx.annotation.Keep;

/**
 * A place one must go to in a month.
 */
@Keep
public class TcMonthMustGo {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
