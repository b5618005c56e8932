/*
 * Returns a new DateTimeFormatter for the "yyyy-MM-dd HH:mm:ss" pattern each time it is invoked.
 */
package com.bralera.yyn.ui.carrental

import org.threeten.bp.format.DateTimeFormatter

internal object DateFormatterProvider : () -> DateTimeFormatter {
    override fun invoke(): DateTimeFormatter {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
