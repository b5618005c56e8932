/*
 * Adds a caller-supplied string tag to BaseCallback. Its implicit super call resolves the response
 * class only when a subclass fixes T.
 */
package com.bralera.yyn.network;

import com.bralera.yyn.utils.StringUtils;

public class TaggedCallback<T extends NetResponse> extends BaseCallback<T> {

    private String tag;

    public TaggedCallback(String tag){
        this.tag = tag;
    }

    public String getTag() {
        return StringUtils.nullToEmpty(tag);
    }
}
