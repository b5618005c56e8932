/*
 * Pairs an int size with an enabled flag, both set in the constructor and read back through the
 * two getters.
 */
package com.bralera.yyn.event;

public class CountFlagEvent {
    int size;
    boolean enabled;

    public CountFlagEvent(int size, boolean enabled) {
        this.size = size;
        this.enabled = enabled;
    }

    public int getSize() {
        return size;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
