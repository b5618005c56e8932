/*
 * Holds the data of a complaint-assistant reply: a list of questions, the start and end wording of
 * an answer, and three status messages. isValid on the response checks all three parts at once,
 * and each nested bean checks that its own strings are present. The getters hand back empty
 * strings, or an empty list, in place of null, so callers can read them without null checks.
 */
package com.bralera.yyn.feature.secretary.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.model.ComplaintAudioQuestionsEntity;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SecretaryAIResponse extends NetResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * True only when data exists, at least one question is present, and both the answer and the
     * status beans exist and pass their own isValid checks.
     */
    public boolean isValid() {
        return null != data
                && ListUtils.size(data.getQuestions()) > 0
                && null != data.getAnswer() && data.getAnswer().isValid()
                && null != data.getComplaint_status() && data.getComplaint_status().isValid();
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ComplaintAnswerBean answer;

        private ComplaintStatusBean complaint_status;
        private List<ComplaintAudioQuestionsEntity> questions;

        public ComplaintAnswerBean getAnswer() {
            return answer;
        }

        public ComplaintStatusBean getComplaint_status() {
            return complaint_status;
        }

        /**
         * A null list is replaced, on first read, by an empty list that is stored in the field, so
         * later calls return that same list.
         */
        public List<ComplaintAudioQuestionsEntity> getQuestions() {
            if (null == questions) {
                questions = new ArrayList<>();
            }

            return questions;
        }

        public void setAnswer(ComplaintAnswerBean answer) {
            this.answer = answer;
        }

        public void setComplaint_status(ComplaintStatusBean complaint_status) {
            this.complaint_status = complaint_status;
        }

        public void setQuestions(List<ComplaintAudioQuestionsEntity> questions) {
            this.questions = questions;
        }

        public static class ComplaintAnswerBean {
            private String add_start;
            private String add_end;

            /**
             * Getters return an empty string in place of null, while isValid checks the raw
             * fields, so an absent value and an empty one both count as invalid.
             */
            public String getAdd_end() {
                return FormatUtils.nullToEmpty(add_end);
            }

            public String getAdd_start() {
                return FormatUtils.nullToEmpty(add_start);
            }

            /**
             * Both add_start and add_end must be non-empty.
             */
            public boolean isValid() {
                return !TextUtils.isEmpty(add_start) && !TextUtils.isEmpty(add_end);
            }

            public void setAdd_end(String add_end) {
                this.add_end = add_end;
            }

            public void setAdd_start(String add_start) {
                this.add_start = add_start;
            }
        }

        /**
         * Three status texts: two for success (logged in or not) and one for failure.
         */
        public static class ComplaintStatusBean {
            private String login_success;
            private String unlogin_success;
            private String failure;

            public String getFailure() {
                return FormatUtils.nullToEmpty(failure);
            }

            public String getLogin_success() {
                return FormatUtils.nullToEmpty(login_success);
            }

            public String getUnlogin_success() {
                return FormatUtils.nullToEmpty(unlogin_success);
            }

            /**
             * Valid only when all three messages are non-empty.
             */
            public boolean isValid() {
                return !TextUtils.isEmpty(login_success)
                        && !TextUtils.isEmpty(unlogin_success)
                        && !TextUtils.isEmpty(failure);
            }

            public void setFailure(String failure) {
                this.failure = failure;
            }

            public void setLogin_success(String login_success) {
                this.login_success = login_success;
            }

            public void setUnlogin_success(String unlogin_success) {
                this.unlogin_success = unlogin_success;
            }
        }
    }
}
