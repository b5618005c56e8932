/*
 * Wraps one Dest, set by the constructor and read through getDest.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.model.Dest;

public class DestHolder {
    Dest dest;

    public DestHolder(Dest dest) {
        this.dest = dest;
    }

    public Dest getDest() {
        return dest;
    }
}
