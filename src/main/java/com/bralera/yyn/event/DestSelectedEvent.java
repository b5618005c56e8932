/*
 * Carries one Dest, stored as given and read back through getDest.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.model.Dest;

public class DestSelectedEvent {

    public DestSelectedEvent(Dest dest) {
        this.dest = dest;
    }

    Dest dest;

    public Dest getDest() {
        return dest;
    }
}
