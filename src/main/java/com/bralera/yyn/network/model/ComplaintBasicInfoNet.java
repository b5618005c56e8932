package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * Basic information of the complaint form.
 */
@Keep
public class ComplaintBasicInfoNet extends NetResponse {
}
