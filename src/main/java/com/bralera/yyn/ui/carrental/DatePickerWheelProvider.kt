/*
 * Creates a new CarRentalDatePickerWheel instance each time it is invoked.
 */
package com.bralera.yyn.ui.carrental

internal object DatePickerWheelProvider : () -> CarRentalDatePickerWheel {
    override fun invoke(): CarRentalDatePickerWheel {
        return CarRentalDatePickerWheel.newInstance()
    }
}
