/*
 * Groups three WCBusyStatus entries (men, women and mix) with an integer disable value.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

@Keep
public class WCBusyStatusBean {

    /**
     * Reads 0 when never set.
     */
    private int disable;
    private WCBusyStatus men;
    private WCBusyStatus women;
    private WCBusyStatus mix;

    public int getDisable() {
        return disable;
    }

    public WCBusyStatus getMen() {
        // Each group getter creates and stores a default WCBusyStatus when the field is null.
        // Callers therefore get a non-null object, and the same one on later calls.
        if (men == null) men = new WCBusyStatus();
        return men;
    }

    public WCBusyStatus getMix() {
        if (mix == null) mix = new WCBusyStatus();
        return mix;
    }

    public WCBusyStatus getWomen() {
        if (women == null) women = new WCBusyStatus();
        return women;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public void setMen(WCBusyStatus men) {
        this.men = men;
    }

    public void setMix(WCBusyStatus mix) {
        this.mix = mix;
    }

    public void setWomen(WCBusyStatus women) {
        this.women = women;
    }
}
