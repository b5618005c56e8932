/*
 * Holds a chartered car passenger's uid, name and id_card, all fixed by the constructor and only
 * read afterwards, since the class has no setters.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

/**
 * A passenger of a chartered car order.
 */
@Keep
public class PassengerInfo {
    private String uid;
    private String name;
    private String id_card;

    public PassengerInfo(String uid, String name, String id_card) {
        this.uid = uid;
        this.name = name;
        this.id_card = id_card;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getId_card() {
        return id_card;
    }
}
