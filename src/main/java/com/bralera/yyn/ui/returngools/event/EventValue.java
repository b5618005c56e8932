/*
 * Wraps a single int set at construction and exposed through a read-only getter.
 */
package com.bralera.yyn.ui.returngools.event;

public final class EventValue {
    private int value;

    public EventValue(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
