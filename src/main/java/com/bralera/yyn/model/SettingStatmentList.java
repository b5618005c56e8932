/*
 * Adds a single data payload, a SettingStatmentData, to the fields NetResponse already carries;
 * data stays null until it is set.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * Reply of the about page entries.
 */
@Keep
public class SettingStatmentList extends NetResponse {
    private SettingStatmentData data;

    public SettingStatmentData getData() {
        return data;
    }

    public void setData(SettingStatmentData data) {
        this.data = data;
    }
}
