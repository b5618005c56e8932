/*
 * Plain holder for a low price, a high price and a value, all kept as strings. Each getter passes
 * its field through FormatUtils.nullToEmpty. Unlike the neighbouring models, it is not Parcelable.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class HotelPrice {
    private String low_price;
    private String high_price;
    private String value;

    public String getHigh_price() {
        return FormatUtils.nullToEmpty(high_price);
    }

    public String getLow_price() {
        return FormatUtils.nullToEmpty(low_price);
    }

    public String getValue() {
        return FormatUtils.nullToEmpty(value);
    }

    public void setHigh_price(String high_price) {
        this.high_price = high_price;
    }

    public void setLow_price(String low_price) {
        this.low_price = low_price;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
