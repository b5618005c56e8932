/*
 * Holds a response body whose data object carries content, id, image link, mobile, name, question
 * and a list of results, each result having text and a creation time. getData and getResults
 * build, store and return an empty object or list when the field is null, so callers can chain
 * calls without null checks. String getters pass each raw field through StringUtils.nullToEmpty
 * instead of returning it directly.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ComplainWCDetail extends NetResponse {

    /**
     * Left null until set; getData replaces null with a new DataBean and keeps it, so repeated
     * calls return the same instance.
     */
    private DataBean data;

    public DataBean getData() {
        if (data == null) {
            data = new DataBean();
        }

        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {

        private String content;
        private String id;
        /**
         * Gson reads and writes this field under the JSON key image_url rather than imgUrl.
         */
        @SerializedName("image_url")
        private String imgUrl;
        private String mobile;
        private String name;
        private String question;
        private List<ResultsBean> results;

        public String getId() {
            return StringUtils.nullToEmpty(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return StringUtils.nullToEmpty(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return StringUtils.nullToEmpty(imgUrl);
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getQuestion() {
            return StringUtils.nullToEmpty(question);
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getContent() {
            return StringUtils.nullToEmpty(content);
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMobile() {
            return StringUtils.nullToEmpty(mobile);
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * The new list is stored in the field before it is returned, so items added to it are
         * still there on later calls; setResults(null) brings back the empty-list case.
         */
        public List<ResultsBean> getResults() {
            if (results == null) {
                results = new ArrayList<>();
            }

            return results;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }


    }

    @Keep
    public static class ResultsBean {

        private String text;
        /**
         * Mapped from the JSON key create_time and kept as a raw string, with no date parsing
         * here.
         */
        @SerializedName("create_time")
        private String createTime;

        public String getText() {
            return StringUtils.nullToEmpty(text);
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCreateTime() {
            return StringUtils.nullToEmpty(createTime);
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
