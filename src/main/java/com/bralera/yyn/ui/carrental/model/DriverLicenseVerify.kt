package com.bralera.yyn.ui.carrental.model

/**
 * The result of a licence verification: authStatus 1 when passed, else authStatusMsg says why.
 */
data class DriverLicenseVerify(
    val authStatus: Int = 0,
    val authStatusMsg: String? = null
)
