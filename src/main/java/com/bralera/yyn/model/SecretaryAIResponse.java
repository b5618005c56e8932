/*
 * Models the network reply for the assistant chat. It bundles a list of questions, a pair of
 * answer texts and three status texts, read through getters and setters. isValid on the response
 * asks each nested bean's own isValid, so the reply counts as usable only when every part is
 * present and non-empty.
 */
package com.bralera.yyn.model;

import android.text.TextUtils;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.CommonUtils2;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SecretaryAIResponse extends NetResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The checks short-circuit in order, so getAnswer() and getComplaint_status() are only
     * dereferenced after their null checks. For example, a reply with a valid answer and valid
     * status but zero questions still returns false.
     */
    public boolean isValid() {
        if (data == null
                || ListUtils.size(data.getQuestions()) <= 0
                || data.getAnswer() == null
                || !data.getAnswer().isValid()
                || data.getComplaint_status() == null
                || !data.getComplaint_status().isValid()) {
            return false;
        }
        return true;
    }

    public static class DataBean {

        private ComplaintStatusBean complaint_status;
        private List<ComplaintAudioQuestionsEntity> questions;
        private ComplaintAnswerBean answer;

        public ComplaintStatusBean getComplaint_status() {
            return complaint_status;
        }

        public void setComplaint_status(ComplaintStatusBean complaint_status) {
            this.complaint_status = complaint_status;
        }

        /**
         * Lazily stores a new empty ArrayList when the field is null. The list returned is the
         * bean's own, so adding to it changes this object, and callers never receive null here.
         */
        public List<ComplaintAudioQuestionsEntity> getQuestions() {
            if (questions == null) {
                questions = new ArrayList<>();
            }
            return questions;
        }

        public void setQuestions(List<ComplaintAudioQuestionsEntity> questions) {
            this.questions = questions;
        }

        public ComplaintAnswerBean getAnswer() {
            return answer;
        }

        public void setAnswer(ComplaintAnswerBean answer) {
            this.answer = answer;
        }

        public static class ComplaintStatusBean {
            private String unlogin_success;
            private String login_success;
            private String failure;

            /**
             * Getters pass fields through CommonUtils2.nullToEmpty, but isValid below reads the
             * raw fields instead.
             */
            public String getLogin_success() {
                return CommonUtils2.nullToEmpty(login_success);
            }

            public void setLogin_success(String login_success) {
                this.login_success = login_success;
            }

            public String getUnlogin_success() {
                return CommonUtils2.nullToEmpty(unlogin_success);
            }

            public void setUnlogin_success(String unlogin_success) {
                this.unlogin_success = unlogin_success;
            }

            public String getFailure() {
                return CommonUtils2.nullToEmpty(failure);
            }

            public void setFailure(String failure) {
                this.failure = failure;
            }

            /**
             * TextUtils.isEmpty is true for null or zero-length strings, so all three texts must
             * be non-empty. A single space still passes.
             */
            public boolean isValid() {
                if (TextUtils.isEmpty(login_success)
                        || TextUtils.isEmpty(unlogin_success)
                        || TextUtils.isEmpty(failure)) {
                    return false;
                }
                return true;
            }
        }

        public static class ComplaintAnswerBean {
            private String add_start;
            private String add_end;

            public String getAdd_start() {
                return CommonUtils2.nullToEmpty(add_start);
            }

            public void setAdd_start(String add_start) {
                this.add_start = add_start;
            }

            public String getAdd_end() {
                return CommonUtils2.nullToEmpty(add_end);
            }

            public void setAdd_end(String add_end) {
                this.add_end = add_end;
            }

            /**
             * Both fields are checked raw with TextUtils.isEmpty, so either being null or
             * zero-length makes the answer invalid.
             */
            public boolean isValid() {
                if (TextUtils.isEmpty(add_start)
                        || TextUtils.isEmpty(add_end)) {
                    return false;
                }
                return true;
            }
        }
    }
}
