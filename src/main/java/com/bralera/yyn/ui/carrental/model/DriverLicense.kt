package com.bralera.yyn.ui.carrental.model

/**
 * A driving licence: read from its photos (OCR) or as verified for the user. auth_status 1 when
 * verified; the photo urls and the order are filled in before it is sent for verification.
 */
data class DriverLicense(
    val name: String? = null,
    val idNum: String? = null,
    val fileNo: String? = null,
    val validFrom: String? = null,
    val validTo: String? = null,
    val auth_status: Int = 0,
    val extra: Extra? = null,
    var driverMainSrc: String? = null,
    var driverAuxiliarySrc: String? = null,
    var orderId: String? = null
) {
    /**
     * driving_type is the class of vehicles the licence allows, such as "C1".
     */
    data class Extra(val driving_type: String? = null)
}
