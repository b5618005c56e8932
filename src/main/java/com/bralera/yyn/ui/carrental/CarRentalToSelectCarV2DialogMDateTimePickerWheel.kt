/*
 * Each call creates a new date picker dialog through newInstance.
 */
package com.bralera.yyn.ui.carrental

internal val carRentalToSelectCarV2DialogMDateTimePickerWheel: () -> CarRentalCenterPageDatePickerDialog = {
    CarRentalCenterPageDatePickerDialog.newInstance()
}
