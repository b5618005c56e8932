/*
 * Extends NetResponse and carries an EtcGetBalanceResponseResponseData payload in data.
 */
package com.bralera.yyn.ui.etc.model

import com.bralera.yyn.network.NetResponse

class EtcGetBalanceResponse(val data: EtcGetBalanceResponseResponseData) : NetResponse()
