/*
 * Models a network response whose payload is one travel agency's details plus its list of travel
 * lines, and extends NetResponse. The nested Data mirrors the fields that TravelAgency.init copies
 * and adds line_list. Data's string getters route through FormatUtils.nullToEmpty, and
 * getLine_list creates an empty TravelLineList on first read. The outer getData does neither and
 * can return null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;

public class TravelAgencyResponse extends NetResponse {

    private Data data;

    /**
     * Returns the field as is; when the payload was absent this is null, so callers must check
     * before use.
     */
    public Data getData() {
        return data;
    }


    @Keep
    public static class Data {
        private String id;
        private String name;
        private String short_name;
        private String grade;
        private String logo;
        private String phone;
        private int is_contract;
        private String quali_img_preview_url;
        private String cx_score_desc;
        private TravelLineList line_list;

        public String getCx_score_desc() {
            return FormatUtils.nullToEmpty(cx_score_desc);
        }

        public String getGrade() {
            return FormatUtils.nullToEmpty(grade);
        }

        public String getId() {
            return FormatUtils.nullToEmpty(id);
        }

        public int getIs_contract() {
            return is_contract;
        }

        /**
         * Creates and stores an empty TravelLineList on the first call when none was set, so
         * repeated calls return the same instance and callers need no null check.
         */
        public TravelLineList getLine_list() {
            if (line_list == null) {
                line_list = new TravelLineList();
            }
            return line_list;
        }

        public String getLogo() {
            return FormatUtils.nullToEmpty(logo);
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        /**
         * Same parse-and-fallback as TravelAgency.getPercentileGrade, but it formats with the
         * pattern "#.#" instead of "0.0". The fallback for a blank or unparsable grade is still
         * the literal "0.0".
         */
        public String getPercentileGrade() {
            if (!FormatUtils.isBlank(getGrade())) {
                try {
                    return FormatUtils.formatDoubleWith(Float.parseFloat(getGrade()), "#.#");
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
            return "0.0"; //默认设置为0
        }

        public String getPhone() {
            return FormatUtils.nullToEmpty(phone);
        }

        public String getQuali_img_preview_url() {
            return FormatUtils.nullToEmpty(quali_img_preview_url);
        }

        public String getShort_name() {
            return FormatUtils.nullToEmpty(short_name);
        }

        public void setCx_score_desc(String cx_score_desc) {
            this.cx_score_desc = cx_score_desc;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_contract(int is_contract) {
            this.is_contract = is_contract;
        }

        public void setLine_list(TravelLineList line_list) {
            this.line_list = line_list;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setQuali_img_preview_url(String quali_img_preview_url) {
            this.quali_img_preview_url = quali_img_preview_url;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }
    }
}
