package com.bralera.yyn.model;

/**
 * An extra entry of the share panel: the id reported to the panel's listener when it is tapped,
 * its icon and its label.
 */
public class ShareCustomItem {
    private int id;
    private int logo;
    private String name;

    public ShareCustomItem(int id, int logo, String name) {
        this.id = id;
        this.logo = logo;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }
}
