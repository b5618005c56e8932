/*
 * Holds a start and end CommonCity, a date as a long, a cabin string and a child flag; isValid
 * reports whether every one of them except the child flag is set.
 */
package com.bralera.yyn.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.network.model.CommonCity;

@Keep
public class AirHomeHistory {
    private CommonCity startCity;
    private CommonCity endCity;
    private long date;
    private String cabin;
    private boolean hasChild;

    /**
     * Valid needs both cities non-null, a date above 0 and a non-empty cabin; a date of 0, the
     * unset default, fails.
     */
    public boolean isValid() {
        if (startCity == null || endCity == null || date <= 0 || TextUtils.isEmpty(cabin)) {
            return false;
        } else {
            return true;
        }
    }

    public void setStartCity(CommonCity startCity) {
        this.startCity = startCity;
    }

    public void setEndCity(CommonCity endCity) {
        this.endCity = endCity;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setCabin(String cabinn){
        this.cabin = cabinn;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public CommonCity getStartCity() {
        return startCity;
    }

    public CommonCity getEndCity() {
        return endCity;
    }

    public long getDate() {
        return date;
    }

    /**
     * The default is written back into the field, so once this has run, isValid no longer fails on
     * the cabin.
     */
    public String getCabin(){
        if(TextUtils.isEmpty(cabin)){
            cabin = "Economy"; //默认为经济舱
        }
        return cabin;
    }

    public boolean isHasChild() {
        return hasChild;
    }
}
