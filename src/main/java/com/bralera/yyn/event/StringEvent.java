/*
 * Carries one string in the public, mutable content field.
 */
package com.bralera.yyn.event;

public final class StringEvent {
    public String content;

    public StringEvent(String content) {
        this.content = content;
    }
}
