package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * How a department processed a complaint.
 */
@Keep
public class ComplaintDeraprtProcessResultResponse extends NetResponse {
}
