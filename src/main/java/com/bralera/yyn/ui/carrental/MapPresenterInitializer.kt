/*
 * Creates a new CarRentalMapV2FragmentPresenter on every invoke, as a factory.
 */
package com.bralera.yyn.ui.carrental

object MapPresenterInitializer : Function0<CarRentalMapV2FragmentPresenter> {
    override fun invoke() = CarRentalMapV2FragmentPresenter()
}
