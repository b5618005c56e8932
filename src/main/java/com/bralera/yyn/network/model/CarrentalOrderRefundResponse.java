package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * Answer to a refund of a rental car order.
 */
@Keep
public class CarrentalOrderRefundResponse extends NetResponse {
}
