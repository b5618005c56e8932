/*
 * Holds one full comment's EvaluateDetailData under data; getData returns it, or null when unset.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * One comment in full.
 */
@Keep
public class EvaluateDetailNet extends NetResponse {
    private EvaluateDetailData data;

    public EvaluateDetailData getData() {
        return data;
    }
}
