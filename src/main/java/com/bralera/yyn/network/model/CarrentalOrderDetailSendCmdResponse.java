package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * Answer to a command sent to a rented car.
 */
@Keep
public class CarrentalOrderDetailSendCmdResponse extends NetResponse {
}
