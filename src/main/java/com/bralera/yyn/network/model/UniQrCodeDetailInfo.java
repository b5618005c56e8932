/*
 * Reads a detailed QR code response that pairs a personal ID record with the code itself. DataBean
 * holds the code, its expiry, the seconds left, a face image URL, a mobile number and a
 * registration flag, plus a nested Info with the ID card fields. Getters for ID card fields need
 * both data and data.info to be present, while the others need only data. When the needed level is
 * missing, a getter returns an empty string, 0 or false.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

@Keep
public class UniQrCodeDetailInfo extends NetResponse {

    @Keep
    private static class Info {
        String name;
        String sex;
        String birth;
        String nation;
        String authority;
        String address;
        String id_number;
        String id;
        String valid_date;
    }

    @Keep
    private static class DataBean {
        private String mobile;
        private boolean is_register;

        Info info;
        String expire_time;
        String face_img_url;
        String qr_code;
        long left_seconds;
    }

    DataBean data;

    public String getAddress() {
        // Guards two levels: if data is present but info is null, this returns an empty string
        // instead of failing.
        if (data != null && data.info != null)
            return FormatUtils.nullToEmpty(data.info.address);
        return "";
    }

    public String getAuthority() {
        if (data != null && data.info != null)
            return FormatUtils.nullToEmpty(data.info.authority);
        return "";
    }

    public String getBirth() {
        if (data != null && data.info != null)
            return FormatUtils.nullToEmpty(data.info.birth);
        return "";
    }

    public String getExpireTime() {
        if (data != null)
            return FormatUtils.nullToEmpty(data.expire_time);
        return "";
    }

    public String getFaceUrl() {
        if (data != null)
            return FormatUtils.nullToEmpty(data.face_img_url);
        return "";
    }

    public String getId() {
        if (data != null && data.info != null)
            return FormatUtils.nullToEmpty(data.info.id);
        return "";
    }

    public String getIdNumber() {
        if (data != null && data.info != null)
            return FormatUtils.nullToEmpty(data.info.id_number);
        return "";
    }

    public long getLeftSeconds() {
        // Needs only data, not info; returns 0 when data is absent.
        if (data != null)
            return data.left_seconds;
        return 0;
    }

    public String getName() {
        if (data != null && data.info != null)
            return FormatUtils.nullToEmpty(data.info.name);
        return "";
    }

    public String getNation() {
        if (data != null && data.info != null)
            return FormatUtils.nullToEmpty(data.info.nation);
        return "";
    }

    public String getQrCode() {
        if (data != null)
            return FormatUtils.nullToEmpty(data.qr_code);
        return "";
    }

    public String getSex() {
        if (data != null && data.info != null)
            return FormatUtils.nullToEmpty(data.info.sex);
        return "";
    }

    public String getValidDate() {
        if (data != null && data.info != null)
            return FormatUtils.nullToEmpty(data.info.valid_date);
        return "";
    }

    public boolean isRegister() {
        // Returns false when there is no data, which reads the same as a response whose
        // is_register is false.
        if (data != null)
            return data.is_register;
        return false;
    }

    public String getMobile() {
        // Returns an empty string only when data itself is absent; otherwise it returns the stored
        // mobile directly, without FormatUtils.nullToEmpty.
        if (data != null)
            return data.mobile;
        return "";
    }
}
