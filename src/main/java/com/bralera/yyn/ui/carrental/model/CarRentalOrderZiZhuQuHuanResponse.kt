/*
 * Network response wrapping an optional CarRentalOrderZiZhuQuHuan payload, null by default.
 */
package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

data class CarRentalOrderZiZhuQuHuanResponse(val data: CarRentalOrderZiZhuQuHuan? = null) : NetResponse() {

}
