/*
 * Response carrying one department's rating of a return in data, as a ReturnCommentDepartData.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * 退货部门评价.
 */
@Keep
public class ReturnCommentDepartNet extends NetResponse {
    private ReturnCommentDepartData data;

    public ReturnCommentDepartData getData() {
        return data;
    }
}
