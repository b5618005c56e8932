package com.bralera.yyn.utils;

public class GeoDistanceUtils {

    private static double earthRadius = 6378.137;

    /**
     * 根据经纬度计算两点之间的距离
     * @param lat1 纬度1
     * @param lng1 经度1
     * @param lat2 纬度2
     * @param lng2 经度2
     * @return 距离，单位m
     */
    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double diffRadLat = radLat1 - radLat2;
        double diffRadLng = toRadians(lng1) - toRadians(lng2);
        // Haversine great-circle distance on a sphere; earthRadius is the equatorial radius in km.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(diffRadLat/2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(diffRadLng/2), 2)));
        // Rounds km to four decimals (0.1 m) before converting. Example: 1° of longitude on the
        // equator gives 111.3195 km, so 111319.5 m.
        s = Math.round(s * earthRadius * 10000) / 10000D;
        return s * 1000;
    }

    /**
     * 将角度换算为弧度。
     *
     * @param degree 角度
     * @return 弧度
     */
    private static double toRadians(double degree) {
        return degree * Math.PI / 180;
    }
}
