/*
 * Wraps CharteOrderDetailResponseData in a NetResponse; being a plain class, it compares by
 * reference.
 */
package com.bralera.yyn.model.charter

import com.bralera.yyn.network.NetResponse

class CharteOrderDetailResponse(val data: CharteOrderDetailResponseData) : NetResponse()
