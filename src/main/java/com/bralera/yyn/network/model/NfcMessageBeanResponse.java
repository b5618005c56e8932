/*
 * Response whose payload is one string read through FormatUtils.nullToEmpty; data has no setter
 * and is filled only by direct field access.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

@Keep
public class NfcMessageBeanResponse extends NetResponse {
    String data;

    public String getData() {
        return FormatUtils.nullToEmpty(data);
    }
}
