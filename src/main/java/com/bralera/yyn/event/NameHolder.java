/*
 * Carries a single string in a public field named text.
 */
package com.bralera.yyn.event;

public final class NameHolder {
    public String text;

    public NameHolder(String text) {
        this.text = text;
    }
}
