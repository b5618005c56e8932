package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * An order of the audio guide list.
 */
@Keep
public class Sort {
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
