package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * A type of travel line shown on the travel line home page.
 */
@Keep
public class LineType {
    private String id;
    private String name;
    private String icon;
    private String tag;
    private String route;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getTag() {
        return tag;
    }

    public String getRoute() {
        return route;
    }
}
