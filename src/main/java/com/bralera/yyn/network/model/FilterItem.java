package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * An option of a filter bar: the value sent with the query (a string or a number) and the text shown.
 */
@Keep
public class FilterItem {
    private Object data;
    private String name;

    public FilterItem(Object data, String name) {
        this.data = data;
        this.name = name;
    }

    public Object getData() {
        return data;
    }

    public String getName() {
        return name;
    }
}
