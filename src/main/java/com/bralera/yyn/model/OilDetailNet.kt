/*
 * Data class wrapping a non-null CouponList payload in a NetResponse.
 */
package com.bralera.yyn.model

import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.CouponList

data class OilDetailNet(val data: CouponList) : NetResponse()
