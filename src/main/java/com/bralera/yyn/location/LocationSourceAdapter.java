/*
 * Bridges location fixes to the map. As a LocationSource it stores the map's callback on activate
 * and registers itself with LocationManager; as a TencentLocationListener it turns each successful
 * fix into an android Location. deactivate clears the callback and unregisters, after which fixes
 * are dropped.
 */
package com.bralera.yyn.location;

import android.location.Location;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.bralera.yyn.manager.AppSensorManager;
import com.bralera.yyn.manager.LocationManager;

// 统一腾讯原定位源和腾讯地图 sdk 的定位源
public class LocationSourceAdapter implements TencentLocationListener, LocationSource {

    private OnLocationChangedListener onChangedListener;

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int status, String desc) {
        // Fixes with a non-OK status, or that arrive while inactive, are dropped.
        if (status == TencentLocation.ERROR_OK && onChangedListener != null) {
            Location location = new Location(tencentLocation.getProvider());
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            float currentRotationZ = AppSensorManager.INSTANCE.getCurrentRotationZ();
            // Bearing comes from the device sensor, not from the fix; % keeps the sign, so 370
            // becomes 10 and -30 stays -30.
            float bearing = currentRotationZ % 360;
            location.setBearing(bearing);
            // 精度固定为0
            location.setAccuracy(0);

            onChangedListener.onLocationChanged(location);
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        onChangedListener = onLocationChangedListener;
        LocationManager.INSTANCE.registerCustomLocationListener(this);
    }

    @Override
    public void deactivate() {
        onChangedListener = null;
        LocationManager.INSTANCE.clearCustomLocationListener(this);
    }

}
