/*
 * Reports the live stream's ranking after a vote in DataBean as the string current_ranking, not as
 * a number type.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * The live stream's ranking after the user's vote.
 */
@Keep
public class LiveAddRankResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String current_ranking;

        public String getCurrent_ranking() {
            return current_ranking;
        }
    }
}
