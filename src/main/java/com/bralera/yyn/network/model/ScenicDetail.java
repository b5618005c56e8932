/*
 * Response wrapper whose data field holds a Scenic; getScenic returns it unchanged, possibly null.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;

public class ScenicDetail extends NetResponse {

    com.bralera.yyn.model.Scenic data;

    public com.bralera.yyn.model.Scenic getScenic() {
        return data;
    }
}
