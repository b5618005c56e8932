/*
 * Carries one string in a public field named value, set at construction.
 */
package com.bralera.yyn.event;

public final class ValueHolder {
    public String value;

    public ValueHolder(String value) {
        this.value = value;
    }
}
