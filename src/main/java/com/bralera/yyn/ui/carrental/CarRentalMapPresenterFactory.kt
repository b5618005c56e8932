/*
 * Supplies a fresh CarRentalMapV2Presenter each time it is invoked as a no-argument function.
 */
package com.bralera.yyn.ui.carrental

object CarRentalMapPresenterFactory : Function0<CarRentalMapV2Presenter> {
    override fun invoke(): CarRentalMapV2Presenter {
        return CarRentalMapV2Presenter()
    }

}
