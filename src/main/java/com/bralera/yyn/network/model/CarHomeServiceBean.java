package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * A service of the car rental home page.
 */
@Keep
public class CarHomeServiceBean {
    private String name;
    private String desc;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
