/*
 * Holds start and end date-times plus a separate time string, none of them validated.
 */
package com.bralera.yyn.event

import org.threeten.bp.LocalDateTime

data class CharterTimeSelectCompleteEvent(
    val startDate: LocalDateTime,
    val end: LocalDateTime,
    val time: String
)
