/*
 * Holds the fields read from a scanned shopping record, all strings, exposed through getters only.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * What a scanned shopping record says: the shop, the goods, the time and the amount.
 */
@Keep
public class ReturnsBlockData {
    private String tradeName;
    private String shopName;
    private String buyingTime;
    /**
     * purchaseAmount and buyingTime are strings, so "12.50" must be parsed to a number before
     * summing or comparing.
     */
    private String purchaseAmount;
    private String purchaseId;
    private String purchaseName;
    /**
     * commodityCode and commodityValue are a pair of strings, and no link between them is checked
     * here.
     */
    private String commodityCode;
    private String commodityValue;

    public String getTradeName() {
        return tradeName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getBuyingTime() {
        return buyingTime;
    }

    public String getPurchaseAmount() {
        return purchaseAmount;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public String getCommodityValue() {
        return commodityValue;
    }
}
