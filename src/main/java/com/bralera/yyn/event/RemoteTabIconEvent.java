package com.bralera.yyn.event;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * The tab bar icons of the remote config, by icon URL, once downloaded (posted sticky).
 */
public class RemoteTabIconEvent {

    private final Map<String, Bitmap> tabIcons;

    public RemoteTabIconEvent(Map<String, Bitmap> tabIcons) {
        this.tabIcons = tabIcons;
    }

    public Map<String, Bitmap> getTabIcons() {
        return tabIcons;
    }
}
