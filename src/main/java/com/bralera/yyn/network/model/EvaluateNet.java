/*
 * Holds a resource's comments as EvaluateData under data; getData returns it, or null when unset.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * Comments on a resource.
 */
@Keep
public class EvaluateNet extends NetResponse {
    private EvaluateData data;

    public EvaluateData getData() {
        return data;
    }
}
