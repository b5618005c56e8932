package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * An option of a filter bar: the value sent with the query (a string or a number) and the text shown;
 * a title option also has the sub-options under it (list).
 */
@Keep
public class FilterItem {
    private Object data;
    private String name;
    private List<FilterItem> list;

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

    /**
     * The sub-options; an empty list when there are none.
     */
    public List<FilterItem> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
