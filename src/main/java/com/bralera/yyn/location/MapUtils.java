/*
 * Static helpers around a TencentMap: styling the my-location layer, moving the camera to a point
 * or to bounds, and opening walking routes in an installed map app through its URI scheme.
 * startNavigation chooses the app: with exactly one of the three installed it opens that app
 * directly, with two or more it shows NaviBottomDialog, and with none it does nothing. Coordinates
 * for the baidumap scheme first pass through transformCoordinate. Each launch goes through
 * startIntentIfResolvable, so an intent that nothing can handle is skipped quietly.
 */
package com.bralera.yyn.location;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;
import androidx.core.content.ContextCompat;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.bralera.yyn.R;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.NaviBottomDialog;
import com.bralera.yyn.utils.PackageUtils;

import java.util.List;
import java.util.Locale;

public final class MapUtils {

    /**
     * Hides the accuracy circle with a transparent fill and zero stroke, and turns off the SDK's
     * zoom, compass and location buttons.
     */
    public static void setupMyLocation(TencentMap tencentMap) {
        tencentMap.setMapType(TencentMap.MAP_TYPE_NORMAL);

        tencentMap.setMyLocationEnabled(true);
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.fillColor(ContextCompat.getColor(TravelApplication.getInstance(), R.color.transparent));
        locationStyle.strokeWidth(0);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_location);
        locationStyle.icon(icon);
        locationStyle.myLocationType(1);
        tencentMap.setMyLocationStyle(locationStyle);

        UiSettings settings = tencentMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setCompassEnabled(false);

        settings.setMyLocationButtonEnabled(false);
    }

    public static void moveCameraTo(TencentMap tencentMap, LatLng latLng, boolean animate, float zoom) {
        // Tilt and bearing are forced to 0, so any rotation or tilt on the map is undone.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, 0f, 0f));
        if (animate) {
            tencentMap.animateCamera(update);
        } else {
            tencentMap.moveCamera(update);
        }
    }

    public static void fitBoundsToPoints(TencentMap tencentMap, List<LatLng> latLngs, boolean animate) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(latLngs);

        // 200 is the padding kept between the points and the map edge.
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), 200);
        if (animate) {
            tencentMap.animateCamera(update);
        } else {
            tencentMap.moveCamera(update);
        }
    }

    public static void fitBounds(TencentMap tencentMap, LatLngBounds bounds, boolean animate) {
        // Uses the same padding as fitBoundsToPoints, for bounds that are already built.
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 200);
        if (animate) {
            tencentMap.animateCamera(update);
        } else {
            tencentMap.moveCamera(update);
        }
    }

    /* 坐标转换，结果供百度地图使用 */
    public static double[] transformCoordinate(double mapLongitude, double mapLatitude) {
        // Takes longitude first and returns {longitude, latitude}. The point is treated in polar
        // form, small sine and cosine terms adjust the radius and angle, and fixed offsets are
        // then added. Example: (0, 0) gives z = 0 and theta = 3e-06, so the result is {0.0065,
        // 0.006}.
        double z = Math.sqrt(mapLongitude * mapLongitude + mapLatitude * mapLatitude)
                + 2e-05 * Math.sin(mapLatitude * 52.35987755982988);
        double atan2 = Math.atan2(mapLatitude, mapLongitude);
        double theta = Math.cos(52.35987755982988 * mapLongitude) * 3e-06 + atan2;
        return new double[]{Math.cos(theta) * z + 0.0065, Math.sin(theta) * z + 0.006};
    }

    public static boolean hasNavigationApp() {
        // Checks the same three packages that startNavigation chooses between.
        return PackageUtils.isPackageInstalled("com.baidu.BaiduMap") ||
                PackageUtils.isPackageInstalled("com.autonavi.minimap") ||
                PackageUtils.isPackageInstalled("com.tencent.map");
    }

    public static void startNavigation(BaseActivity activity, double startLat, double startLng, String startName,
                                       double endLat, double endLng, String endName) {
        boolean isQqMapInstalled = PackageUtils.isPackageInstalled("com.tencent.map");
        boolean isAmapInstalled = PackageUtils.isPackageInstalled("com.autonavi.minimap");
        boolean isBaiduMapInstalled = PackageUtils.isPackageInstalled("com.baidu.BaiduMap");

        // With none installed, returns without telling the user anything.
        if (!isQqMapInstalled && !isAmapInstalled && !isBaiduMapInstalled) {
            return;
        }
        if (isQqMapInstalled && !isAmapInstalled && !isBaiduMapInstalled) {
            openQqMapRoute(activity, startLat, startLng, startName, endLat, endLng, endName);
        } else if (isAmapInstalled && !isQqMapInstalled && !isBaiduMapInstalled) {
            openAmapRoute(activity, startLat, startLng, endLat, endLng);
        } else if (isBaiduMapInstalled && !isQqMapInstalled && !isAmapInstalled) {
            openBaiduMapRoute(activity, startLat, startLng, endLat, endLng);
        } else {
            // With two or more installed, the user picks in the dialog, which receives both points
            // and both names.
            NaviBottomDialog dialog = new NaviBottomDialog();
            dialog.setLocation(startLat, startLng, endLat, endLng);
            dialog.setDestination(startName, endName);
            dialog.show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Starts the intent only when some activity resolves it; null arguments and any exception are
     * swallowed, so callers get no signal of failure.
     */
    private static void startIntentIfResolvable(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
            if (resolveInfos.size() > 0) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openQqMapRoute(Context context, double startLat, double startLng, String startName,
                                      double endLat, double endLng, String endName) {
        // Locale.US keeps a dot as the decimal separator in %f, which prints six decimals; names
        // are URI-encoded because they go into query parameters.
        String uri = String.format(Locale.US, "qqmap://map/routeplan?type=walk" +
                        "&from=%s&fromcoord=%f,%f" +
                        "&to=%s&tocoord=%f,%f" +
                        "&policy=0&referer=APP_REFERER_PLACEHOLDER",
                Uri.encode(startName), startLat, startLng, Uri.encode(endName), endLat, endLng);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startIntentIfResolvable(context, intent);
    }

    public static void openAmapRoute(Context context, double startLat, double startLng, double endLat, double endLng) {
        // Unlike openQqMapRoute, no place names are sent, only the four coordinates.
        String uri = String.format(Locale.US,
                "amapuri://route/plan/?slat=%f&slon=%f&dlat=%f&dlon=%f&dev=0&t=2",
                startLat, startLng, endLat, endLng);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startIntentIfResolvable(context, intent);
    }

    public static void openBaiduMapRoute(Context context, double startLat, double startLng, double endLat, double endLng) {
        // transformCoordinate puts longitude at index 0, so the format below swaps to
        // latitude,longitude order.
        double[] start = transformCoordinate(startLng, startLat);
        double[] end = transformCoordinate(endLng, endLat);
        String uri = String.format(Locale.US,
                "baidumap://map/direction?mode=walking&origin=%f,%f&destination=%f,%f",
                start[1], start[0],
                end[1], end[0]);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startIntentIfResolvable(context, intent);
    }

    public static float distanceBetween(double latitude1, double longitude1, double latitude2, double longitude2) {
        float[] results = new float[1];
        // The distance in meters is written to results[0]; the bearings are written only when the
        // array is longer, so one element is enough.
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }

}
