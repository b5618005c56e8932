/*
 * Shows one destination on a Tencent map and, when a route type is supplied, draws a route to it
 * from the user's position. The Intent built by startIntent carries the title, subtitle,
 * coordinates and an optional route type. initActivity reads them, finishes if the title is empty
 * or either coordinate is zero, then places the marker and installs a location listener. A usable
 * fix goes through routeFromLocation or routeFromCurrentLocation to fetchRoute, whose callback
 * draws the polyline, fits the camera and fills the time label. The shared locationPending flag
 * makes later fixes return early until a permission or location-settings path resets it.
 */
package com.bralera.yyn.ui;

import app.map.ForwardingLocationListener;
import app.map.MapUtils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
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
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.AppLatLng;
import com.bralera.yyn.network.model.MapRoute;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.NaviBottomDialog;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MapDetailActivity extends BaseActivity {

    TitleBar mTitleBar;
    LoadingView mLoadingView;
    TextView mTitleTv;
    TextView mTimeTv;
    TextView mAddressTv;

    private String title;
    private String subtitle;
    private double longitude;
    private double latitude;

    /**
     * One dialog instance is reused: each navigation click updates its locations, destination and
     * mode, then shows it again.
     */
    private NaviBottomDialog naviDialog = new NaviBottomDialog();

    /**
     * Reads -1 when the Intent has no route type, and that turns off all routing. A value of 1
     * selects walking and any other non-negative value selects driving.
     */
    private int routeType;

    private TencentMap map;

    private boolean hasLocationPermission;
    /**
     * Shared by the marker camera move and the my-location camera move so both use the same zoom.
     */
    private float zoomLevel = 16f;
    /**
     * Set to true just before a route request starts, and checked first by the location listener
     * and both route entry points. This stops repeated fixes from starting duplicate requests.
     */
    private boolean locationPending;

    /**
     * Kept so drawLine can remove the previous route before it adds a new one.
     */
    private Polyline routeLine;

    /**
     * Holds the delayed route task posted by the location listener, so onDestroy can cancel it.
     */
    private final Handler routeHandler = new Handler();

    /**
     * A successful grant clears the pending flag, asks LocationManager for a fresh fix and records
     * the permission. Later requestPermission calls then only recenter the camera.
     */
    private PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {

        @Override
        public void success() {
            locationPending = false;
            LocationManager.INSTANCE.requestLocation();
            hasLocationPermission = true;
        }

        @Override
        public void failure() {
            hasLocationPermission = false;
        }
    };

    public static void startIntent(Context context, String title, String subtitle, double latitude, double longitude, int routeType) {
        Intent intent = new Intent(context, MapDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", subtitle);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("routetype", routeType);
        context.startActivity(intent);
    }

    /**
     * Sends no route type, so the activity reads -1, hides the loading view and only shows the
     * marker.
     */
    public static void startIntent(Context context, String title, String subtitle, double latitude, double longitude) {
        Intent intent = new Intent(context, MapDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", subtitle);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        context.startActivity(intent);
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_detail);
        ButterKnife.bind(this);
        initActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with code 111 are handed to PermissionActivity, which invokes
        // permissionCallback.
        if (requestCode == 111) {
            PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback);
        } else if (requestCode == 9999) {
            if (LocationManager.INSTANCE.isLocationEnabled(this)) {
                locationPending = false;
                requestPermission();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the sensor listener is active only while
        // the screen is in the foreground.
        AppSensorManager.INSTANCE.registerListener();

        AudioPlayerManager.getInstance().showControlView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppSensorManager.INSTANCE.unRegisterListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending delayed route task so it cannot reach the map or views after
        // destruction.
        routeHandler.removeCallbacksAndMessages(null);
        if (map != null) {
            if (map.isMyLocationEnabled()) {
                map.setMyLocationEnabled(false);
            }
        }

        AudioPlayerManager.getInstance().removeControlView(this);
    }

    private void initActivity() {
        title = BundleExtraUtils.getStringExtra(getIntent(), "title", "");
        subtitle = BundleExtraUtils.getStringExtra(getIntent(), "subtitle", "");
        latitude = BundleExtraUtils.getDoubleExtra(getIntent(), "latitude", 0d);
        longitude = BundleExtraUtils.getDoubleExtra(getIntent(), "longitude", 0d);
        routeType = BundleExtraUtils.getIntExtra(getIntent(), "routetype", -1);
        // With no route type there is no request to wait for, so the spinner is hidden at once.
        if (routeType < 0) {
            mLoadingView.hide();
        } else {
            mLoadingView.showLoading();
        }

        // A zero coordinate counts as missing. For example, latitude 0 with longitude 116.4 still
        // finishes the activity.
        if (TextUtils.isEmpty(title) || latitude == 0d || longitude == 0d) {
            finish();
        } else {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activity_map_detail_map_ft);
            map = mapFragment.getMap();
            MapUtils.enableMyLocation(map);
            map.setHandDrawMapEnable(true);
            map.setLocationSource(new ForwardingLocationListener(new TencentLocationListener() {
                @Override
                public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String s) {
                    // Once a route request has started, later fixes are ignored.
                    if (locationPending) {
                        return;
                    }
                    if (errorCode == 0) {
                        // A GPS fix is taken as precise enough to route from straight away.
                        if ("gps".equals(tencentLocation.getProvider())) {
                            routeFromLocation(tencentLocation);
                            return;
                        }
                        // A non-GPS fix while GPS is available is not used. After 3000 ms the
                        // route starts from whatever location LocationManager holds at that time.
                        if (LocationManager.INSTANCE.isGpsAvailable()) {
                            routeHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    routeFromCurrentLocation();
                                }
                            }, 3000);
                        } else {
                            routeFromLocation(tencentLocation);
                        }
                    } else {
                        // On a location error the route falls back to the location LocationManager
                        // already holds.
                        routeFromCurrentLocation();
                    }
                }

                @Override
                public void onStatusUpdate(String s, int i, String s1) {

                }
            }));

            mTitleBar.setBackClickListener(this);

            showData();
        }

        AudioPlayerManager.getInstance().addControlView(this, getMapHeight());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_map_detail_location_fl:
                // With no stored location, the pending flag is reset and the settings or
                // permission flow runs. The camera then moves to the last known location, if there
                // is one.
                if (LocationManager.INSTANCE.getTencentLocation() == null) {
                    locationPending = false;
                    requestPermission();
                }
                requestLocation();
                break;
            case R.id.activity_map_detail_navigation_tv:
                if (!TextUtils.isEmpty(title) && latitude != 0d && longitude != 0d) {
                    // Start coordinates come from LocationManager at click time. The mode is
                    // routeType as is, so it can be -1.
                    naviDialog.setLocation(LocationManager.INSTANCE.getLat(), LocationManager.INSTANCE.getLng(), latitude, longitude);
                    naviDialog.setDestination(CodeUtil.getStringResource(R.string.find_wc_current_location), title);
                    naviDialog.setNavigationMode(routeType);
                    naviDialog.show(getSupportFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * Only moves the camera; does nothing when there is no last known location.
     */
    private void requestLocation() {
        TencentLocation location = LocationManager.INSTANCE.getLastKnownLocation();
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapUtils.moveCameraTo(map, latLng, true, zoomLevel);
        }
    }

    /**
     * Three outcomes: open location settings when location is off, ask for coarse and fine
     * permission when it has not been granted yet, or simply recenter.
     */
    private void requestPermission() {
        if (!LocationManager.INSTANCE.isLocationEnabled(this)) {
            LocationManager.INSTANCE.openLocationSetting(this, getString(R.string.map_guide));
        } else {
            if (!hasLocationPermission) {
                PermissionActivity.startIntent(this,
                        permissionCallback,
                        PermissionUtil.buildPermissionModels(
                                getString(R.string.map_guide),
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION),
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                requestLocation();
            }
        }
    }

    private void showData() {
        // The map check lets this run safely before the map is assigned; every call adds a new
        // marker.
        if (!TextUtils.isEmpty(title) && latitude != 0d && longitude != 0d && map != null) {
            LatLng latLng = new LatLng(latitude, longitude);
            map.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(title)
                    .snippet(subtitle)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_zhongdian)));
            mTitleTv.setText(title);
            mAddressTv.setText(subtitle);

            MapUtils.moveCameraTo(map, latLng, true, zoomLevel);
        }
    }

    private void routeFromCurrentLocation() {
        if (routeType < 0) {
            return;
        }

        if (locationPending) {
            return;
        }
        // Set before the null check, so a missing location hides the spinner and leaves the flag
        // true.
        locationPending = true;

        TencentLocation from = LocationManager.INSTANCE.getTencentLocation();
        if (from != null) {
            fetchRoute(from.getLatitude(), from.getLongitude());
        } else {
            mLoadingView.hide();
        }
    }

    private void routeFromLocation(TencentLocation from) {
        if (routeType < 0) {
            return;
        }
        if (locationPending) {
            return;
        }
        locationPending = true;
        fetchRoute(from.getLatitude(), from.getLongitude());
    }

    private void fetchRoute(final double fromLatitude, final double fromLongitude) {
        // Any routeType other than 1 requests "driving", so 0 and 2 both drive.
        ApiServices.getMiscApi().getMapRoute(fromLatitude,
                fromLongitude,
                latitude,
                longitude,
                routeType == 1 ? "walking" : "driving")
                .enqueue(new NetCallback<MapRoute>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<MapRoute> call, @NonNull Response<MapRoute> response) {
                        super.onSuccessCallback(call, response);
                        MapRoute.DataBean dataBean = response.body().getData();
                        drawLine(fromLatitude, fromLongitude, dataBean.getPolyline());
                        // Only driving routes zoom the camera to a box containing both ends;
                        // walking routes keep the current camera.
                        if (routeType != 1) {
                            LatLngBounds.Builder builder = LatLngBounds.builder();
                            builder.include(new LatLng(latitude, longitude));
                            builder.include(new LatLng(fromLatitude, fromLongitude));
                            MapUtils.zoomToBounds(map, builder.build(), false);
                        }
                        showDurationDistance(dataBean.getDuration(), dataBean.getDistance());
                        mLoadingView.hide();
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<MapRoute> call, @Nullable Response<MapRoute> response) {
                        super.onFailureCallback(call, response);
                        // Each outcome of the call (success, failure, no network) hides the
                        // loading view.
                        mLoadingView.hide();
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<MapRoute> call, @NonNull Throwable t) {
                        super.onHandledNoNetWorkCallback(call, t);
                        mLoadingView.hide();
                    }
                });
    }

    private void drawLine(double fromLatitude, double fromLongitude, List<AppLatLng> polyline) {
        if (routeLine != null) {
            routeLine.remove();
        }

        // The polyline runs from the start point through the server nodes to the destination. For
        // example, two server nodes give four points.
        List<LatLng> points = new ArrayList<>();
        points.add(new LatLng(fromLatitude, fromLongitude));
        for (AppLatLng node : polyline) {
            points.add(new LatLng(node.getLat(), node.getLng()));
        }
        points.add(new LatLng(latitude, longitude));

        routeLine = map.addPolyline(new PolylineOptions()
                .addAll(points)
                .color(Color.parseColor(routeType == 1 ? "#ffc74b" : "#36b374"))
                .width(DisplayUtil.dpToPixelsFloat(4)));
    }

    private void showDurationDistance(String duration, String distance) {
        // Both values must be non-empty, or the label is cleared. For example, "20 min" and "1.5
        // km" give "20 min | 1.5 km".
        if (TextUtils.isEmpty(distance) || TextUtils.isEmpty(duration)) {
            mTimeTv.setText("");
        } else {
            mTimeTv.setText(duration + " | " + distance);
        }
    }

    /**
     * Used for the audio control view: the real screen height minus a fixed 96 dp title area, the
     * audio player height, the navigation bar and the notch.
     */
    private int getMapHeight() {
        int screenHeight = PhoneInfoManager.INSTANCE.getScreenRealHeightCompact(this);
        int titleBarHeight = (int) DisplayUtil.dpToPixelsFloat(96);
        int navigationHeight = ImmersionBar.getNavigationBarHeight(this);
        int notchHeight = ImmersionBar.getNotchHeight(this);

        return screenHeight - titleBarHeight - getResources().getDimensionPixelSize(R.dimen.audio_player_height) - navigationHeight - notchHeight;
    }
}
