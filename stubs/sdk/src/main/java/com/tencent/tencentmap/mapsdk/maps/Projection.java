// Stand-in for the Tencent map SDK (tencent-map-vector-sdk), whose native engine (txmapengine) cannot load
// under Robolectric. Written from the app's calls; it draws nothing. Converts between the camera, the map view's pixels and the ground, on the Web Mercator projection of
// 256-pixel tiles that the engine uses.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

public class Projection {
    private static final double TILE_SIZE = 256;
    private static final double EQUATOR_METRES_PER_PIXEL_AT_ZOOM_0 = 2 * Math.PI * 6378137 / TILE_SIZE;

    private final TencentMap map;

    Projection(TencentMap map) {
        this.map = map;
    }

    /**
     * @return the ground distance one pixel covers at the given latitude and the current zoom
     */
    public double metersPerPixel(double latitude) {
        return EQUATOR_METRES_PER_PIXEL_AT_ZOOM_0 * Math.cos(Math.toRadians(latitude))
                / Math.pow(2, map.getCameraPosition().zoom);
    }

    /**
     * @return the top-left (farLeft) and bottom-right (nearRight) corners of the map view
     */
    public VisibleRegion getVisibleRegion() {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize(camera.zoom);
        double centerX = x(camera.target.longitude) * world;
        double centerY = y(camera.target.latitude) * world;
        double left = centerX - map.getCenterProportionX() * map.getMapWidth();
        double top = centerY - map.getCenterProportionY() * map.getMapHeight();
        return new VisibleRegion(
                toLatLng(left / world, top / world),
                toLatLng((left + map.getMapWidth()) / world, (top + map.getMapHeight()) / world));
    }

    static double worldSize(double zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    /** Longitude to the 0..1 share of the world's width. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to the 0..1 share of the world's height, from the north. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng toLatLng(double x, double y) {
        double latitude = 90 - 360 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI;
        return new LatLng(latitude, x * 360 - 180);
    }
}
