/*
 * Location source that also hands every raw location update to a delegate listener.
 */
package app.map;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

public class ForwardingLocationListener extends MapLocationSource {
    private TencentLocationListener delegate;

    public ForwardingLocationListener(TencentLocationListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // super runs first so the map's location layer is updated. The delegate then gets every
        // update, including error updates that super ignores.
        super.onLocationChanged(tencentLocation, error, reason);
        if (delegate != null)
            delegate.onLocationChanged(tencentLocation, error, reason);
    }
}
