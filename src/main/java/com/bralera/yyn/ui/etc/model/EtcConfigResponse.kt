/*
 * Extends the shared NetResponse base and carries an EtcConfigData payload in data.
 */
package com.bralera.yyn.ui.etc.model

import com.bralera.yyn.network.NetResponse

class EtcConfigResponse(val data: EtcConfigData) : NetResponse()
