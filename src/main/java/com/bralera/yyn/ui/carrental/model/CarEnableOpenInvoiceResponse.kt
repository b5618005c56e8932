/*
 * Network response wrapping invoice-enabling data as a required, non-null payload.
 */
package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

class CarEnableOpenInvoiceResponse(val data: CarEnableOpenInvoiceData) : NetResponse()
