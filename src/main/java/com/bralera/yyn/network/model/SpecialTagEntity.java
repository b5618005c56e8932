package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * A tag; type "special" marks a featured one.
 */
@Keep
public class SpecialTagEntity {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
