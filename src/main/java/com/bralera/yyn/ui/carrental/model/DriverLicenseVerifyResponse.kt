/*
 * Holds a reassignable, non-null DriverLicenseVerify payload in a NetResponse data class.
 */
package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

data class DriverLicenseVerifyResponse(var data: DriverLicenseVerify) : NetResponse()
