/*
 * Wraps the discover page's FindData under data; getData returns it, or null when unset.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * 发现页.
 */
@Keep
public class FindResponse extends NetResponse {
    private FindData data;

    public FindData getData() {
        return data;
    }
}
