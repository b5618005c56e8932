/*
 * Holds a destination city name as an immutable value with generated equality.
 */
package com.bralera.yyn.ui.view.dialog

data class DestChangeEvent(val city: String)
