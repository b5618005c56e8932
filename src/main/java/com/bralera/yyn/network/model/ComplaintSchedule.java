/*
 * Models a progress record: a creation date and time, a numeric status with its display text, and
 * a list of detail items, each with a type, title, colour status, grade and a list of string
 * values. Fields use snake_case with no @SerializedName, so Gson matches them to JSON keys of the
 * same spelling. List getters create and store an empty list when the field is null, and string
 * getters pass fields through StringUtils.nullToEmpty.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ComplaintSchedule {
    private String create_date;

    private String create_time;

    private String status_text;

    /**
     * 内容进度详情
     */
    private List<StatusInfo> status_info;

    /**
     * 状态
     */
    private int status;

    public String getCreate_date() {
        return StringUtils.nullToEmpty(create_date);
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_time() {
        return StringUtils.nullToEmpty(create_time);
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Reads 0 when never set, since a primitive int field defaults to 0; there is no null case to
     * handle.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_text() {
        return StringUtils.nullToEmpty(status_text);
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public List<StatusInfo> getStatus_info() {
        if (status_info == null) {
            status_info = new ArrayList<>();
        }

        return status_info;
    }

    public void setStatus_info(List<StatusInfo> status_info) {
        this.status_info = status_info;
    }

    @Keep
    public static class StatusInfo {

        /**
         * 内容类型
         */
        private String type;

        private List<String> value;

        private String color_status;

        private int grade;
        private String title;


        /**
         * Stores the new list in the field so later calls return the same list and additions
         * persist.
         */
        public List<String> getValue() {
            if (value == null) {
                value = new ArrayList<>();
            }

            return value;
        }

        public void setValue(List<String> value) {
            this.value = value;
        }

        public String getTitle() {
            return StringUtils.nullToEmpty(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return StringUtils.nullToEmpty(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getColor_status() {
            return StringUtils.nullToEmpty(color_status);
        }

        public void setColor_status(String color_status) {
            this.color_status = color_status;
        }

        /**
         * Primitive int, so an unset grade reads as 0 rather than null.
         */
        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }
    }
}
