// Stand-in for the Tencent map SDK (tencent-map-vector-sdk), whose native engine (txmapengine) cannot load
// under Robolectric. Written from the app's calls; it draws nothing. A closed area kept in its map's list until removed.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import java.util.ArrayList;
import java.util.List;

public class Polygon {
    private final TencentMap map;
    private final List<LatLng> points;

    public Polygon(TencentMap map, PolygonOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.points);
    }

    public void remove() {
        map.removeOverlay(this);
    }

    /**
     * Whether the point lies inside the polygon (even-odd rule on latitude/longitude).
     */
    public boolean contains(LatLng point) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude)
                    / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
