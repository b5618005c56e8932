/*
 * Shows a booked pickup point on a Tencent map and draws a walking or driving route to it from the
 * user's position. initActivity reads the destination from the intent, sets up the map and a
 * location listener, then calls showData to place the markers. The first usable location fix calls
 * loadRoute, whose success callback draws the line with drawLine and, for driving, fits the camera
 * to both ends. routeRequested is shared by the listener and both request methods so that only one
 * route request is made. The navigation row passes the same destination and travel mode to a
 * bottom dialog, but only after checking that a map app is installed.
 */
package com.bralera.yyn.ui.charter;

import app.map.ForwardingLocationListener;
import app.map.MapUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.bralera.yyn.R;
import com.bralera.yyn.audio.AudioPlayerManager;
import com.bralera.yyn.manager.AppSensorManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.model.charter.BookingStartRouterInfo;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.AppLatLng;
import com.bralera.yyn.network.model.MapRoute;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.NaviBottomDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CharterMapNaviActivity extends BaseActivity {
    /**
     * Filled in by the view binding class during onCreate, before initActivity uses them.
     */
    TextView mTvTitle;
    TextView mTvAddress;
    LinearLayout mLLNavi;

    /**
     * Stays null when the intent carries no route info or a zero coordinate, which is why
     * onDestroy checks it before use.
     */
    private TencentMap map;
    private View markerView;
    private TextView markerTextView;
    private double destLatitude;
    private double destLongitude;
    private BookingStartRouterInfo routerInfo;
    /**
     * Zoom level used when showData centres the camera on the destination.
     */
    private float mapZoom = 16;

    private Polyline routeLine;

    private NaviBottomDialog naviDialog = new NaviBottomDialog();

    /**
     * Set when the first route request starts and not cleared anywhere in this class, so later
     * location fixes and any pending delayed call return without loading again.
     */
    private boolean routeRequested;
    /**
     * Created with the activity; it is used only for the delayed fallback in the location
     * listener, and onDestroy removes anything still pending on it.
     */
    private final Handler delayHandler = new Handler();

    // 1 是步行，其他为驾车
    private int travelMode = 2;

    private void initActivity() {
        // The key must match the one startIntent writes.
        routerInfo = (BookingStartRouterInfo) getIntent().getSerializableExtra("intent_params");
        if (null != routerInfo) {
            mImmersionBar.reset().transparentStatusBar().init();

            destLatitude = routerInfo.getLatitude();
            destLongitude = routerInfo.getLongitude();

            // A zero latitude or longitude counts as missing: the map is not set up and nothing is
            // drawn, but the activity stays open.
            if (destLatitude == 0 || destLongitude == 0) {
                return;
            }

            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activity_map_detail_map_ft);
            map = mapFragment.getMap();
            MapUtils.enableMyLocation(map);
            map.setHandDrawMapEnable(true);
            map.setLocationSource(new ForwardingLocationListener(new TencentLocationListener() {
                @Override
                public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                    // Fixes keep arriving after the route request, so each later fix stops here.
                    if (routeRequested) {
                        return;
                    }

                    if (error == TencentLocation.ERROR_OK) {
                        // A GPS fix is used straight away as the route start.
                        if ("gps".equals(tencentLocation.getProvider())) {
                            requestRouteFromLocation(tencentLocation);
                        } else {
                            final TencentLocation last = tencentLocation;
                            // For a non-GPS fix while GPS is available, wait 3 s for a better fix.
                            // If a GPS fix arrives first, it sets routeRequested and the delayed
                            // call returns; otherwise the delayed call uses whatever fix
                            // LocationManager holds by then. Several non-GPS fixes may post
                            // several delayed calls, but only the first one to run gets past the
                            // guard.
                            if (LocationManager.INSTANCE.isGpsAvailable()) {
                                delayHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestRouteFromLastLocation();
                                    }
                                }, 3 * 1000L);
                            } else {
                                // Without GPS, the non-GPS fix is the best one available, so it is
                                // used at once.
                                requestRouteFromLocation(last);
                            }
                        }
                    } else {
                        // On a location error, fall back to the last fix LocationManager holds.
                        requestRouteFromLastLocation();
                    }
                }

                @Override
                public void onStatusUpdate(String name, int status, String desc) {

                }
            }));

            showData();
        } else {
            finish();
        }
    }

    private void showData() {
        if (routerInfo != null) {
            mTvTitle.setText(routerInfo.getPoiName());
            // City and address are joined with no separator between them.
            mTvAddress.setText(routerInfo.getCityName() + routerInfo.getAddress());

            LatLng latLng = new LatLng(destLatitude, destLongitude);
            MapUtils.moveCameraTo(map, latLng, true, mapZoom);

            LatLng mapMarkLc = new LatLng(destLatitude, destLongitude);
            // Two markers share the destination position: the pin icon, and then a tip bubble
            // drawn from an inflated layout. The bubble has a high zIndex so it draws on top of
            // the pin.
            map.addMarker(new MarkerOptions()
                    .position(mapMarkLc)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_carrental_map_center_icon)));

            markerView = (View) LayoutInflater.from(this).inflate(R.layout.view_map_tip_marker_view, null);
            markerTextView = (TextView) markerView.findViewById(R.id.car_rental_address_map_tv_tips);
            markerTextView.setText(CodeUtil.getStringResource(R.string.get_on_the_bus));
            map.addMarker(new MarkerOptions()
                    .zIndex(1000f)
                    .position(mapMarkLc)
                    .icon(BitmapDescriptorFactory.fromView(markerView)));
        }
    }

    public static void startIntent(Context context, BookingStartRouterInfo info) {
        Intent intent = new Intent(context, CharterMapNaviActivity.class);
        intent.putExtra("intent_params", info);
        context.startActivity(intent);
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_navi_charter);
        // Binding must come before initActivity, because showData writes to mTvTitle and
        // mTvAddress.
        ButterKnife.bind(this);

        initActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending 3 s fallback so it cannot request a route after the activity is gone.
        delayHandler.removeCallbacksAndMessages(null);

        if (null != map && map.isMyLocationEnabled()) {
            map.setMyLocationEnabled(false);
        }

        AudioPlayerManager.getInstance().removeControlView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with registerListener in onResume, so the sensor listener runs only while this
        // screen is in front.
        AppSensorManager.INSTANCE.unRegisterListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppSensorManager.INSTANCE.registerListener();
        AudioPlayerManager.getInstance().showControlView(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_map_detail_carrental_iv_back:
                finish();
                break;

            case R.id.ll_navi:
                // Uses the same zero-coordinate check as initActivity, so tapping the row does
                // nothing when no destination was set up.
                if (routerInfo != null && destLatitude != 0 && destLongitude != 0) {
                    boolean isInstalled = MapUtils.isMapAppInstalled();
                    if (!isInstalled) {
                        TipsToast.INSTANCE.show(R.string.map_app_none);
                        return;
                    }

                    // The origin is LocationManager's current position, not the route start used
                    // in loadRoute.
                    naviDialog.setLocation(LocationManager.INSTANCE.getLat(), LocationManager.INSTANCE.getLng(),
                            destLatitude, destLongitude);
                    naviDialog.setDestination(CodeUtil.getStringResource(R.string.find_wc_current_location), routerInfo.getPoiName());
                    naviDialog.setNavigationMode(travelMode);
                    naviDialog.show(getSupportFragmentManager(), "");
                }
                break;
        }
    }

    private void requestRouteFromLastLocation() {
        // A negative travel mode turns off route loading; both request methods check it before the
        // routeRequested flag.
        if (travelMode < 0) {
            return;
        }

        if (routeRequested) {
            return;
        }

        routeRequested = true;

        TencentLocation location = LocationManager.INSTANCE.getTencentLocation();
        if (null != location) {
            loadRoute(location.getLatitude(), location.getLongitude());
        }
    }

    private void requestRouteFromLocation(TencentLocation location) {
        if (travelMode < 0) {
            return;
        }

        if (routeRequested) {
            return;
        }

        routeRequested = true;

        loadRoute(location.getLatitude(), location.getLongitude());
    }

    private void loadRoute(double lat, double lng) {
        final double startLat = lat;
        final double startLng = lng;

        // The API takes start and end coordinates plus a mode string: travelMode 1 sends walking,
        // while any other value, for example 2, sends driving.
        Call<MapRoute> call = ApiServices.getMiscApi().getMapRoute(startLat, startLng, destLatitude, destLongitude,
                travelMode == 1 ? "walking" : "driving");
        call.enqueue(new NetCallback<MapRoute>() {
            @Override
            protected void onFailureCallback(@NonNull Call<MapRoute> call, @Nullable Response<MapRoute> response) {
                // Failure and no-network cases only defer to NetCallback's handling. No line is
                // drawn and routeRequested stays set.
                super.onFailureCallback(call, response);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<MapRoute> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<MapRoute> call, @NonNull Response<MapRoute> response) {
                super.onSuccessCallback(call, response);

                MapRoute.DataBean data = response.body().getData();
                drawLine(startLat, startLng, data.getPolyline());
                // For driving, the camera is fitted to the bounds spanning start and destination;
                // walking keeps the zoom-16 view set in showData.
                if (travelMode != 1) {
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    builder.include(new LatLng(destLatitude, destLongitude)).include(new LatLng(startLat, startLng));
                    MapUtils.zoomToBounds(map, builder.build(), false);
                }
            }
        });
    }

    private void drawLine(double startLat, double startLng, List<AppLatLng> polyline) {
        // Only one route line is kept on the map, so the previous line is removed before a new one
        // is drawn.
        if (null != routeLine) {
            routeLine.remove();
        }

        // The start and destination are added around the returned points so the line touches both
        // ends; for example, 3 returned points give a 5-point line.
        List<LatLng> points = new ArrayList<>();
        points.add(new LatLng(startLat, startLng));
        for (AppLatLng latLng : polyline) {
            points.add(new LatLng(latLng.getLat(), latLng.getLng()));
        }
        points.add(new LatLng(destLatitude, destLongitude));

        //绘制线
        routeLine = map.addPolyline(new PolylineOptions()
                .addAll(points)
                .color(Color.parseColor(travelMode == 1 ?
                        "#ffc74b" : "#36b374"))
                .width(DisplayUtil.dpToPixelsFloat(4.0f)));
    }
}
