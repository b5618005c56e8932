/*
 * Holds one custom tour request, read through getters.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * A custom-made tour request; status is a TRAVEL LINE CUSTOM PLAN STATUS ordinal.
 */
@Keep
public class TravelLineCustomPlanListDataList {
    private Integer id;
    private String title;
    private String begin_time;
    private String end_time;
    /**
     * Boxed Integer that maps through TRAVEL_LINE_CUSTOM_PLAN_STATUS.values()[status], so 2 is
     * CONFIRMED. A null throws on unboxing, and a value above 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private Integer status;
    private String status_text;
    private String detail_url;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getDetail_url() {
        return detail_url;
    }
}
