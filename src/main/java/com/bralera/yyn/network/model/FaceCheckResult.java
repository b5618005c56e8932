/*
 * Reads a face check reply through two accessors over a package-private DataBean: getStatus yields
 * is_face_checked or 0, and getFaceUrl yields face_url or an empty string when data is null.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

public class FaceCheckResult extends NetResponse {

    DataBean data;

    static class DataBean {
        int is_face_checked;
        String face_url;

    }

    public int getStatus() {
        int status = 0;

        if (data != null) {
            status = data.is_face_checked;
        }

        return status;
    }

    public String getFaceUrl() {
        String faceUrl = "";

        if (data != null) {
            faceUrl = FormatUtils.nullToEmpty(data.face_url);
        }

        return faceUrl;
    }
}
