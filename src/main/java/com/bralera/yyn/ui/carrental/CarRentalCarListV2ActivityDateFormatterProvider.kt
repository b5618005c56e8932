/*
 * Supplies a formatter for year-month-day hour:minute:second timestamps, creating a new one on
 * every call.
 */
package com.bralera.yyn.ui.carrental

import org.threeten.bp.format.DateTimeFormatter

internal object CarRentalCarListV2ActivityDateFormatterProvider : () -> DateTimeFormatter {
    override fun invoke(): DateTimeFormatter {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
