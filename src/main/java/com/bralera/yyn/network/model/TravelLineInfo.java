/*
 * Holds a compact summary of a travel line, made up of cover image, day count, detail URL, id,
 * name and need_sign, as Gson fills it from JSON. The string getters pass through
 * FormatUtils.nullToEmpty, and the two int fields stay 0 when the JSON omits them.
 * TravelLineOrderDetail.DataBean.line_info uses this type, and isValid there requires it to be
 * present.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class TravelLineInfo {
    private String cover_img;

    private int day_num;

    private String detail_url;

    private String id;

    private String name;

    private int need_sign;

    public String getCover_img() {
        return FormatUtils.nullToEmpty(cover_img);
    }

    public int getDay_num() {
        return day_num;
    }

    public String getDetail_url() {
        return FormatUtils.nullToEmpty(detail_url);
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public int getNeed_sign() {
        return need_sign;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setDay_num(int day_num) {
        this.day_num = day_num;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeed_sign(int need_sign) {
        this.need_sign = need_sign;
    }
}
