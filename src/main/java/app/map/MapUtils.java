/*
 * Static helpers for a Tencent map and for handing routes to external map apps. Route requests
 * start in showNavigationDialog or startNavigation, which check three map packages. When exactly
 * one is installed, its launcher builds a URI intent and passes it to safeStartActivity. When
 * several are installed, a NaviBottomDialog offers the choice, and when none is installed nothing
 * happens. The remaining helpers set up the location layer, move or fit the camera and measure
 * distance, and no state is kept between calls.
 */
package app.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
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
     * Shows the location marker with the ic_location icon, a transparent fill and zero stroke, and
     * hides the zoom, compass and my-location buttons. Colors are read through the application
     * context, so no activity is needed.
     */
    public static void enableMyLocation(TencentMap map) {
        map.setMapType(TencentMap.MAP_TYPE_NORMAL);// 地图类型
        map.setMyLocationEnabled(true);// 设置定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        Context context = TravelApplication.getInstance();
        myLocationStyle.fillColor(ContextCompat.getColor(context, R.color.transparent));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location));
        myLocationStyle.myLocationType(1);
        map.setMyLocationStyle(myLocationStyle);

        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
    }

    /**
     * Turns the location layer off and hides the same three controls. It does not touch the marker
     * style.
     */
    public static void disableMyLocation(TencentMap map) {
        map.setMapType(TencentMap.MAP_TYPE_NORMAL);// 地图类型
        map.setMyLocationEnabled(false);// 设置定位蓝点

        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
    }

    // naviType 2 means driving, any other value walking
    public static void launchTencentRoute(Context context,
                                          double startLatitude, double startLongitude,
                                          String startName, double endLatitude,
                                          double endLongitude, String endName, int naviType) {
        String type = (naviType == 2) ? "drive" : "walk";

        // Locale.US keeps a decimal point in %f, so a comma-decimal locale cannot break the
        // comma-separated coordinate pairs. %f prints six decimals, so 25.04 becomes 25.040000.
        // Names are URI-encoded so that spaces or & cannot split the query.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US,
                "qqmap://map/routeplan?from=%s&fromcoord=%f,%f&to=%s&tocoord=%f,%f&policy=0" +
                        "&referer=com.yunnan.lvyou&type=%s",
                Uri.encode(startName), startLatitude, startLongitude, Uri.encode(endName), endLatitude,
                endLongitude, type)));
        MapUtils.safeStartActivity(context, intent);
    }

    /**
     * Sends coordinates as given, with no place names. naviType 2 becomes t=0, and every other
     * value becomes t=2.
     */
    public static void launchAmapRoute(Context context,
                                       double startLatitude, double startLongitude,
                                       double endLatitude, double endLongitude, int naviType) {
        int type = (naviType == 2) ? 0 : 2;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US,
                "amapuri://route/plan/?slat=%f&slon=%f&dlat=%f&dlon=%f&dev=0&t=%d",
                startLatitude, startLongitude, endLatitude, endLongitude, type)));
        MapUtils.safeStartActivity(context, intent);
    }

    public static void launchBaiduRoute(Context context,
                                        double startLatitude, double startLongitude,
                                        double endLatitude, double endLongitude, int naviType) {
        String type = (naviType == 2) ? "driving" : "walking";
        String ret = "";

        // Arguments go in (longitude, latitude) order, so endCoord[1] is the latitude used below.
        double[] endCoord = MapUtils.convertCoordinate(endLongitude, endLatitude);

        // The origin is sent only when both start values are nonzero. A 0 in either drops it, and
        // the URI then holds only destination and mode. The trailing & lets ret sit directly
        // before destination=.
        if (startLatitude != 0 && startLongitude != 0) {
            double[] startCoord = convertCoordinate(startLongitude, startLatitude);
            // 纬度,经度，第一个为纬度
            ret = String.format(Locale.US, "origin=%f,%f&",
                    startCoord[1], startCoord[0]);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US,
                "baidumap://map/direction?%sdestination=%f,%f&mode=%s",
                ret, endCoord[1], endCoord[0], type)));
        MapUtils.safeStartActivity(context, intent);
    }

    /**
     * Returns without any feedback when context or intent is null, or when no installed activity
     * can handle the intent. Any exception from the lookup or the launch is printed and swallowed,
     * so callers never see a failure.
     */
    private static void safeStartActivity(Context context, Intent intent) {
        try {
            if (context == null || intent == null) {
                return;
            }

            List<ResolveInfo> list =
                    context.getPackageManager().queryIntentActivities(
                            intent, 0);

            // Checking first keeps startActivity from being called when no app handles the scheme.
            if (list.size() <= 0) {
                return;
            }

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Direct launches use naviType 1, which the launchers treat as walking. When two or three apps
     * are installed, the dialog is shown without a navigation mode set.
     */
    public static void showNavigationDialog(BaseActivity activity,
                                            double sLatitude,
                                            double sLongitude,
                                            String startName,
                                            double eLatitude,
                                            double eLongitude,
                                            String endName) {
        boolean tencent = PackageUtils.isPackageInstalled("com.tencent.map");
        boolean amap = PackageUtils.isPackageInstalled("com.autonavi.minimap");
        boolean baidu = PackageUtils.isPackageInstalled("com.baidu.BaiduMap");
//设备没有安装的话，则不显示该列表
        if (tencent || amap || baidu
                ) {
            if (tencent && !amap && !baidu
                    ) {
                launchTencentRoute(activity, sLatitude, sLongitude, startName, eLatitude, eLongitude, endName, 1);
            } else if (amap && !tencent && !baidu
                    ) {
                launchAmapRoute(activity, sLatitude, sLongitude, eLatitude, eLongitude
                        , 1);
            } else if (baidu && !tencent && !amap
                    ) {
                launchBaiduRoute(activity, sLatitude, sLongitude, eLatitude, eLongitude
                        , 1);
            } else {
                NaviBottomDialog bottomDialog = new NaviBottomDialog();
                bottomDialog.setLocation(sLatitude, sLongitude, eLatitude, eLongitude);
                bottomDialog.setDestination(startName, endName);
                bottomDialog.show(activity.getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Makes the same choice as showNavigationDialog but with naviType 2 (driving), and the dialog
     * also gets setNavigationMode(2).
     */
    public static void startNavigation(BaseActivity activity,
                                       double sLatitude, double sLongitude,
                                       String startName, double eLatitude, double eLongitude,
                                       String endName) {
        //设备没有安装的话，则不显示该列表
        boolean tencent = PackageUtils.isPackageInstalled("com.tencent.map");
        boolean amap = PackageUtils.isPackageInstalled("com.autonavi.minimap");
        boolean baidu = PackageUtils.isPackageInstalled("com.baidu.BaiduMap");
        // This brace-less if governs the whole else-if chain below, so no branch runs when no app
        // is installed.
        if (tencent || amap || baidu)
            if (tencent && !amap && !baidu) {
                launchTencentRoute(activity, sLatitude, sLongitude, startName, eLatitude, eLongitude, endName, 2);
            } else if (amap && !tencent && !baidu) {
                launchAmapRoute(activity, sLatitude, sLongitude, eLatitude, eLongitude
                        , 2);
            } else if (baidu && !tencent && !amap) {
                launchBaiduRoute(activity, sLatitude, sLongitude, eLatitude, eLongitude
                        , 2);
            } else {
                NaviBottomDialog bottomDialog = new NaviBottomDialog();
                bottomDialog.setLocation(sLatitude, sLongitude, eLatitude, eLongitude);
                bottomDialog.setDestination(startName, endName);
                bottomDialog.setNavigationMode(2);
                bottomDialog.show(activity.getSupportFragmentManager(), "");
            }
    }

    // Offsets a (longitude, latitude) pair for Baidu Maps; returns {longitude, latitude}
    public static double[] convertCoordinate(double x, double y) {
        // Works in polar form: z is the point's radius and theta its angle, each nudged by a small
        // sine or cosine term of one coordinate.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);

        double[] coord = new double[2];
        // Fixed offsets are added after converting back to Cartesian form. For example, (0, 0)
        // gives z = 0 and returns exactly (0.0065, 0.006).
        coord[0] = z * Math.cos(theta) + 0.0065;
        coord[1] = z * Math.sin(theta) + 0.006;

        return coord;
    }

    /**
     * Centers on latLng at zoomLevel and always resets tilt and rotation to 0. animate chooses
     * animateCamera over the instant moveCamera.
     */
    public static void moveCameraTo(TencentMap map, LatLng latLng,
                                    boolean animate, float zoomLevel) {
        CameraPosition camera = new CameraPosition(
                latLng, // 中心点
                zoomLevel, // 缩放级别
                0f, // 俯仰角
                0f); // 偏航角

        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(camera);

        if (animate) {
            map.animateCamera(cameraUpdate);
        } else {
            map.moveCamera(cameraUpdate);
        }
    }

    /**
     * Fits the camera to the bounding box of all points with a padding of 200, animated or instant
     * as requested.
     */
    public static void zoomToPoints(TencentMap map, List<LatLng> points, boolean animate) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(points);

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 200);
        if (animate) {
            map.animateCamera(cameraUpdate);
        } else {
            map.moveCamera(cameraUpdate);
        }
    }

    /**
     * Same as zoomToPoints, but for bounds that are already built.
     */
    public static void zoomToBounds(TencentMap map, LatLngBounds bounds, boolean animate) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 200);
        if (animate) {
            map.animateCamera(cameraUpdate);
        } else {
            map.moveCamera(cameraUpdate);
        }
    }

    /**
     * Returns true if any of the three map packages is installed. Checks stop at the first hit,
     * starting with Baidu.
     */
    public static boolean isMapAppInstalled() {
        boolean baidu = PackageUtils.isPackageInstalled("com.baidu.BaiduMap");
        return baidu ||
                PackageUtils.isPackageInstalled("com.autonavi.minimap") ||
                PackageUtils.isPackageInstalled("com.tencent.map");
    }

    /**
     * Location.distanceBetween writes the distance in meters into result[0].
     */
    public static float calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        return result[0];
    }
}
