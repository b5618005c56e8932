/*
 * Describes one carrier entry: its card name, the card_name_py value that getFirst_letter reads,
 * the carrier value and a sorted map of passenger cards. String getters route through
 * FormatUtils.nullToEmpty, and the map is created on first read.
 */
package com.bralera.yyn.network.model;

import android.text.TextUtils;

import com.bralera.yyn.utils.FormatUtils;

import java.util.TreeMap;

public class TravelCarrier {

    private String card_name;
    private String card_name_py;
    private String carrier;
    private TreeMap<String, String> passenger_card_list;

    public String getCard_name() {
        return FormatUtils.nullToEmpty(card_name);
    }

    public String getCard_name_py() {
       return FormatUtils.nullToEmpty(card_name_py);
    }

    public String getCarrier() {
        return FormatUtils.nullToEmpty(carrier);
    }

    /**
     * Returns the first char of card_name_py, so "abc" gives "a". A null or empty value gives "",
     * and the check reads the raw field rather than the getter.
     */
    public String getFirst_letter() {
        if (card_name_py != null && card_name_py.length() > 0) {
            return card_name_py.substring(0, 1);
        }
        return "";
    }

    public TreeMap<String, String> getPassenger_card_list() {
        if (passenger_card_list == null) {
            passenger_card_list = new TreeMap<String, String>();
        }
        return passenger_card_list;
    }

    /**
     * Requires non-empty carrier and card_name; card_name_py and the map are not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(carrier) && !TextUtils.isEmpty(card_name);
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setCard_name_py(String card_name_py) {
        this.card_name_py = card_name_py;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }
}
