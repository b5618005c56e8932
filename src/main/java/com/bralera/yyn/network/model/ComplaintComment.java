package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * Answer to rating how a complaint was handled.
 */
@Keep
public class ComplaintComment extends NetResponse {
}
