/*
 * Pairs pickup and return date-times; no order between them is enforced.
 */
package com.bralera.yyn.event

import org.threeten.bp.LocalDateTime

data class CarrentalDateTimeSelectEvent(val pickupDateTime: LocalDateTime, val returnDateTime: LocalDateTime)
