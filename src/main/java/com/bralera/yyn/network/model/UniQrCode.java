/*
 * Reads a QR code response. The nested DataBean holds the code string, its expiry time and the
 * seconds left, and each getter falls back to an empty string or 0 when the response has no data.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

@Keep
public class UniQrCode extends NetResponse {

    private static class DataBean {
        String qr_code;
        String expire_time;
        long left_seconds;

    }

    DataBean data;

    public String getExpireTime() {
        if (data != null)
            return FormatUtils.nullToEmpty(data.expire_time);
        return "";
    }

    public long getLeftSeconds() {
        // Returns 0 both when data is missing and when left_seconds holds 0, so this value alone
        // cannot tell the two cases apart.
        if (data != null)
            return data.left_seconds;
        return 0;
    }

    public String getQrCode() {
        if (data != null)
            return FormatUtils.nullToEmpty(data.qr_code);
        return "";
    }
}
