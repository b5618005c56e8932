/*
 * Counts a toilet's pits by kind, one int per kind, with separate counts for men, women, mixed and
 * urinal pits. Any count that is never set reads as 0.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * How many pits a toilet has by kind.
 */
@Keep
public class WCPits {
    private int men;
    private int women;
    private int mix;
    private int urinal_pits;

    public int getMen() {
        return men;
    }

    public int getWomen() {
        return women;
    }

    public int getMix() {
        return mix;
    }

    public int getUrinal_pits() {
        return urinal_pits;
    }
}
