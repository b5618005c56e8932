package com.bralera.yyn.model;

import androidx.annotation.Keep;

/**
 * A sort order of the hotel list: its place in the order bar, its id (HotelOrderView.OrderType value) and its label.
 */
@Keep
public class HotelOrder {
    private int position;
    private int id;
    private String value;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
