/*
 * Extends the shared NetResponse base and carries an EtcCheckCardResponseData payload in data.
 */
package com.bralera.yyn.ui.etc.model

import com.bralera.yyn.network.NetResponse

class EtcCheckCardResponse(val data: EtcCheckCardResponseData) : NetResponse()
