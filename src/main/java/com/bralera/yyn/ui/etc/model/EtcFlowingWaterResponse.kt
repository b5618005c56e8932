/*
 * Extends the shared NetResponse base and carries an EtcFlowingWaterData payload in data.
 */
package com.bralera.yyn.ui.etc.model

import com.bralera.yyn.network.NetResponse

class EtcFlowingWaterResponse(val data: EtcFlowingWaterData) : NetResponse()
