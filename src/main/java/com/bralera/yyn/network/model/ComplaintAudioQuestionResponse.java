/*
 * Wraps the voice complaint questions: data is an object whose questions field holds a list of
 * ComplaintAudioQuestionsEntity, so callers go through getData().getQuestions().
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.ComplaintAudioQuestionsEntity;
import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The questions the voice complaint asks.
 */
@Keep
public class ComplaintAudioQuestionResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ComplaintAudioQuestionsEntity> questions;

        public List<ComplaintAudioQuestionsEntity> getQuestions() {
            return questions;
        }
    }
}
