/*
 * Extends the shared NetResponse base and carries an EtcRechargeResetResponseData payload in data.
 */
package com.bralera.yyn.ui.etc.model

import com.bralera.yyn.network.NetResponse

class EtcRechargeResetResponse(val data: EtcRechargeResetResponseData) : NetResponse()
