// Stand-in for the Tencent map SDK (tencent-map-vector-sdk), whose native engine (txmapengine) cannot load
// under Robolectric. Written from the app's calls; it draws nothing. Feeds the user's location to the map.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
