/*
 * Response wrapper that carries car contract data in its data field.
 */
package com.bralera.yyn.model

import com.bralera.yyn.network.NetResponse

class CarContractResponse(val data : CarContractResponseData): NetResponse() {
}
