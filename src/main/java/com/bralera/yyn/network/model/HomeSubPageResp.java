/*
 * Delivers a home sub-page's banners and buttons in DataBean. Buttons reuse
 * HomeFragmentResp.Button, while banners use this file's own Banner type.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * A home sub-page (e.g. traffic): its banners and buttons.
 */
@Keep
public class HomeSubPageResp extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Banner> banner;
        private List<HomeFragmentResp.Button> button;

        public List<Banner> getBanner() {
            return banner;
        }

        public List<HomeFragmentResp.Button> getButton() {
            return button;
        }
    }

    /**
     * Differs from HomeFragmentResp.Banner: it carries a list of title lines instead of one title,
     * and no ad data.
     */
    public static class Banner {
        private String pic;
        private String url;
        private List<String> title_list;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getTitle_list() {
            return title_list;
        }
    }
}
