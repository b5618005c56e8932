package com.bralera.yyn.ui.carrental.model

/**
 * Whether an invoice can be asked for the order.
 */
data class CarEnableOpenInvoiceData(val invoiceState: Boolean = false)
