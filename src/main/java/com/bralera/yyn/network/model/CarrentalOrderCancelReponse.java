package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * Answer to cancelling a rental car order.
 */
@Keep
public class CarrentalOrderCancelReponse extends NetResponse {
}
