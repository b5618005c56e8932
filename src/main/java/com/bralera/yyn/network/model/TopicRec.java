/*
 * Response carrying one recommended topic in data, as a TopicRecData.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * 专题推荐.
 */
@Keep
public class TopicRec extends NetResponse {
    private TopicRecData data;

    public TopicRecData getData() {
        return data;
    }
}
