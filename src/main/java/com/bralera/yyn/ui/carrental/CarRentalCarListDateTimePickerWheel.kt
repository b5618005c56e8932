/*
 * Acts as a function that hands out a new picker wheel from newInstance on each call.
 */
package com.bralera.yyn.ui.carrental

object CarRentalCarListDateTimePickerWheel : () -> CarRentalDatePickerWheel {
    override fun invoke(): CarRentalDatePickerWheel {
        return CarRentalDatePickerWheel.newInstance();
    }
}
