/*
 * Carries a FlightPolicy payload in its data field as a NetResponse subtype.
 */
package com.bralera.yyn.network.model

import com.bralera.yyn.network.NetResponse

data class FlightProductEndorseRuleResponse(val data: FlightPolicy) : NetResponse()
