package com.bralera.yyn.model;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Main travel secondary page tab response.
 */
public class MainTravelSecondaryPageTabResponse extends NetResponse {

    /**
     * May be null, and getData has no fallback.
     */
    private DataBean data;

    /**
     * Gets data.
     *
     * @return the data
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Sets data.
     *
     * @param data the data
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The type Data bean.
     */
    public static class DataBean {

        private String title;
        private List<MainTravelSecondaryTagBean> tag_list;

        /**
         * Gets tag list.
         *
         * @return the tag list
         */
        public List<MainTravelSecondaryTagBean> getTag_list() {
            // Lazily creates and stores an empty list, so callers never receive null.
            if (tag_list == null) {
                tag_list = new ArrayList<>();
            }
            return tag_list;
        }

        /**
         * Gets title.
         *
         * @return the title
         */
        public String getTitle() {
            // Returns an empty string when title is null.
            return title == null ? "" : title;
        }

        /**
         * Sets tag list.
         *
         * @param tag_list the tag list
         */
        public void setTag_list(List<MainTravelSecondaryTagBean> tag_list) {
            this.tag_list = tag_list;
        }

        /**
         * Sets title.
         *
         * @param title the title
         */
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
