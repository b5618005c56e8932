package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * What a scanned receipt says about the goods.
 */
@Keep
public class ReceptGoodsNet extends NetResponse {
    private ReceptGoodsData data;

    public ReceptGoodsData getData() {
        return data;
    }
}
