/*
 * Response carrying a department's handling result for a return in data, as a
 * ReturnDepartmentResultData.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * 退货部门处理结果.
 */
@Keep
public class ReturnDepartmentResultNet extends NetResponse {
    private ReturnDepartmentResultData data;

    public ReturnDepartmentResultData getData() {
        return data;
    }
}
