package com.bralera.yyn.model;

import androidx.annotation.Keep;

/**
 * A WeChat mini program that is opened only after a confirmation: its user name (id) and the name shown.
 */
@Keep
public class WxAppBlack {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
