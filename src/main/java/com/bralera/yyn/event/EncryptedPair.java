/*
 * Holds two strings set by the constructor; each getter returns its field after passing it through
 * StringUtils.nullToEmpty rather than the raw value.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.utils.StringUtils;

public class EncryptedPair {
    String first;
    String second;

    public EncryptedPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return StringUtils.nullToEmpty(second);
    }

    public String getFirst() {
        return StringUtils.nullToEmpty(first);
    }
}
