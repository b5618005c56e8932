/*
 * Holds a result code, category and position, each defaulting to zero or empty.
 */
package com.bralera.yyn.event

data class AdCloseResultEvent(
    val resultCode: Int = 0,
    val category: String = "",
    val position: Int = 0
)
