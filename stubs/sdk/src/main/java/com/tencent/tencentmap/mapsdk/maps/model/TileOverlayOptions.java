// Stand-in for the Tencent map SDK (tencent-map-vector-sdk), whose native engine (txmapengine) cannot load
// under Robolectric. Written from the app's calls; it draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class TileOverlayOptions {
    TileProvider tileProvider;

    public final TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }
}
