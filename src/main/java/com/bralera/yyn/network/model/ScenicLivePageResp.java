/*
 * Response for a page of scenic lives: select_list holds the matching lives and a context string,
 * and command_list holds the recommended ones.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * A page of scenic live streams for the chosen filters, or the recommended ones when nothing matches.
 */
@Keep
public class ScenicLivePageResp extends NetResponse {
    private ScenicLivePageData data;

    public ScenicLivePageData getData() {
        return data;
    }

    /**
     * Both lists hold RecommendLiveList.HotLiveItemBean, so the same item type is rendered in
     * either case.
     */
    public static class ScenicLivePageData {
        private LiveList select_list;
        private List<RecommendLiveList.HotLiveItemBean> command_list;

        public LiveList getSelect_list() {
            return select_list;
        }

        public List<RecommendLiveList.HotLiveItemBean> getCommand_list() {
            return command_list;
        }
    }

    /**
     * This LiveList is its own type, distinct from ScenicLiveResp.LiveList despite the same
     * fields, so values of one cannot be assigned to the other.
     */
    public static class LiveList {
        private String context;
        private List<RecommendLiveList.HotLiveItemBean> list;

        public String getContext() {
            return context;
        }

        public List<RecommendLiveList.HotLiveItemBean> getList() {
            return list;
        }
    }
}
