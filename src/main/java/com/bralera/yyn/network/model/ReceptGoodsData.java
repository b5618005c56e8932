package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * The goods of a receipt.
 */
@Keep
public class ReceptGoodsData {
    private String goods_name;

    public String getGoods_name() {
        return goods_name;
    }
}
