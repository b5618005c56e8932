/*
 * Shows a car-rental address and its service station on a Tencent map. startIntent passes the
 * parameters as a parcelable extra, and onCreate binds the views before initActivity reads them; a
 * missing extra closes the screen. initActivity then sets up the map and calls showData, which
 * fills in the texts, adds the markers and info window and, for station pickup or return before an
 * order exists, calls request. The route response is drawn by drawLine. mLatitude and mLongitude
 * are set in showData and later read by request, drawLine and the navigation click handler, so
 * showData must run first.
 */
package com.bralera.yyn.ui.carrental;

import app.map.MapUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.AppLatLng;
import com.bralera.yyn.network.model.MapRoute;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.carrental.model.CarrentalMapDetailParamsModel;
import com.bralera.yyn.ui.view.NaviBottomDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.CallUtil;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CarRentalMapDetailActivity extends BaseActivity {

    /**
     * These four views are assigned by the generated binding class and set back to null by its
     * unbind.
     */
    TextView mTvTitle;
    TextView mTvType;
    TextView mTvAddress;
    LinearLayout mLLNavi;

    /**
     * Created once in the constructor and reused for every navigation click.
     */
    private NaviBottomDialog mNaviBottomDialog;

    /**
     * The last route line drawn, kept so drawLine can remove it before adding a new one.
     */
    private Polyline mDrawedPolyline;

    private TencentMap mTencentMap;
    /**
     * Extra key that startIntent writes and initActivity reads.
     */
    private static final String INTENT_PARAMS = "intent_params";

    private CarrentalMapDetailParamsModel paramsModel;
    private TextView mTvTips;
    /**
     * Target point copied from the parameters in showData; the navigation handler treats 0 in
     * either coordinate as unset.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Zoom used when the camera is centred on the station.
     */
    private float mZoomLevel;
    /**
     * 1 selects walking (request mode "walking", yellow line, no bounds zoom); any other value is
     * driving. This is only assigned in the constructor, as 2, so routes are requested as driving.
     */
    private int mRouteType;
    private View mViewTips;

    public static void startIntent(Context context, CarrentalMapDetailParamsModel paramsModel) {
        Intent intent = new Intent(context, CarRentalMapDetailActivity.class);
        intent.putExtra(INTENT_PARAMS, paramsModel);
        context.startActivity(intent);
    }

    public CarRentalMapDetailActivity() {
        mNaviBottomDialog = new NaviBottomDialog();
        mZoomLevel = 16f;
        mRouteType = 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_detail_carrental);
        // Binding must come before initActivity, because showData writes into the bound text
        // views.
        ButterKnife.bind(this);
        initActivity();
    }

    private void initActivity() {
        paramsModel = getIntent().getParcelableExtra(INTENT_PARAMS);
        // Finishing and returning here keeps showData and the map code from running with a null
        // model.
        if (paramsModel == null) {
            finish();
            return;
        }
        mImmersionBar.reset().transparentStatusBar().init();
        SupportMapFragment map = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activity_map_detail_map_ft);
        mTencentMap = map.getMap();
        MapUtils.disableMyLocation(mTencentMap);
        mTencentMap.setHandDrawMapEnable(true);
        showData();
    }

    /**
     * Invoked by the click listeners from the binding class. The back icon closes the screen; the
     * navigation row opens the navigation dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_map_detail_carrental_iv_back:
                finish();
                break;
            case R.id.activity_carrental_map_detail_ll_navi:
                // A zero coordinate means there is no target, so the click is ignored.
                if (mLatitude == 0. || mLongitude == 0.) {
                    return;
                }

                if (!MapUtils.isMapAppInstalled()) {
                    TipsToast.INSTANCE.show(R.string.map_app_none);
                    return;
                }

                // The device location from LocationManager is the start point.
                double sLat = LocationManager.INSTANCE.getLat();
                double sLng = LocationManager.INSTANCE.getLng();

                double tLat;
                double tLng;
                // Before an order exists, the station is the target for types 2 and 3; otherwise
                // the screen's own point is used. Example: type 2 with no order navigates to the
                // station, while type 1 or a created order goes to mLatitude/mLongitude.
                if (!paramsModel.isCreatedOrder() && paramsModel.getType() != 1) {
                    tLat = paramsModel.getStation().getLatitude();
                    tLng = paramsModel.getStation().getLongitude();
                } else {
                    tLat = mLatitude;
                    tLng = mLongitude;
                }

                mNaviBottomDialog.setLocation(sLat, sLng, tLat, tLng);
                // The start label is the current-location string and the end label is the shown
                // title.
                mNaviBottomDialog.setDestination(CodeUtil.getStringResource(R.string.find_wc_current_location), mTvTitle.getText().toString());
                mNaviBottomDialog.setNavigationMode(mRouteType);
                mNaviBottomDialog.show(getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    /**
     * Asks the misc API for a route from the station to mLatitude/mLongitude. showData calls it
     * only when the type is not 1 and no order exists.
     */
    private void request() {
        // The station coordinates are captured as finals so the callback draws from the same start
        // point it requested.
        final double lat = paramsModel.getStation().getLatitude();
        final double lng = paramsModel.getStation().getLongitude();

        ApiServices.getMiscApi().getMapRoute(paramsModel.getStation().getLatitude(), paramsModel.getStation().getLongitude(),
                mLatitude, mLongitude, mRouteType == 1 ? "walking" : "driving").enqueue(new NetCallback<MapRoute>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<MapRoute> call, @NonNull Response<MapRoute> response) {
                super.onSuccessCallback(call, response);
                MapRoute.DataBean dataBean = response.body().getData();
                drawLine(lat, lng, dataBean.getPolyline());
                // For driving, the camera zooms to fit both endpoints; walking leaves the camera
                // as it is.
                if (mRouteType != 1) {
                    LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
                    boundsBuilder.include(new LatLng(mLatitude, mLongitude));
                    boundsBuilder.include(new LatLng(lat, lng));
                    MapUtils.zoomToBounds(mTencentMap, boundsBuilder.build(), false);
                }
            }

            // These two overrides only delegate to NetCallback, so a failed request leaves the map
            // without a route line.
            @Override
            protected void onFailureCallback(@NonNull Call<MapRoute> call, @Nullable Response<MapRoute> response) {
                super.onFailureCallback(call, response);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<MapRoute> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
            }
        });
    }

    private void showData() {
        if (paramsModel == null) {
            return;
        }
        mTvTitle.setText(paramsModel.getTitle());
        mTvAddress.setText(paramsModel.getAddress());

        mLatitude = paramsModel.getLat();
        mLongitude = paramsModel.getLng();

        // 1 labels a delivery address, 2 station pickup and 3 station return. Types 2 and 3 also
        // restyle the badge with the main app colour; any other type leaves the label unchanged.
        switch (paramsModel.getType()) {
            case 1:
                mTvType.setText(CodeUtil.getStringResource(R.string.car_rental_address_type_send));
                break;
            case 2:
                mTvType.setText(CodeUtil.getStringResource(R.string.car_rental_address_type_station_get));
                mTvType.setBackgroundResource(R.drawable.shape_0d36b374_radius2);
                mTvType.setTextColor(CodeUtil.getAppColor(R.color.common_app_main_color));
                break;
            case 3:
                mTvType.setText(CodeUtil.getStringResource(R.string.car_rental_address_type_station_return));
                mTvType.setBackgroundResource(R.drawable.shape_0d36b374_radius2);
                mTvType.setTextColor(CodeUtil.getAppColor(R.color.common_app_main_color));
                break;
            default:
                break;
        }
        // Stays null when only the station is shown; the bounds zoom below checks it.
        LatLng point = null;

        LatLng mStationLatLng = new LatLng(paramsModel.getStation().getLatitude(), paramsModel.getStation().getLongitude());
        // The station marker is always added; its info window is opened after this branch.
        Marker stationMark = mTencentMap.addMarker(new MarkerOptions().position(mStationLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_carrental_map_station_small)));

        // In effect this is "no order yet, or type 1". Such cases get a centre marker and a tip
        // marker at the screen's point; otherwise the camera is centred on the station.
        if (!paramsModel.isCreatedOrder() || (paramsModel.isCreatedOrder() && paramsModel.getType() == 1)) {
            // 中心点坐标
            point = new LatLng(mLatitude, mLongitude);
            mTencentMap.addMarker(new MarkerOptions()
                    .position(point)
                    .title(paramsModel.getTitle())
                    .snippet(paramsModel.getAddress())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_carrental_map_center_icon)));

            // The tip view is inflated without a parent and turned into a bitmap icon. zIndex 1000
            // draws it above the centre marker at the same position.
            mViewTips = LayoutInflater.from(this).inflate(R.layout.view_map_tip_marker_view, null);
            mTvTips = mViewTips.findViewById(R.id.car_rental_address_map_tv_tips);
            mTvTips.setText(CodeUtil.getStringResource(R.string.select_location));
            mTencentMap.addMarker(new MarkerOptions().zIndex(1000).position(point)
                    .icon(BitmapDescriptorFactory.fromView(mViewTips)));
        } else {
            MapUtils.moveCameraTo(mTencentMap, mStationLatLng, true, mZoomLevel);
        }
        stationMark.showInfoWindow();
        // Returns the same station view for any marker. Because getInfoWindow supplies the whole
        // window, getInfoContents returns null.
        mTencentMap.setInfoWindowAdapter(new TencentMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View inflate = View.inflate(CarRentalMapDetailActivity.this, R.layout.view_carrental_station_info, null);
                TextView tvName = inflate.findViewById(R.id.view_carrental_map_station_tv_name);
                TextView tvTime = inflate.findViewById(R.id.view_carrental_map_station_tv_time);
                TextView tvAddress = inflate.findViewById(R.id.view_carrental_map_station_tv_address);
                // A fixed label prefix is joined to the station's name.
                tvName.setText("服务门店:" + paramsModel.getStation().getChnName());
                tvTime.setText(paramsModel.getStation().getOpenTime() + " ~ " + paramsModel.getStation().getCloseTime());
                tvAddress.setText(paramsModel.getStation().getAddress());

                // The call row appears only for created orders, which matches the click listener
                // that is only registered in that case.
                if (paramsModel.isCreatedOrder()) {
                    LinearLayout llCall = inflate.findViewById(R.id.carrental_map_station_infowindow_ll_call);
                    llCall.setVisibility(View.VISIBLE);
                }
                return inflate;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        if (paramsModel.isCreatedOrder()) {
            // Tapping an info window dials the station phone; a null station is skipped.
            mTencentMap.setOnInfoWindowClickListener(new TencentMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    if (paramsModel.getStation() != null) {
                        CallUtil.callPhone(CarRentalMapDetailActivity.this, paramsModel.getStation().getPhone());
                    }
                }

                @Override
                public void onInfoWindowClickLocation(int left, int bottom, int width, int height) {

                }
            });
        }

        // For a delivery address, the view is fitted to the centre point and the station. The
        // centre point is shifted down by 0.00005 degrees and the station up by the same, so point
        // (30.0,120.0) and station (30.01,120.01) give corners (29.99995,119.99995) and
        // (30.01005,120.01005).
        if (point != null && paramsModel.getType() == 1) {
            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
            boundsBuilder.include(new LatLng(point.latitude - 0.00005, point.longitude - 0.00005));
            boundsBuilder.include(new LatLng(mStationLatLng.latitude + 0.00005, mStationLatLng.longitude + 0.00005));
            MapUtils.zoomToBounds(mTencentMap, boundsBuilder.build(), false);
        }

        // A route is requested only for station types before an order exists.
        if (paramsModel.getType() != 1 && !paramsModel.isCreatedOrder()) {
            request();
        }
    }

    /**
     * Builds the line from the station start point, through the server's points, to
     * mLatitude/mLongitude, then draws it 4dp wide in yellow for walking or green for driving.
     */
    private void drawLine(double fromLat, double fromLng, List<AppLatLng> polyline) {

        // Removing the old line first means repeated calls never leave stacked routes.
        if (mDrawedPolyline != null) {
            mDrawedPolyline.remove();
        }

        List<LatLng> points = new ArrayList<>();
        points.add(new LatLng(fromLat, fromLng));
        // An empty server list still gives a straight two-point segment.
        for (AppLatLng appLatLng : polyline) {
            points.add(new LatLng(appLatLng.getLat(), appLatLng.getLng()));
        }
        points.add(new LatLng(mLatitude, mLongitude));

        mDrawedPolyline = mTencentMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .color(Color.parseColor(mRouteType == 1 ? "#ffc74b" : "#36b374"))
                .width(DisplayUtil.dpToPixelsFloat(4)));
    }
}
