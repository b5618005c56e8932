// Stand-in for the Tencent map SDK (tencent-map-vector-sdk), whose native engine (txmapengine) cannot load
// under Robolectric. Written from the app's calls; it draws nothing. A marker kept in its map's list until removed.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public class Marker {
    private final TencentMap map;
    private final LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private float zIndex;
    private Object tag;
    private boolean fixingPointEnable;
    private int fixingPointX;
    private int fixingPointY;
    private View infoWindow;
    private boolean infoWindowShown;

    public Marker(TencentMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
        this.zIndex = options.zIndex;
    }

    public void remove() {
        map.removeOverlay(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Keeps the marker at the given screen point (in pixels of the map view) instead of its position.
     */
    public void setFixingPoint(int x, int y) {
        this.fixingPointX = x;
        this.fixingPointY = y;
    }

    public void setFixingPointEnable(boolean enable) {
        this.fixingPointEnable = enable;
    }

    /**
     * Asks the map's InfoWindowAdapter for the window (getInfoWindow, else getInfoContents) and keeps it.
     */
    public void showInfoWindow() {
        TencentMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter != null) {
            infoWindow = adapter.getInfoWindow(this);
            if (infoWindow == null) {
                infoWindow = adapter.getInfoContents(this);
            }
        }
        infoWindowShown = true;
    }
}
