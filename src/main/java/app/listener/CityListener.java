/*
 * Callback that hands a chosen CityV2 to the implementing listener.
 */
package app.listener;

import com.bralera.yyn.network.model.CityV2;

public interface CityListener {
    void onCitySelected(CityV2 city);
}
