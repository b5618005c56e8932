/*
 * Returns a fresh formatter for year-month-day and 24-hour time with seconds on every call.
 */
package com.bralera.yyn.ui.carrental

import org.threeten.bp.format.DateTimeFormatter

object CarRentalCarListDateFormatter : () -> DateTimeFormatter {
    override fun invoke(): DateTimeFormatter {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    }
}
