/*
 * An immutable holder of a single int, read back through getValue.
 */
package com.bralera.yyn.event;

public final class ValueEvent {
    private final int value;

    public ValueEvent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
