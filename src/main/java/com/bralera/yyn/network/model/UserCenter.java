package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * The user centre.
 */
@Keep
public class UserCenter extends NetResponse {
}
