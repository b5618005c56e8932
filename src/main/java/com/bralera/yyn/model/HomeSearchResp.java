/*
 * Adds the search result page to a NetResponse; there is no setter here, and getData returns
 * whatever filled the field, or null.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * 文 件 名: com.bralera.yyn.model.HomeSearchResp
 */
@Keep
public class HomeSearchResp extends NetResponse {
    private HomeSearchModel data;

    public HomeSearchModel getData() {
        return data;
    }
}
