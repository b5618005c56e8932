// Stand-in for the heat map utilities of the Tencent map SDK (tencent-map-vector-sdk), whose native engine
// (txmapengine) cannot load under Robolectric. Written from the app's calls; it draws nothing. A point with a weight.
package com.tencent.map.sdk.utilities.heatmap;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class WeightedLatLng {
    private final LatLng point;
    private final double intensity;

    public WeightedLatLng(LatLng point, double intensity) {
        this.point = point;
        this.intensity = intensity;
    }
}
