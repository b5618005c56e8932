/*
 * Models the rating of a complaint's handling: whether it was rated automatically, the comment,
 * and a grade for each department.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The rating of how a complaint was handled; autoEvaluation 2 means it was rated automatically.
 */
@Keep
public class ComplaintEstimateResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int autoEvaluation;
        private String comment;
        private List<Depart> depart_list;

        public int getAutoEvaluation() {
            return autoEvaluation;
        }

        public String getComment() {
            return comment;
        }

        public List<Depart> getDepart_list() {
            return depart_list;
        }
    }

    /**
     * This Depart has only an org id, a name and an int grade. It shares its simple name with
     * ComplaintDepartResponse.Depart, so code using both must qualify it by its outer class.
     */
    public static class Depart {
        private String org_id;
        private String org_name;
        private int grade;

        public String getOrg_id() {
            return org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public int getGrade() {
            return grade;
        }
    }
}
