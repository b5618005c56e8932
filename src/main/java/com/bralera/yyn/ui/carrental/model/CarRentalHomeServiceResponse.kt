/*
 * Network response whose home service copy payload is declared non-null.
 */
package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

data class CarRentalHomeServiceResponse(val data: CarRentalHomeCopyData) : NetResponse()
