/*
 * Each call returns a new "yyyy-MM-dd HH:mm:ss" timestamp formatter.
 */
package com.bralera.yyn.ui.carrental

import org.threeten.bp.format.DateTimeFormatter

internal val carRentalToSelectCarV2DialogMDateFormatter: () -> DateTimeFormatter = {
    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
}
