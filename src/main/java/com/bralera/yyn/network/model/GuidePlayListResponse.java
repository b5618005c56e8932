/*
 * Wraps the audio guides of one scenic area as a list of Audio in DataBean; data or list may be
 * null when absent.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Audio;
import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The audio guides of a scenic area.
 */
@Keep
public class GuidePlayListResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Audio> list;

        public List<Audio> getList() {
            return list;
        }
    }
}
