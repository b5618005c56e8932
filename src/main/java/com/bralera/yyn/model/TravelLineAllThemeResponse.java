/*
 * Describes a reply that adds to NetResponse a list of DataBean themes. Each theme holds a title,
 * a selection flag and a list of ListBean entries, and each entry is made of three strings: title,
 * image and url. Any field missing from the reply stays null, or false for the flag.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The themes of travel lines, each with its entries.
 */
@Keep
public class TravelLineAllThemeResponse extends NetResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so a theme can be created without an enclosing reply instance.
     */
    public static class DataBean {
        private String title;
        /**
         * A plain boolean that starts false; its accessors follow the JavaBean boolean form,
         * isSelected() and setSelected().
         */
        private boolean isSelected;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * Static like DataBean; an entry's three strings stay null when they are absent.
     */
    public static class ListBean {
        private String title;
        private String image;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
