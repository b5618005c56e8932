/*
 * Lists the departments that handled a complaint, each with its org id and name, a numeric status,
 * a result text and image links.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The departments that handled a complaint and their results.
 */
@Keep
public class ComplaintDepartResponse extends NetResponse {
    private List<Depart> data;

    public List<Depart> getData() {
        return data;
    }

    public static class Depart {
        private String org_id;
        private String org_name;
        /**
         * Status is an int here, while ComplaintDepartmentEntry keeps status as a string, so
         * moving data between them needs a conversion.
         */
        private int status;
        private String result;
        private List<String> img_list;

        public String getOrg_id() {
            return org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public int getStatus() {
            return status;
        }

        public String getResult() {
            return result;
        }

        public List<String> getImg_list() {
            return img_list;
        }
    }
}
