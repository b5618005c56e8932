package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * An option of the rental car list filters.
 */
@Keep
public class CarFilterBean {
    private String dataId;
    private String dataName;

    public String getDataId() {
        return dataId;
    }

    public String getDataName() {
        return dataName;
    }
}
