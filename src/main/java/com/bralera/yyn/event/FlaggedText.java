/*
 * Pairs a boolean flag with a text string in public fields.
 */
package com.bralera.yyn.event;

public final class FlaggedText {
    public boolean flag;
    public String text;

    public FlaggedText(boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }
}
