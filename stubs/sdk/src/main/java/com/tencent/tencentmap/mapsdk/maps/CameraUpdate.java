// Stand-in for the Tencent map SDK (tencent-map-vector-sdk), whose native engine (txmapengine) cannot load
// under Robolectric. Written from the app's calls; it draws nothing. A change of the camera, applied by TencentMap.moveCamera/animateCamera.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

public final class CameraUpdate {
    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 20;

    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * A position is taken as it is; bounds are centred and zoomed in as far as they still fit the view
     * less the padding on each side (the zoom stays when the view is not laid out or too small).
     */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (position != null) {
            return new CameraPosition(position.target, clamp(position.zoom), position.tilt, position.bearing);
        }
        double west = Projection.x(bounds.southwest.longitude);
        double east = Projection.x(bounds.northeast.longitude);
        double north = Projection.y(bounds.northeast.latitude);
        double south = Projection.y(bounds.southwest.latitude);
        LatLng center = Projection.toLatLng((west + east) / 2, (north + south) / 2);
        float zoom = current.zoom;
        int innerWidth = width - 2 * padding;
        int innerHeight = height - 2 * padding;
        if (innerWidth > 0 && innerHeight > 0) {
            double zoomX = east > west ? log2(innerWidth / Projection.worldSize(0) / (east - west)) : MAX_ZOOM;
            double zoomY = south > north ? log2(innerHeight / Projection.worldSize(0) / (south - north)) : MAX_ZOOM;
            zoom = clamp((float) Math.min(zoomX, zoomY));
        }
        return new CameraPosition(center, zoom, 0, 0);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
