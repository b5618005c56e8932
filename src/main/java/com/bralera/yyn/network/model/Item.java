/*
 * Holds a mutable name and value pair, and each getter passes its stored string through
 * StringUtils.nullToEmpty before returning it.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.utils.StringUtils;

public class Item {
    private String name;
    private String value;

    public String getName() {
        return StringUtils.nullToEmpty(name);
    }

    /**
     * Stores the argument as given, with no check, so null is kept here.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return StringUtils.nullToEmpty(value);
    }

    public void setValue(String value) {
        this.value = value;
    }
}
