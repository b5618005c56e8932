package com.bralera.yyn.utils;

/**
 * Distance in metres between two points given in degrees ({@link GeoDistanceUtils}).
 */
public class DistanceUtil {

    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        return GeoDistanceUtils.calculateDistance(lat1, lng1, lat2, lng2);
    }
}
