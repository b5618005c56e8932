/*
 * Reads a response that carries ID card fields, a key and two image URLs in a public DataBean.
 * Each getter returns its field through FormatUtils.nullToEmpty, or an empty string when data is
 * missing.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

@Keep
public class UniQrCodeIdCardInfo extends NetResponse {

    @Keep
    public static class DataBean {

        String address;
        String authority;
        String birth;
        String head_url;
        String id;
        String key;
        String name;
        String nation;
        String sex;
        String tail_url;
        String valid_date;
    }

    /**
     * Package-private, so other classes in this package can read it directly and skip the null
     * fallbacks the getters provide.
     */
    DataBean data;

    public String getAddress() {
        if (data != null)
            return FormatUtils.nullToEmpty(data.address);
        return "";
    }

    public String getAuthority() {
        if (data != null)
            return FormatUtils.nullToEmpty(data.authority);
        return "";
    }

    public String getHeadUrl() {
        if (data != null)
            return FormatUtils.nullToEmpty(data.head_url);
        return "";
    }

    public String getId() {
        if (data != null)
            return FormatUtils.nullToEmpty(data.id);
        return "";
    }

    public String getKey() {
        if (data != null)
            return FormatUtils.nullToEmpty(data.key);
        return "";
    }

    public String getName() {
        if (data != null)
            return FormatUtils.nullToEmpty(data.name);
        return "";
    }

    public String getNation() {
        if (data != null)
            return FormatUtils.nullToEmpty(data.nation);
        return "";
    }

    public String getSex() {
        if (data != null)
            return FormatUtils.nullToEmpty(data.sex);
        return "";
    }

    public String getTailUrl() {
        if (data != null)
            return FormatUtils.nullToEmpty(data.tail_url);
        return "";
    }

    public String getValidDate() {
        if (data != null)
            return FormatUtils.nullToEmpty(data.valid_date);
        return "";
    }

    /**
     * Reads the birth field. Its name and casing differ from the other getters, so callers must
     * look for getbirthday, not getBirth.
     */
    public String getbirthday() {
        if (data != null)
            return FormatUtils.nullToEmpty(data.birth);
        return "";
    }
}
