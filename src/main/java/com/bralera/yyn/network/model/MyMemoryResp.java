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
        private String travel_time;
        private List<Article> list;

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
    }
}
