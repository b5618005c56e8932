/*
 * Adds a data list of ComplaintProcessTimeLineItem steps to NetResponse; data stays null until
 * filled, so callers check it before use.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The time line of a complaint.
 */
@Keep
public class ComplaintProcessTimeLineResponse extends NetResponse {
    private List<ComplaintProcessTimeLineItem> data;

    public List<ComplaintProcessTimeLineItem> getData() {
        return data;
    }
}
