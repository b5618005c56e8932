/*
 * Wraps a nullable GovernmentServices payload in a NetResponse, so callers must null-check data.
 */
package com.bralera.yyn.model

import com.bralera.yyn.network.NetResponse

data class GovernmentServicesResponse(val data: GovernmentServices?) : NetResponse()
