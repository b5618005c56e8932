package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * The scenic spots recommended for a month, or the hot spots of a city.
 */
@Keep
public class RecScenicMonthData {
    private ArrayList<RecScenic> hot_list;

    public ArrayList<RecScenic> getHot_list() {
        return hot_list;
    }
}
