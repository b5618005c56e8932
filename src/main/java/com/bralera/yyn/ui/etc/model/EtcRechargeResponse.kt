/*
 * Extends the shared NetResponse base and carries an EtcRechargeResponseData payload in data.
 */
package com.bralera.yyn.ui.etc.model

import com.bralera.yyn.network.NetResponse

class EtcRechargeResponse(val data: EtcRechargeResponseData) : NetResponse()
