/*
 * Bridges location updates to a map's location layer. activate stores the map's listener and
 * registers with LocationManager.INSTANCE. Each successful update is turned into an
 * android.location.Location and passed on, and deactivate clears both. Updates that arrive before
 * activate or after deactivate are dropped because the listener is null.
 */
package app.map;

import android.location.Location;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.bralera.yyn.manager.AppSensorManager;
import com.bralera.yyn.manager.LocationManager;

public class   MapLocationSource implements LocationSource, TencentLocationListener {
    private OnLocationChangedListener locationListener;

    @Override
    public void activate(OnLocationChangedListener listener) {
        this.locationListener = listener;
        LocationManager.INSTANCE.registerCustomLocationListener(this);
    }

    @Override
    public void deactivate() {
        this.locationListener = null;
        LocationManager.INSTANCE.clearCustomLocationListener(this);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        if (error == TencentLocation.ERROR_OK && this.locationListener != null) {
            Location location = new Location(tencentLocation.getProvider());
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            // The bearing comes from the device rotation sensor, not from the fix. % keeps the
            // sign, so 370 becomes 10 and -30 stays -30.
            location.setBearing(AppSensorManager.INSTANCE.getCurrentRotationZ()%360);
            location.setAccuracy(0.0f);
            this.locationListener.onLocationChanged(location);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }
}
