/*
 * Maps one recommended place with its name, image, address, reason, link, price and hot lines,
 * read through getters.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A place recommended for the month, with its hot lines; price in fen.
 */
@Keep
public class MonthRecItem {
    private String name;
    private String image;
    private String address;
    private String reason;
    private String url;
    /**
     * Boxed, so it stays null when the response has no price, which is different from a price of
     * 0.
     */
    private Integer price;
    private List<LineHot> line_hot;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getReason() {
        return reason;
    }

    public String getUrl() {
        return url;
    }

    public Integer getPrice() {
        return price;
    }

    public List<LineHot> getLine_hot() {
        return line_hot;
    }
}
