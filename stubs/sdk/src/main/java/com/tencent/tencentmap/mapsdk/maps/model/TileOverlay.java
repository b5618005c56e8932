// Stand-in for the Tencent map SDK (tencent-map-vector-sdk), whose native engine (txmapengine) cannot load
// under Robolectric. Written from the app's calls; it draws nothing. A tile overlay (such as a heat map) kept in its map's list until removed.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public class TileOverlay {
    private final TencentMap map;

    public TileOverlay(TencentMap map, TileOverlayOptions options) {
        this.map = map;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
