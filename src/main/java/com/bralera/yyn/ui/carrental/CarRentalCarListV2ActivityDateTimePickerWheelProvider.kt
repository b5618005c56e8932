/*
 * Supplies a newly created date-time picker wheel each time it is invoked.
 */
package com.bralera.yyn.ui.carrental

internal object CarRentalCarListV2ActivityDateTimePickerWheelProvider : () -> CarRentalDatePickerWheel {


    override fun invoke(): CarRentalDatePickerWheel {
        return CarRentalDatePickerWheel.newInstance()
    }


}
