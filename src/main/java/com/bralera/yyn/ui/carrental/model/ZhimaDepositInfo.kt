/*
 * Holds a reassignable, non-null ZhimaDepositInfoData payload in a NetResponse data class.
 */
package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

data class ZhimaDepositInfo(var data: ZhimaDepositInfoData) : NetResponse()
