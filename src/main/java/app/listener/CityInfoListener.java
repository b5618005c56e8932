/*
 * Callback that hands a chosen CityInfoModel to the implementing listener.
 */
package app.listener;

import com.bralera.yyn.model.CityInfoModel;

public interface CityInfoListener {
    void onCityInfoSelected(CityInfoModel city);
}
