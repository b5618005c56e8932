/*
 * Wraps how one department processed a complaint. data is a single object, not a list, with the
 * department name, a status text, the handling content, the handling time as a string and a list
 * of image links.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * How a department processed a complaint.
 */
@Keep
public class ComplaintDeraprtProcessResultResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The department, its status, what it decided, when, and the pictures it attached.
     */
    @Keep
    public static class DataBean {
        private String department;
        private String status_text;
        private String handle_content;
        /**
         * The time stays the string the server sent; no parsing or time zone is applied here.
         */
        private String handle_time;
        private List<String> image_list;

        public String getDepartment() {
            return department;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getHandle_content() {
            return handle_content;
        }

        public String getHandle_time() {
            return handle_time;
        }

        public List<String> getImage_list() {
            return image_list;
        }
    }
}
