package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * Answer to the check before a rental car order is cancelled.
 */
@Keep
public class CarrentalOrderCancelCheckReponse extends NetResponse {
}
