/*
 * One page of search results, made of the matching docs, an optional combination card, a complete
 * flag and a context string. Unlike its parts it is not Parcelable. getContext goes through
 * FormatUtils.nullToEmpty, while docs and combination are returned as stored and may be null.
 */
package com.bralera.yyn.model;

import com.bralera.yyn.utils.FormatUtils;

import java.util.List;

/**
 * 文 件 名: com.bralera.yyn.model.HomeSearchModel
 */
public class HomeSearchModel{
    private List<HomeSearchDocModel> docs;
    private HomeSearchCombinationModel combination;
    // 标记更多
    private boolean complete;
    private String context;


    public HomeSearchModel() {
    }

    public HomeSearchCombinationModel getCombination() {
        return combination;
    }

    public String getContext() {
        return FormatUtils.nullToEmpty(context);
    }

    public List<HomeSearchDocModel> getDocs() {
        return docs;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setCombination(HomeSearchCombinationModel combination) {
        this.combination = combination;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setDocs(List<HomeSearchDocModel> docs) {
        this.docs = docs;
    }
}
