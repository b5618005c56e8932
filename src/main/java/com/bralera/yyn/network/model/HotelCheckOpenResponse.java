package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * Whether smart hotels are open (is open 1), their entry picture and the tip dialog's text.
 */
@Keep
public class HotelCheckOpenResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_open;
        private String img_url;
        /** Title and text of the smart-hotel tip dialog. */
        private String title;
        private String content;

        public int getIs_open() {
            return is_open;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
