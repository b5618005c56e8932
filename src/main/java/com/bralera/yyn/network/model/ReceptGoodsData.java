package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * The goods of a receipt: what was bought, where, when (buy_time in epoch seconds) and for how
 * much.
 */
@Keep
public class ReceptGoodsData {
    private String goods_name;
    private String shop_name;
    private String buy_time;
    private String money;

    public String getGoods_name() {
        return goods_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public String getMoney() {
        return money;
    }
}
