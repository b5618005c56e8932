/*
 * Wraps a list of TravelLine items and a context string; getList creates and stores an empty list
 * when none was parsed, so callers can add to it directly.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;

@Keep
public class TravelLineList {
    private ArrayList<TravelLine> list;

    private String context;

    public String getContext() {
        return FormatUtils.nullToEmpty(context);
    }

    public ArrayList<TravelLine> getList() {
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setList(ArrayList<TravelLine> list) {
        this.list = list;
    }
}
