/*
 * Response model for the secretary feature that extends NetResponse and can hold a further
 * instance of itself in data. It carries a default dialog, keyword and system-error tip lists, a
 * list of name/value Scences, a service phone and a timeout tip. Some getters shield callers from
 * null: the phone, the timeout tip and both Scences strings pass through FormatUtils.nullToEmpty,
 * and getScences creates an empty list on first read. The dialog, keyword and error-tip getters
 * return the stored field, so they can return null.
 */
package com.bralera.yyn.feature.secretary.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SecretaryTopic extends NetResponse {

    /**
     * Instance of the same type; getData returns it unchanged, possibly null.
     */
    private SecretaryTopic data;
    private String default_dialog;
    private List<String> keywords;
    private List<Scences> scences;
    private String services_phone;
    private List<String> sys_err_tips;
    private String timeout_tips;

    public static class Scences {
        private String name;
        private String value;

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getValue() {
            return FormatUtils.nullToEmpty(value);
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public SecretaryTopic getData() {
        return data;
    }

    public String getDefault_dialog() {
        return default_dialog;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<Scences> getScences() {
        // Stores a new empty list in the field, so repeated calls return the same list until
        // setScences replaces it.
        if (scences == null) {
            scences = new ArrayList<>();
        }
        return scences;
    }

    public String getServices_phone() {
        return FormatUtils.nullToEmpty(services_phone);
    }

    public List<String> getSys_err_tips() {
        return sys_err_tips;
    }

    public String getTimeout_tips() {
        return FormatUtils.nullToEmpty(timeout_tips);
    }

    public void setData(SecretaryTopic data) {
        this.data = data;
    }

    public void setDefault_dialog(String default_dialog) {
        this.default_dialog = default_dialog;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setScences(List<Scences> scences) {
        this.scences = scences;
    }

    public void setSys_err_tips(List<String> sys_err_tips) {
        this.sys_err_tips = sys_err_tips;
    }

    public void setTimeout_tips(String timeout_tips) {
        this.timeout_tips = timeout_tips;
    }
}
