/*
 * Carries a required, read-only DriverLicense payload in a NetResponse data class.
 */
package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

data class DriverLicenseResponse(val data: DriverLicense) : NetResponse()
