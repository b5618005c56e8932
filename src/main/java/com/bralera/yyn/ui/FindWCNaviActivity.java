/*
 * Shows a walking route from the user's position to a toilet passed in the intent. It waits for a
 * location fix, asks the server for a route, draws a polyline and a destination marker on the
 * Tencent map, and lists the steps. Every fix goes to the presenter, but only the first usable one
 * calls requestNavigation. That is a GPS fix, a network fix when GPS is unavailable, or the last
 * known location after a 3-second wait or an error. The volatile locationHandled flag enforces
 * this, and requestLocation resets it for retries. onCreate must run initIntent before initView,
 * because initView reads wcData.
 */
package com.bralera.yyn.ui;

import debug.log.ErrorLogger;
import app.map.ForwardingLocationListener;
import app.map.MapUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.AppSensorManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.AppLatLng;
import com.bralera.yyn.network.model.WCNavi;
import com.bralera.yyn.network.model.WCNearby;
import com.bralera.yyn.network.model.WCRoute;
import com.bralera.yyn.presenter.FindWcPresenter;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FindWCNaviActivity extends BaseActivity {
    TitleBar mActivityFindWcNaviTitleBar;
    LoadingView mActivityFindWcNaviLoadingView;
    TextView mActivityFindWcNaviName;
    TextView mLocationTipsTv;
    TextView mActivityFindWcNaviDistance;
    RecyclerView mActivityFindWcNaviRecyclerView;
    Button mActivityFindWcNaviGo;

    /**
     * The toilet read from the "wc_data" extra. Its location is the route's end point, and its
     * icon type picks the marker colour.
     */
    private WCNearby.WCData wcData;
    private TencentMap map;
    private NaviStepAdapter adapter;
    private FindWcPresenter presenter = new FindWcPresenter();
    private WeakHandler handler = new WeakHandler(new FindWcPresenter.HandlerCallback(presenter));

    /**
     * Becomes true once a fix has been used to request a route, which gates every later fix and
     * the delayed fallback. Only requestLocation sets it back to false.
     */
    private volatile boolean locationHandled;
    /**
     * Route end point from the last successful response. It stays null until a route loads, and
     * the Go button ignores clicks while it is null.
     */
    private AppLatLng destination;
    private Polyline routeLine;
    private Marker destinationMarker;
    /**
     * Runs the 3-second fallback to the last known location. Its pending callbacks are cleared in
     * onDestroy.
     */
    private final Handler delayHandler = new Handler();

    /**
     * Binds each route step to a row, choosing an arrow icon from icon_type and showing the
     * instruction and the action text.
     */
    private static class NaviStepAdapter extends BaseListAdapter<WCRoute.StepsBean> {
        NaviStepAdapter(RecyclerView mRecyclerView) {
            super(mRecyclerView);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_find_wc_navi;
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, WCRoute.StepsBean stepsBean, int position, int viewType) {
            // An icon_type outside these seven strings leaves the image unchanged. A null
            // icon_type throws NullPointerException in this string switch.
            switch (stepsBean.getIcon_type()) {
                case "start":
                    holder.getView(R.id.item_find_wc_navi_img, AppCompatImageView.class).setImageResource(R.drawable.icon_qidian);
                    break;
                case "left_side":
                    holder.getView(R.id.item_find_wc_navi_img, AppCompatImageView.class).setImageResource(R.drawable.icon_pianzuo);
                    break;
                case "left":
                    holder.getView(R.id.item_find_wc_navi_img, AppCompatImageView.class).setImageResource(R.drawable.icon_zuozhuan);
                    break;
                case "straight":
                    holder.getView(R.id.item_find_wc_navi_img, AppCompatImageView.class).setImageResource(R.drawable.icon_zhixing);
                    break;
                case "end":
                    holder.getView(R.id.item_find_wc_navi_img, AppCompatImageView.class).setImageResource(R.drawable.icon_zhongdian);
                    break;
                case "right_side":
                    holder.getView(R.id.item_find_wc_navi_img, AppCompatImageView.class).setImageResource(R.drawable.icon_pianyou);
                    break;
                case "right":
                    holder.getView(R.id.item_find_wc_navi_img, AppCompatImageView.class).setImageResource(R.drawable.icon_youzhuan);
                    break;
            }
            holder.getView(R.id.item_find_wc_navi_txt, TextView.class).setText(stepsBean.getInstruction());
            holder.getView(R.id.item_find_wc_navi_direction, TextView.class).setText(stepsBean.getAct_desc());
        }
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    private void initIntent() {
        wcData = (WCNearby.WCData) BundleExtraUtils.getParcelableExtra(getIntent(), "wc_data");
    }

    private void initView() {
        // The map comes from the fragment declared in the layout, so setContentView must already
        // have run. The cast fails if that id holds another fragment type.
        map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activity_find_wc_navi_map)).getMap();
        MapUtils.enableMyLocation(map);

        // The presenter must be set up before the location source is installed, because every fix
        // calls presenter methods.
        presenter.init(this, handler, map);

        map.setLocationSource(new ForwardingLocationListener(new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int code, String reason) {
                // The presenter is updated on every fix, even after a route was requested. The
                // flag below only gates the route request.
                presenter.setLocation(tencentLocation);
                presenter.startDraw();
                if (locationHandled) {
                    return;
                }
                if (code == TencentLocation.ERROR_OK) {
                    // Worked case: a network fix arrives while GPS is available. The code waits
                    // 3000 ms, then uses LocationManager's cached location. If a GPS fix arrives
                    // within that time, loadLocation sets the flag first and the delayed runnable
                    // returns early.
                    if ("gps".equals(tencentLocation.getProvider())) {
                        loadLocation(tencentLocation);
                    } else {
                        if (LocationManager.INSTANCE.isGpsAvailable()) {
                            // gps信号可用，延时请求gps定位
                            delayHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadLastLocation();
                                }
                            }, 3000);
                        } else {
                            loadLocation(tencentLocation);
                        }
                    }
                } else {
                    // If the fix failed, the code falls back to the cached location at once
                    // instead of waiting.
                    loadLastLocation();
                }
            }

            @Override
            public void onStatusUpdate(String provider, int status, String arg2) {
            }
        }));
        adapter = new NaviStepAdapter(mActivityFindWcNaviRecyclerView);
        mActivityFindWcNaviRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mActivityFindWcNaviRecyclerView.setAdapter(adapter);
        // The Go button only makes sense when an external map app can take the route, so it is
        // hidden otherwise.
        mActivityFindWcNaviGo.setVisibility(MapUtils.isMapAppInstalled() ? View.VISIBLE : View.GONE);

        // wcData is non-null here because onCreate finishes early without it.
        mActivityFindWcNaviName.setText(wcData.getName());
    }

    private void initListener() {
        mActivityFindWcNaviTitleBar.setBackClickListener(this);
        mActivityFindWcNaviLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                mActivityFindWcNaviLoadingView.showLoading();
                // Goes through requestLocation so the flag is cleared and the next fix can request
                // a route again.
                requestLocation();
            }
        });
    }

    private void requestLocation() {
        // The flag is cleared before asking, so the fix that answers can pass the gate.
        locationHandled = false;
        LocationManager.INSTANCE.requestLocation();
    }

    /**
     * The extra key must match the one read in initIntent.
     */
    public static void startIntent(Context context, WCNearby.WCData data) {
        Intent intent = new Intent(context, FindWCNaviActivity.class);
        intent.putExtra("wc_data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_wc_navi);
        ButterKnife.bind(this);
        initIntent();
        // Without toilet data there is no route end, so the screen closes before any view or map
        // setup.
        if (wcData == null) {
            finish();
            return;
        }
        initView();
        initListener();
        // The loading view stays up until the route callback hides it or shows an error.
        mActivityFindWcNaviLoadingView.showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestory();
        // Drops any pending 3-second fallback so it cannot touch views after destruction.
        delayHandler.removeCallbacksAndMessages(null);
        if (null != map && map.isMyLocationEnabled()) {
            map.setMyLocationEnabled(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The sensor listener is registered only while the screen is resumed, matching onResume.
        AppSensorManager.INSTANCE.unRegisterListener();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppSensorManager.INSTANCE.registerListener();
        presenter.onResume();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_find_wc_navi_go:
                if (destination == null) {
                    return;
                }
                // The start point is LocationManager's current coordinates, which may differ from
                // the fix used to request the route.
                MapUtils.showNavigationDialog(this,
                        LocationManager.INSTANCE.getLat(),
                        LocationManager.INSTANCE.getLng(),
                        CodeUtil.getStringResource(R.string.find_wc_current_location),
                        destination.getLat(),
                        destination.getLng(),
                        mActivityFindWcNaviName.getText().toString());
                break;
            case R.id.view_find_wc_navi_location:
                // Starts a fresh route request from the next fix and hides the location tip.
                requestLocation();
                presenter.hideTips(mLocationTipsTv);
                break;
        }
    }

    /**
     * Uses LocationManager's cached location. The flag is set even when nothing is cached, so the
     * network error stays until a retry clears the flag.
     */
    private void loadLastLocation() {
        if (locationHandled) {
            return;
        }
        locationHandled = true;
        TencentLocation loc = LocationManager.INSTANCE.getTencentLocation();
        if (loc != null) {
            requestNavigation(loc.getLatitude(), loc.getLongitude());
        } else {
            mActivityFindWcNaviLoadingView.showNetworkError();
        }
    }

    /**
     * Starts the route request from the given fix, unless an earlier fix or the fallback has
     * already done so.
     */
    private void loadLocation(TencentLocation tencentLocation) {
        if (locationHandled) {
            return;
        }
        locationHandled = true;
        requestNavigation(tencentLocation.getLatitude(), tencentLocation.getLongitude());
    }

    /**
     * Requests a route from the start point to wcData's location. A failed response shows a server
     * error, no network shows a network error, and success redraws the map, the distance text and
     * the step list.
     */
    private void requestNavigation(double startLat, double startLng) {
        AppLatLng endLatLng = wcData.getLoc();
        ApiServices.getApiService().getToiletNavi(startLat, startLng, endLatLng.getLat(), endLatLng.getLng())
                .enqueue(new NetCallback<WCNavi>() {
                    @Override
                    protected void onFailureCallback(@NonNull Call<WCNavi> call, @Nullable Response<WCNavi> response) {
                        super.onFailureCallback(call, response);
                        mActivityFindWcNaviLoadingView.showServerException();
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<WCNavi> call, @NonNull Throwable t) {
                        super.onHandledNoNetWorkCallback(call, t);
                        mActivityFindWcNaviLoadingView.showNetworkError();
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<WCNavi> call, @NonNull Response<WCNavi> response) {
                        super.onSuccessCallback(call, response);
                        // The previous line and destination marker are removed before drawing
                        // again.
                        if (routeLine != null) {
                            routeLine.remove();
                        }
                        if (destinationMarker != null) {
                            destinationMarker.remove();
                        }
                        // The response body and its route data are used without null checks.
                        WCNavi.DataBean dataBean = response.body().getData();
                        WCRoute routes = dataBean.getRoutes();
                        // The marker and the Go button use the route's "to" point. The polyline
                        // below ends at wcData's own location instead.
                        destination = routes.getTo();
                        LatLng destinationMark = new LatLng(destination.getLat(), destination.getLng());
                        Marker marker = map.addMarker(new MarkerOptions(destinationMark));
                        destinationMarker = marker;
                        if (marker != null) {
                            // Icon types 1, 2 and 3 give green, yellow and red selected icons; any
                            // other value keeps the default marker.
                            switch (wcData.getIconType()) {
                                case 1:
                                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_green_selected));
                                    break;
                                case 2:
                                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_yellow_selected));
                                    break;
                                case 3:
                                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_red_selected));
                                    break;
                            }
                        }

                        // Vertices are the request start, then the server's polyline points, then
                        // the toilet. With 3 server points the line has 5 vertices, and the camera
                        // zooms to fit them all.
                        List<LatLng> ptsList = new ArrayList<>();
                        ptsList.add(new LatLng(startLat, startLng));
                        for (AppLatLng latLng : dataBean.getRoutes().getPolyline()) {
                            ptsList.add(new LatLng(latLng.getLat(), latLng.getLng()));
                        }
                        ptsList.add(new LatLng(endLatLng.getLat(), endLatLng.getLng()));

                        routeLine = map.addPolyline(new PolylineOptions()
                                .addAll(ptsList)
                                .color(Color.parseColor("#ffc74b"))
                                .width(DisplayUtil.dpToPixelsFloat(5.0f)));

                        MapUtils.zoomToPoints(map, ptsList, false);

                        // A distance string such as "230米" is cut before "米" and parses to 230. A
                        // string that does not end in "米", or fails to parse, leaves 0, which
                        // falls in the under-50 bucket. Parse errors are logged.
                        float distance = 0;
                        try {
                            String distanceStr = dataBean.getDistance();
                            if (distanceStr.endsWith("米")) {
                                distance = Float.valueOf(dataBean.getDistance()
                                        .substring(0, distanceStr.indexOf("米")));
                            }
                        } catch (Exception e) {
                            ErrorLogger.logError(e);
                        }

                        String text;
                        // Buckets are under 50, 50 to below 100, 100 to below 1000, and the rest.
                        // Only the 100–1000 text includes the raw string; for example, 230 gives
                        // that text with "230米".
                        if (distance < 50f) {
                            text = getString(R.string.find_wc_distance_50);
                        } else if (distance >= 50f && distance < 100f) {
                            text = getString(R.string.find_wc_distance_50_100);
                        } else if (distance >= 100f && distance < 1000f) {
                            text = getString(R.string.find_wc_distance_100_1000, dataBean.getDistance());
                        } else {
                            text = getString(R.string.find_wc_distance_1000);
                        }
                        mActivityFindWcNaviDistance.setText(text);
                        adapter.addDataList(routes.getSteps());
                        adapter.notifyDataSetChanged();

                        // The loading view hides only after the map, distance and steps are filled
                        // in.
                        mActivityFindWcNaviLoadingView.hide();
                        // 显示提示文字
                        presenter.showTips(mLocationTipsTv, false, true);
                    }
                });
    }

}
