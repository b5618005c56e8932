/*
 * Network response whose data object holds a handpainted string and a list of Audio items; both
 * getters read through data and give defaults when it is absent.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;

@Keep
public class AudioList extends NetResponse {
    DataBean data;
    ArrayList<Audio> list;

    /**
     * Returns null, not an empty string, when data is missing.
     */
    public String getHandpainted() {
        if (null != data) {
            return FormatUtils.nullToEmpty(data.handpainted);
        } else {
            return null;
        }
    }

    /**
     * A missing data gives a new empty list, but data.list itself is returned as-is and may be
     * null.
     */
    public ArrayList<Audio> getList() {
        if (null != data) {
            return data.list;
        } else {
            return new ArrayList<>();
        }
    }

    @Keep
    private static class DataBean {
        String handpainted;
        ArrayList<Audio> list;
    }
}
