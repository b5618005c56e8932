/*
 * Keeps only the int code; the desc argument is never stored.
 */
package com.bralera.yyn.event;

public class CodeEvent {
    public CodeEvent(int code, String desc) {
        this.code = code;
    }

    private int code;

    public int getCode() {
        return code;
    }
}
