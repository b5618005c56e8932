package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * 退货首页.
 */
@Keep
public class ReturnIndexNet extends NetResponse {
}
