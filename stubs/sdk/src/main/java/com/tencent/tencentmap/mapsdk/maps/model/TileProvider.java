// Stand-in for the Tencent map SDK (tencent-map-vector-sdk), whose native engine (txmapengine) cannot load
// under Robolectric. Written from the app's calls; it draws nothing. Supplies the tiles of a tile overlay.
package com.tencent.tencentmap.mapsdk.maps.model;

public interface TileProvider {
}
