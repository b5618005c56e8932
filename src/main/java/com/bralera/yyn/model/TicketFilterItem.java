/*
 * Pairs a filter's display name with an int value; neither changes after construction, and the
 * name is read back through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class TicketFilterItem {
    String name;
    int value;

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public int getValue() {
        return value;
    }

    public TicketFilterItem(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
