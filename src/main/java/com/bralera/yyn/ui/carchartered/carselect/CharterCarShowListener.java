/*
 * Callback contract for reacting when a chartered car or a bus is shown.
 */
package com.bralera.yyn.ui.carchartered.carselect;

import com.bralera.yyn.network.model.CarCharteredCar;

public interface CharterCarShowListener {
    void onCarShowed(CarCharteredCar carCharteredCar);
    void onBusShowed(CarCharteredCar carCharteredCar);
}
