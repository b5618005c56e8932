/*
 * Wraps a network response whose payload is a SiteV2 value; getData returns it as it is, possibly
 * null.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;

public class UserLocresponse extends NetResponse{
   private SiteV2 data;

    public SiteV2 getData() {
        return data;
    }

    public void setData(SiteV2 data) {
        this.data = data;
    }
}
