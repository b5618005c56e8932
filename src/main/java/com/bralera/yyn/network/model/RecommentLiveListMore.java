/*
 * Response model whose data is a list of RecommendLiveList.SchemeConfigItemBean entries; getData
 * returns a new empty list, which is not stored, when the field is null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

@Keep
public class RecommentLiveListMore extends NetResponse {

    private List<RecommendLiveList.SchemeConfigItemBean> data;

    public List<RecommendLiveList.SchemeConfigItemBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<RecommendLiveList.SchemeConfigItemBean> data) {
        this.data = data;
    }
}
