package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One page of comments, and whether the user has commented.
 */
@Keep
public class EvaluateData {
    private Boolean isEvaluated;
    private List<Evaluate> list;

    public Boolean getIsEvaluated() {
        return isEvaluated;
    }

    public List<Evaluate> getList() {
        return list;
    }
}
