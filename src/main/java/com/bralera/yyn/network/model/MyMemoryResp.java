/*
 * Maps a user's travel memory. DataBean carries the user name, a description, the travel time, the
 * Article list that makes up the memory and a cover url. It also holds two GuideBean entries
 * borrowed from RecommendLiveList, and all members are read through getters.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Article;
import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * A user's travel memory: the text and the videos.
 */
@Keep
public class MyMemoryResp extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String username;
        private String desc;
        /**
         * Kept as the response's string; no date parsing happens here.
         */
        private String travel_time;
        private List<Article> list;
        /** The guide voice and the background music played over the memory video. */
        private RecommendLiveList.GuideBean guide;
        private RecommendLiveList.GuideBean music;
        private String cover_url;

        public String getUsername() {
            return username;
        }

        public String getDesc() {
            return desc;
        }

        public String getTravel_time() {
            return travel_time;
        }

        public List<Article> getList() {
            return list;
        }

        /**
         * Returns null when the response has no guide entry. It has the same type as getMusic, so
         * the two are told apart only by which getter is called.
         */
        public RecommendLiveList.GuideBean getGuide() {
            return guide;
        }

        public RecommendLiveList.GuideBean getMusic() {
            return music;
        }

        public String getCover_url() {
            return cover_url;
        }
    }
}
