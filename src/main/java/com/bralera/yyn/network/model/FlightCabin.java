package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A cabin class of a flight list and the flights that offer it.
 */
@Keep
public class FlightCabin {
    private String id;
    private String name;
    private List<String> ids;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getIds() {
        return ids;
    }
}
