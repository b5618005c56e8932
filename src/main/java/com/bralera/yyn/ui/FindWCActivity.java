/*
 * Shows nearby toilets on a map with a horizontally paging card list, starting from the user's
 * location. The flow is: onCreate asks for location access, each location fix reaches the map's
 * location-source listener, and the first usable fix per locate cycle triggers one nearby-toilets
 * request. The response fills wcList, the adapter and the map markers, and sets the share button.
 * After that, selectItem keeps four things in step: marker icons, the distance hint, the departure
 * target and the camera. The locating flag is shared by the listener, the load methods and the
 * permission/retry paths, and it makes sure each locate cycle loads at most once.
 */
package com.bralera.yyn.ui;

import app.map.ForwardingLocationListener;
import app.map.MapUtils;
import com.bralera.yyn.prefs.PrefsUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.badoo.mobile.util.WeakHandler;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.AppSensorManager;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.ShareData;
import com.bralera.yyn.network.model.WCBusyStatusBean;
import com.bralera.yyn.network.model.WCNearby;
import com.bralera.yyn.network.model.WCPits;
import com.bralera.yyn.presenter.FindWcPresenter;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.PermissionUtil;
import com.bralera.yyn.utils.SpannableTextUtils;
import com.bralera.yyn.utils.TagStyleUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import retrofit2.Call;
import retrofit2.Response;

public class FindWCActivity extends BaseActivity {
    @BindView(R.id.activity_find_wc_title_bar)
    TitleBar mActivityFindWcTitleBar;
    @BindView(R.id.activity_find_wc_distance_txt)
    TextView mActivityFindWcDistanceTxt;
    @BindView(R.id.activity_find_wc_container_recycler_view)
    RecyclerView mActivityFindWcContainerRecyclerView;
    @BindView(R.id.activity_find_wc_location_tips_tv)
    TextView mLocationTipsTv;
    @BindView(R.id.activity_find_wc_loading_view)
    LoadingView mActivityFindWcLoadingView;
    @BindView(R.id.activity_find_wc_container)
    LinearLayout mActivityFindWcContainer;
    @BindView(R.id.activity_find_wc_no_available)
    ConstraintLayout mActivityFindWcNoAvailable;
    @BindView(R.id.activity_find_wc_not_in_yunnan)
    ConstraintLayout mActivityFindWcNotInYunnan;
    @BindView(R.id.view_find_wc_not_in_yunnan_img)
    LottieAnimationView mViewFindWcNotInYunnanImg;

    /**
     * The map from the SupportMapFragment, set in initView; initListener and onDestroy dereference
     * it.
     */
    private TencentMap tencentMap;

    /**
     * The current result list, replaced by each successful load; marker indices, adapter positions
     * and selectedIndex all refer into it.
     */
    private List<WCNearby.WCData> wcList = new ArrayList<>();
    /**
     * The target used by the "go" button; updateSelectedWc sets it only for valid positions, so a
     * deselect leaves the previous value.
     */
    @Nullable
    private WCNearby.WCData selectedWc;
    private WcListAdapter adapter;

    /**
     * The camera zoom for item moves; it starts at 17 and is replaced by the server's zoom
     * whenever a load completes with autoFollow on.
     */
    private float zoomLevel = 17.0f;
    /**
     * Markers drawn for wcList, rebuilt from scratch by refreshMarkers on every selection change.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * When true, a load moves the camera to the user's location and selectItem leaves the camera
     * alone. When false, set by a user pick, selectItem centres the camera on the picked item.
     */
    private boolean autoFollow = true;
    /**
     * The last position passed to selectItem; -1 after a map tap. The scroll listener compares
     * against it to skip redundant selections.
     */
    private int selectedIndex = 0;
    /**
     * True once a load has been started for the current locate cycle, so later fixes and delayed
     * runnables do nothing until requestLocation, the permission callback or the settings return
     * resets it. It is volatile because it is also read from the location callback.
     */
    private volatile boolean locating;
    /**
     * Updated only by permissionCallback; while true, requestPermission no longer launches the
     * permission screen.
     */
    private boolean permissionGranted;

    private FindWcPresenter presenter = new FindWcPresenter();
    /**
     * The weak-referenced handler dispatches to the presenter's callback. The presenter receives
     * it in initView, and the location listener also uses it for its 3-second delay.
     */
    private WeakHandler handler = new WeakHandler(new FindWcPresenter.HandlerCallback(presenter));

    /**
     * Opens the screen with the "no toilet available" overlay hidden.
     */
    public static void startIntent(Context context) {
        startIntent(context, true);
    }

    /**
     * The wcAvailable flag is read back in initIntent; false makes the "no available" overlay
     * visible on open.
     */
    public static void startIntent(Context context, boolean wcAvailable) {
        final Intent intent = new Intent(context, FindWCActivity.class);
        intent.putExtra("wc_available", wcAvailable);
        context.startActivity(intent);
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    /**
     * Order matters here. Views must be bound first. initView must run before initListener because
     * the listeners are attached to tencentMap and adapter, which initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_wc);
        ButterKnife.bind(this);

        initIntent();
        initView();
        initListener();
        // The first locate is started from here, once the location source is installed.
        requestPermission();
    }

    /**
     * A missing extra counts as available (default true), so the overlay stays hidden.
     */
    private void initIntent() {
        boolean available = BundleExtraUtils.getBoolean(getIntent().getExtras(), "wc_available", true);
        mActivityFindWcNoAvailable.setVisibility(available ? View.GONE : View.VISIBLE);
    }

    /**
     * Tells the presenter to shut down, then turns off the map's my-location layer if it is still
     * on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestory();

        if (tencentMap.isMyLocationEnabled()) {
            tencentMap.setMyLocationEnabled(false);
        }
    }

    /**
     * The sensor listener and presenter are active only between onResume and onPause; the two
     * methods must stay paired.
     */
    @Override
    protected void onPause() {
        super.onPause();

        AppSensorManager.INSTANCE.unRegisterListener();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppSensorManager.INSTANCE.registerListener();
        presenter.onResume();
    }

    /**
     * One handler serves four clicks: depart, relocate, and the two overlay confirm buttons.
     */
    @OnClick({R.id.activity_find_wc_go, R.id.view_find_wc_location,
            R.id.view_find_wc_not_in_yunnan_confirm, R.id.view_find_wc_no_available_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_find_wc_go:
                // 点击出发
                if (selectedWc != null) {
                    AnalyticsManager.trackEvent("yyn_wc_depart_btn_click");
                    FindWCNaviActivity.startIntent(this, selectedWc);
                }
                break;
            case R.id.view_find_wc_location:
                // 点击重新定位
                autoFollow = true;
                // Relocate first re-runs the settings/permission check, then starts a fresh locate
                // cycle with locating reset. Setting autoFollow beforehand makes the coming load
                // recentre on the user.
                requestPermission();
                requestLocation();

                presenter.hideTips(mLocationTipsTv);
                break;
            case R.id.view_find_wc_not_in_yunnan_confirm:
                // 不在云南
                mActivityFindWcNotInYunnan.setVisibility(View.GONE);
                mViewFindWcNotInYunnanImg.cancelAnimation();
                break;
            case R.id.view_find_wc_no_available_confirm:
                mActivityFindWcNoAvailable.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Back closes the not-in-province overlay first, then the no-available overlay, and only then
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (mActivityFindWcNotInYunnan.getVisibility() == View.VISIBLE) {
            mActivityFindWcNotInYunnan.setVisibility(View.GONE);
            mViewFindWcNotInYunnanImg.cancelAnimation();
        } else if (mActivityFindWcNoAvailable.getVisibility() == View.VISIBLE) {
            mActivityFindWcNoAvailable.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Two request codes are handled. 111 is forwarded to PermissionActivity so permissionCallback
     * fires. 9999 means the user came back from the location settings screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            // 权限申请结果
            PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback);
        } else if (requestCode == 9999) {
            // 从定位设置页返回
            if (LocationManager.INSTANCE.isLocationEnabled(this)) {
                // If location is now on, the cycle flag is reset and permission is checked again.
                // A locate request is issued either way.
                locating = false;
                requestPermission();
            }
            LocationManager.INSTANCE.requestLocation();
        }
    }

    /**
     * Wires the map, presenter, location listener and card list together. It runs before
     * initListener, which depends on tencentMap and adapter being set.
     */
    private void initView() {
        tencentMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activity_find_wc_map)).getMap();
        initMap(tencentMap);
        presenter.init(this, handler, tencentMap);
        // Location fixes are delivered to this listener, installed as the map's location source
        // through ForwardingLocationListener.
        tencentMap.setLocationSource(new ForwardingLocationListener(new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                // The presenter gets every fix, even after this cycle's load has started, so its
                // drawing stays current.
                presenter.setLocation(tencentLocation);
                presenter.startDraw();

                // Only the first usable fix per cycle triggers a load. Later fixes stop here until
                // locating is reset.
                if (locating) {
                    return;
                }

                // A GPS fix loads at once. A non-GPS fix loads at once when GPS is off. When GPS
                // is on, the load is delayed 3 seconds so a better fix can win. For example, a
                // network fix at t=0 posts a runnable; if a GPS fix arrives at t=1s it loads and
                // sets locating, and the runnable at t=3s then returns early. Several network
                // fixes may post several runnables, but the locating guard lets only the first one
                // load.
                if (i == TencentLocation.ERROR_OK) {
                    if ("gps".equals(tencentLocation.getProvider())) {
                        // 如果正常获取到了 gps，则立刻停止定位，加载数据
                        loadNearbyAtLocation(tencentLocation);
                    } else {
                        if (LocationManager.INSTANCE.isGpsAvailable()) {
                            // 如果打开了 gps，定位效果较好，等三秒，如果 gps 3 秒都没有返回的话，使用网络定位的结果，结束定位，加载数据
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadNearbyAtCurrent();
                                }
                            }, 3000);
                        } else {
                            // 如果没有打开 gps，定位效果可能不好，也认为定位完成，加载数据
                            loadNearbyAtLocation(tencentLocation);
                        }
                    }
                } else {
                    // 定位失败，则尝试以已有的定位结果加载
                    loadNearbyAtCurrent();
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
                // 不做处理
            }
        }));

        // The cards scroll horizontally. PagerSnapHelper snaps one card at a time, so the first
        // completely visible item is the current card.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mActivityFindWcContainerRecyclerView.setLayoutManager(manager);
        adapter = new WcListAdapter(mActivityFindWcContainerRecyclerView);
        mActivityFindWcContainerRecyclerView.setAdapter(adapter);

        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(mActivityFindWcContainerRecyclerView);
    }

    /**
     * Connects user actions to selectItem. Scrolling the cards, tapping a marker and tapping the
     * map each change the selection, and each path sets autoFollow to decide whether the camera
     * moves.
     */
    private void initListener() {
        mActivityFindWcTitleBar.setBackClickListener(this);
        mActivityFindWcContainerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On drag start and on settle, the fully visible card becomes the selection. Per
                // RecyclerView, this position is -1 when no card is fully visible, which clears
                // marker highlighting. A scroll-driven change turns autoFollow off, so the camera
                // follows the card.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                        newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mActivityFindWcContainerRecyclerView.getLayoutManager();
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition(); // 返回第一个完全可见项的位置
                    if (selectedIndex != position) {
                        autoFollow = false;
                        selectItem(position);
                    }
                }
                // During any non-idle state the adapter is refreshed with the collapsing flag, so
                // bound cards get their second tag row closed.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.refreshKeepingExpanded();
                }
            }

        });

        // Tapping a card opens the detail screen for that toilet's poi id.
        adapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<WCNearby.WCData>() {
            @Override
            public void onItemClick(View view, WCNearby.WCData data, int viewType, int pos) {
                FindWCDetailActivity.startIntent(FindWCActivity.this, data.getPoi_id());
            }
        });

        // 重试操作
        mActivityFindWcLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                mActivityFindWcLoadingView.showLoading();
                requestLocation();
            }
        });

        // A map tap hides the card row and deselects everything; selectedWc keeps its last value.
        tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mActivityFindWcContainer.setVisibility(View.GONE);
                selectItem(-1);
            }
        });

        // A marker's index in markers is used as both the wcList and card position. The card row
        // is shown and scrolled to it, and returning true consumes the tap.
        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                int position = markers.indexOf(marker);
                autoFollow = false;
                selectItem(position);

                mActivityFindWcContainer.setVisibility(View.VISIBLE);
                mActivityFindWcContainerRecyclerView.scrollToPosition(position);

                return true;
            }
        });
    }

    /**
     * Checks two things in order. If system location is off, the settings screen is opened; on
     * return, onActivityResult handles code 9999. If location is on but permission has not been
     * granted, the permission screen is launched for coarse and fine location.
     */
    private void requestPermission() {
        if (!LocationManager.INSTANCE.isLocationEnabled(this)) {
            LocationManager.INSTANCE.openLocationSetting(this, getString(R.string.find_wc));
        } else if (!permissionGranted) {
            PermissionActivity.startIntent(this, permissionCallback, PermissionUtil.buildPermissionModels(getString(R.string.find_wc), "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        }
    }

    /**
     * Starts a new locate cycle. Clearing locating first lets the next fix trigger a load.
     */
    private void requestLocation() {
        locating = false;
        LocationManager.INSTANCE.requestLocation();
    }

    /**
     * On success it resets the cycle and requests a location, so a load follows once the first fix
     * arrives. On failure it only clears the granted flag, so the next requestPermission asks
     * again.
     */
    private PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {
        @Override
        public void success() {
            locating = false;
            LocationManager.INSTANCE.requestLocation();
            permissionGranted = true;
        }

        @Override
        public void failure() {
            permissionGranted = false;
        }
    };

    /**
     * The spinner shown here stays until a load succeeds, fails, or finds no stored location.
     */
    private void initMap(TencentMap map) {
        MapUtils.enableMyLocation(map);
        mActivityFindWcLoadingView.showLoading();
    }

    /**
     * Loads around the location last stored by LocationManager. It is used after the 3-second wait
     * and after a failed fix. With no stored location, only the spinner is hidden and the list
     * stays as it was.
     */
    private void loadNearbyAtCurrent() {
        if (locating) {
            return;
        }
        locating = true;

        TencentLocation location = LocationManager.INSTANCE.getTencentLocation();
        if (location != null) {
            loadNearby(location.getLatitude(), location.getLongitude());
        } else {
            mActivityFindWcLoadingView.hide();
        }
    }

    /**
     * Loads around a specific fix, guarded by the same once-per-cycle flag.
     */
    private void loadNearbyAtLocation(TencentLocation location) {
        if (locating) {
            return;
        }
        locating = true;
        loadNearby(location.getLatitude(), location.getLongitude());
    }

    /**
     * Performs the single nearby request, then routes its result to the loading view, list,
     * markers, camera, share button and province overlay.
     */
    private void loadNearby(double lat, double lng) {
        ApiServices.getApiService().getNearbyToilets(lat, lng).enqueue(new NetCallback<WCNearby>() {
            // Server errors and network loss each show their own state in the loading view, which
            // offers retry.
            @Override
            protected void onFailureCallback(@NonNull Call<WCNearby> call, @Nullable Response<WCNearby> response) {
                super.onFailureCallback(call, response);
                mActivityFindWcLoadingView.showResponseError(response);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<WCNearby> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
                mActivityFindWcLoadingView.showNetworkError();
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<WCNearby> call, @NonNull Response<WCNearby> response) {
                super.onSuccessCallback(call, response);
                // The body and its data are used without null checks.
                WCNearby.DataBean data = response.body().getData();

                final String id;
                List<WCNearby.WCData> list = data.getList();
                // The list is replaced, not merged, and the card row is reset to the first card.
                wcList = list;

                adapter.addDataList(wcList);
                adapter.notifyDataSetChanged();
                mActivityFindWcContainerRecyclerView.scrollToPosition(0);

                // The share button carries the first item's id, or an empty id when nothing was
                // found.
                id = wcList.size() > 0 ? wcList.get(0).getId() : "";
                setupShareButton(id, data.getShare());

                // A non-empty result selects the first item and shows the cards. With autoFollow
                // still on, that selection does not move the camera.
                if (wcList.size() > 0) {
                    selectItem(0);
                    mActivityFindWcContainer.setVisibility(View.VISIBLE);
                } else {
                    // 查询不到数据时，恢复自动跟随
                    autoFollow = true;
                    mActivityFindWcContainer.setVisibility(View.GONE);
                }

                // The camera recentres on the user only while autoFollow is on, using the server's
                // zoom, which also becomes zoomLevel for later item moves.
                if (autoFollow) {
                    zoomLevel = data.getZoom();
                    TencentLocation location = LocationManager.INSTANCE.getTencentLocation();
                    if (location != null) {
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        MapUtils.moveCameraTo(tencentMap, latLng, true, zoomLevel);
                    }
                }

                mActivityFindWcLoadingView.hide();

                presenter.showTips(mLocationTipsTv, false, true);

                // The not-in-province overlay appears at most once per install. The preference
                // defaults to true and is set false right after the first display, and only a
                // provinceWarn of 1 shows it.
                if (PrefsUtil.getBoolean("sp_common_system", "key_find_wc_not_in_yn_show", true)
                        && data.getProvinceWarn() == 1) {
                    mActivityFindWcNotInYunnan.setVisibility(View.VISIBLE);
                    mViewFindWcNotInYunnanImg.playAnimation();

                    PrefsUtil.putBoolean("sp_common_system", "key_find_wc_not_in_yn_show", false);
                } else {
                    mActivityFindWcNotInYunnan.setVisibility(View.GONE);
                    mViewFindWcNotInYunnanImg.cancelAnimation();
                }
            }
        });
    }

    /**
     * Replaces the title bar's right button and its listener on every successful load, so the
     * button always shares the latest result.
     */
    private void setupShareButton(final String id, final ShareData share) {
        mActivityFindWcTitleBar.setRightImageResource(R.drawable.ic_more_gray);
        mActivityFindWcTitleBar.setRightImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareReporteModel reporteModel = new ShareReporteModel();
                reporteModel.setId(id);
                reporteModel.setResourceType(EventTrackManager.ReportItemType.TOLIET.toString());

                // Share content comes from the server's share data, converted for this platform's
                // share sheet.
                final ShareInfo shareInfo = share.toShareInfoWXApp();
                shareInfo.setItemClickListenner(new ShareManager.ShareItemClickListener() {
                    @Override
                    public void onItemClick(int paltform) {
                        // Only platform values up to 4 are reported to analytics; larger values
                        // are shared without tracking.
                        if (paltform > 4) {
                            return;
                        }
                        Properties property = new Properties();
                        property.put("platform", paltform);
                        AnalyticsManager.trackEventWithProperties("yyn_wc_share_btn_click", property);
                    }
                });

                ShareManager.getInstance().share(FindWCActivity.this, shareInfo,
                        ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, reporteModel);
            }
        });
    }

    /**
     * Every selection change goes through here, in this order: markers, distance text, departure
     * target, and the camera only when the user picked the item. A position of -1 or one past the
     * list only redraws markers; the other steps skip it.
     */
    private void selectItem(int position) {
        selectedIndex = position;

        refreshMarkers(position);

        showDistance(position);

        updateSelectedWc(position);

        if (!autoFollow) {
            moveCameraTo(position);
        }
    }

    /**
     * Out-of-range positions are ignored; otherwise the camera animates to the item at the current
     * zoomLevel.
     */
    private void moveCameraTo(int position) {
        if (position < 0 || position >= wcList.size()) {
            return;
        }

        WCNearby.WCData data = wcList.get(position);
        double lat = data.getLoc().getLat();
        double lng = data.getLoc().getLng();

        LatLng latLng = new LatLng(lat, lng);

        MapUtils.moveCameraTo(tencentMap, latLng, true, zoomLevel);
    }

    /**
     * Markers are rebuilt from scratch each time rather than updated. That keeps markers' order
     * equal to wcList's order for the marker click lookup, as long as no addMarker call returns
     * null.
     */
    private void refreshMarkers(int position) {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (int i = 0; i < wcList.size(); i++) {
            WCNearby.WCData data = wcList.get(i);
            LatLng latLng = new LatLng(data.getLoc().getLat(), data.getLoc().getLng());
            // A null marker is skipped and not added to markers.
            Marker marker = tencentMap.addMarker(new MarkerOptions(latLng));
            if (marker == null) {
                continue;
            }
            // Icon types 1, 2 and 3 each have a normal and a selected drawable. Any other type
            // keeps the default marker icon and cannot show a selected state.
            switch (data.getIconType()) {
                case 1:
                    if (position == i) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_green_selected));
                    } else {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_green));
                    }
                    break;
                case 2:
                    if (position == i) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_yellow_selected));
                    } else {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_yellow));
                    }
                    break;
                case 3:
                    if (position == i) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_red_selected));
                    } else {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_red));
                    }
                    break;
                default:
                    break;
            }
            markers.add(marker);
        }
    }

    /**
     * Picks one of four distance hints from the metre value parsed out of the item's distance
     * string.
     */
    private void showDistance(int position) {
        if (position < 0 || position >= wcList.size()) {
            return;
        }
        WCNearby.WCData data = wcList.get(position);

        // Only strings ending in the metre character are parsed, for example "85米" becomes 85. Any
        // other format, or a parse error (which is logged), leaves distance at 0 and selects the
        // under-50 hint.
        float distance = 0;
        try {
            String distanceString = data.getDistance();
            if (distanceString.endsWith("米")) {
                int index = distanceString.indexOf("米");
                distance = Float.valueOf(data.getDistance().substring(0, index));
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        String distanceHint;
        // Buckets: under 50, 50 to 99, 100 to 999, and 1000 or more. Only the 100 to 999 hint
        // includes the raw distance string; "120米" gives that hint with "120米" inserted.
        if (distance < 50) {
            distanceHint = getString(R.string.find_wc_distance_50);
        } else if (distance >= 50 && distance < 100) {
            distanceHint = getString(R.string.find_wc_distance_50_100);
        } else if (distance >= 100 && distance < 1000) {
            distanceHint = getString(R.string.find_wc_distance_100_1000, data.getDistance());
        } else {
            distanceHint = getString(R.string.find_wc_distance_1000);
        }

        mActivityFindWcDistanceTxt.setText(distanceHint);
    }

    /**
     * Invalid positions leave the previous selection in place, so depart still targets the last
     * valid item.
     */
    private void updateSelectedWc(int position) {
        if (position >= 0 && position < wcList.size()) {
            selectedWc = wcList.get(position);
        }
    }

    /**
     * Card adapter for nearby toilets. Each card binds a name, a position counter, up to six tags
     * with an expandable second row, and per-gender pit counts. AI-flagged items also show busy
     * status.
     */
    private static class WcListAdapter extends BaseListAdapter<WCNearby.WCData> {
        /**
         * Used for the counter's current number, for pit totals, and for the "more" toggle's
         * default colours.
         */
        private
        @ColorInt
        int titleColor;  // 标题文字颜色
        private
        @ColorInt
        int subtitleColor; // 副标题文字颜色
        /**
         * Used to resolve strings and colours while binding.
         */
        private Context context;

        /**
         * Records whether the most recently toggled card has its second tag row open; set only by
         * the "more" click.
         */
        private boolean expanded; // 展开状态
        /**
         * True only while refreshKeepingExpanded's notifyDataSetChanged call runs; any bind that
         * happens during that window collapses the second tag row.
         */
        private boolean collapsing; // 收缩状态

        WcListAdapter(RecyclerView recyclerView) {
            super(recyclerView);

            context = recyclerView.getContext();
            titleColor = ContextCompat.getColor(context, R.color.color_4a4a4a);
            subtitleColor = ContextCompat.getColor(context, R.color.color_9b9b9b);
        }

        /**
         * Does nothing unless a card was expanded; otherwise it raises the collapsing flag around
         * a full data refresh.
         */
        void refreshKeepingExpanded() {
            if (expanded) {
                collapsing = true;
                notifyDataSetChanged();
                collapsing = false;
            }
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_find_wc;
        }

        /**
         * Appends text and spans exactly the appended range. SPAN_INCLUSIVE_EXCLUSIVE lets text
         * inserted at the start inherit the style.
         */
        private void appendStyledText(SpannableStringBuilder builder, CharSequence text, Object style, int flag) {
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            builder.setSpan(style, start, end, flag);
        }

        /**
         * Cards are recycled, so every view state is reset on each bind rather than left from a
         * previous item.
         */
        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, WCNearby.WCData item, int position, int viewType) {
            // The AI flag is shown only when isAi is 1; AI items also get busy status in the pit
            // lines below.
            holder.getView(R.id.item_find_wc_intelligence_flag).setVisibility(item.getIsAi() == 1 ? View.VISIBLE : View.GONE);

            holder.getView(R.id.item_find_wc_name, TextView.class).setText(item.getName());

            // The counter reads like "3 / 10". The position number uses the title colour and the "
            // / total" part uses the subtitle colour.
            holder.getView(R.id.item_find_wc_indicator, TextView.class).setText(SpannableTextUtils.colorSplitSpan(
                    String.valueOf(position + 1),
                    titleColor,
                    " / " + String.valueOf(getItemCount()),
                    subtitleColor
            ));

            final List<String> tags = item.getTags();
            View tagContainer = holder.getView(R.id.item_find_wc_tags_container);
            // An empty tag list hides the container with INVISIBLE, so it keeps its space.
            if (tags.isEmpty()) {
                tagContainer.setVisibility(View.INVISIBLE);
            } else {
                tagContainer.setVisibility(View.VISIBLE);

                // The second row and all six tag views start hidden on each bind, so a recycled
                // card never shows tags from another item.
                final LinearLayout tagsSecondLayout = (LinearLayout) holder.getView(R.id.item_find_wc_tags_second);
                tagsSecondLayout.setVisibility(View.GONE);

                TextView tagFirstTxt = holder.getView(R.id.item_find_wc_tag_0, TextView.class);
                tagFirstTxt.setVisibility(View.INVISIBLE);
                TextView tagSecondTxt = holder.getView(R.id.item_find_wc_tag_1, TextView.class);
                tagSecondTxt.setVisibility(View.INVISIBLE);
                TextView tagThirdTxt = holder.getView(R.id.item_find_wc_tag_2, TextView.class);
                tagThirdTxt.setVisibility(View.INVISIBLE);
                TextView tagFourthTxt = holder.getView(R.id.item_find_wc_tag_3, TextView.class);
                tagFourthTxt.setVisibility(View.INVISIBLE);
                TextView tagFiveTxt = holder.getView(R.id.item_find_wc_tag_4, TextView.class);
                tagFiveTxt.setVisibility(View.INVISIBLE);
                TextView tagSixTxt = holder.getView(R.id.item_find_wc_tag_5, TextView.class);
                tagSixTxt.setVisibility(View.INVISIBLE);

                // At most six tags are shown, filled in order. Any tags after the sixth are
                // ignored.
                for (int i = 0; i < tags.size() && i <= 5; i++) {
                    if (i == 0) {
                        TagStyleUtils.applyTagStyle(tagFirstTxt, tags.get(i));
                        tagFirstTxt.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        TagStyleUtils.applyTagStyle(tagSecondTxt, tags.get(i));
                        tagSecondTxt.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        TagStyleUtils.applyTagStyle(tagThirdTxt, tags.get(i));
                        tagThirdTxt.setVisibility(View.VISIBLE);
                    } else if (i == 3) {
                        TagStyleUtils.applyTagStyle(tagFourthTxt, tags.get(i));
                        tagFourthTxt.setVisibility(View.VISIBLE);
                    } else if (i == 4) {
                        TagStyleUtils.applyTagStyle(tagFiveTxt, tags.get(i));
                        tagFiveTxt.setVisibility(View.VISIBLE);
                    } else if (i == 5) {
                        TagStyleUtils.applyTagStyle(tagSixTxt, tags.get(i));
                        tagSixTxt.setVisibility(View.VISIBLE);
                    }
                }

                final FrameLayout moreContainer = (FrameLayout) holder.getView(R.id.activity_find_wc_more_container);
                final AppCompatImageView moreImg = (AppCompatImageView) holder.getView(R.id.activity_find_wc_more_img);
                moreImg.setImageResource(R.drawable.ic_icons_zhankai);
                // The "more" toggle appears only with five or six tags; with exactly four it stays
                // hidden.
                moreContainer.setVisibility(tags.size() > 4 ? View.VISIBLE : View.GONE);

                // Each click flips the second row and its icon, then records the resulting state
                // in the shared expanded flag.
                moreContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagsSecondLayout.setVisibility(tagsSecondLayout.getVisibility() == View.VISIBLE
                                ? View.GONE : View.VISIBLE);
                        moreImg.setImageResource(tagsSecondLayout.getVisibility() == View.VISIBLE
                                ? R.drawable.ic_icons_shouqi : R.drawable.ic_icons_zhankai);

                        expanded = tagsSecondLayout.getVisibility() == View.VISIBLE;
                    }
                });

                // A collapsing refresh overrides whatever state the card had.
                if (collapsing) {
                    tagsSecondLayout.setVisibility(View.GONE);
                    moreImg.setImageResource(R.drawable.ic_icons_zhankai);
                }
            }

            LinearLayout itemFindWcInfoLayout = (LinearLayout) holder.getView(R.id.item_find_wc_info_layout);
            TextView itemFindWcInfo = (TextView) holder.getView(R.id.item_find_wc_info);
            TextView secondTxtView = (TextView) holder.getView(R.id.item_find_wc_info_second);
            TextView itemFindWcInfoViewDetail = (TextView) holder.getView(R.id.item_find_wc_info_view_detail);

            WCPits pits = item.getPits();
            WCBusyStatusBean busyStatusBean = item.getBusyStatus();
            // With all three pit counts at zero there are no pit lines. If tags are empty too, the
            // no-data placeholder shows instead.
            boolean noSiteInfo = (pits.getMen() == 0 && pits.getWomen() == 0 && pits.getMix() == 0);
            itemFindWcInfoLayout.setVisibility(noSiteInfo ? View.GONE : View.VISIBLE);
            itemFindWcInfoViewDetail.setVisibility(noSiteInfo ? View.GONE : View.VISIBLE);
            boolean noData = noSiteInfo && tags.isEmpty();
            holder.getView(R.id.item_find_wc_no_data_container).setVisibility(noData ? View.VISIBLE : View.GONE);
            // Returning early leaves the pit TextViews with whatever text they had from an earlier
            // bind.
            if (noSiteInfo) {
                return;
            }

            SpannableStringBuilder infoSpan = new SpannableStringBuilder();
            SpannableStringBuilder secondTxtSpan = new SpannableStringBuilder();
            // AI items show label, busy status text coloured by its level, a tab gap, then the pit
            // total. Non-AI items show the label and pit count only.
            if (item.getIsAi() == 1) {
                // A mixed-gender count takes precedence: when mix is non-zero, men and women are
                // not shown even if they are non-zero.
                if (pits.getMix() != 0) {
                    appendStyledText(infoSpan, context.getString(R.string.find_wc_man_and_woman_title),
                            new ForegroundColorSpan(subtitleColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    appendStyledText(
                            infoSpan,
                            busyStatusBean.getMix().getStatus_text(),
                            new ForegroundColorSpan(TagStyleUtils.colorForLevel(busyStatusBean.getMix().getStatus())),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    );
                    // The tab gap is plain text, so it carries no colour span.
                    infoSpan.append("\t\t\t");
                    appendStyledText(
                            infoSpan,
                            context.getString(R.string.find_wc_pit_total, String.valueOf(pits.getMix())),
                            new ForegroundColorSpan(titleColor),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    );
                } else {
                    // Men go on the first line and women on the second. For men=0 and women=3, the
                    // first line is set to empty text and only the second line shows.
                    if (pits.getMen() != 0) {
                        appendStyledText(infoSpan, context.getString(R.string.find_wc_man_title),
                                new ForegroundColorSpan(subtitleColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        appendStyledText(
                                infoSpan,
                                busyStatusBean.getMen().getStatus_text(),
                                new ForegroundColorSpan(TagStyleUtils.colorForLevel(busyStatusBean.getMen().getStatus())),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                        infoSpan.append("\t\t\t");
                        appendStyledText(
                                infoSpan,
                                context.getString(R.string.find_wc_pit_total, String.valueOf(pits.getMen())),
                                new ForegroundColorSpan(titleColor),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                    }
                    if (pits.getWomen() != 0) {
                        appendStyledText(secondTxtSpan, context.getString(R.string.find_wc_woman_title),
                                new ForegroundColorSpan(subtitleColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        appendStyledText(
                                secondTxtSpan,
                                busyStatusBean.getWomen().getStatus_text(),
                                new ForegroundColorSpan(TagStyleUtils.colorForLevel(busyStatusBean.getWomen().getStatus())),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                        secondTxtSpan.append("\t\t\t");
                        appendStyledText(
                                secondTxtSpan,
                                context.getString(R.string.find_wc_pit_total, String.valueOf(pits.getWomen())),
                                new ForegroundColorSpan(titleColor),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                    }
                }
            } else {
                // Same line layout as the AI branch, but with the plain pit count string and no
                // busy status.
                if (pits.getMix() != 0) {
                    appendStyledText(infoSpan, context.getString(R.string.find_wc_man_and_woman_title),
                            new ForegroundColorSpan(subtitleColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    appendStyledText(
                            infoSpan,
                            context.getString(R.string.find_wc_pit, String.valueOf(pits.getMix())),
                            new ForegroundColorSpan(titleColor),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    );
                } else {
                    if (pits.getMen() != 0) {
                        appendStyledText(infoSpan, context.getString(R.string.find_wc_man_title),
                                new ForegroundColorSpan(subtitleColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        appendStyledText(
                                infoSpan,
                                context.getString(R.string.find_wc_pit, String.valueOf(pits.getMen())),
                                new ForegroundColorSpan(titleColor),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                    }
                    if (pits.getWomen() != 0) {
                        appendStyledText(secondTxtSpan, context.getString(R.string.find_wc_woman_title),
                                new ForegroundColorSpan(subtitleColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        appendStyledText(
                                secondTxtSpan,
                                context.getString(R.string.find_wc_pit, String.valueOf(pits.getWomen())),
                                new ForegroundColorSpan(titleColor),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                    }
                }
            }
            itemFindWcInfo.setText(infoSpan);
            // The second line is shown only when the women segment produced text, which happens
            // only in the no-mix case.
            if (secondTxtSpan.length() > 0) {
                secondTxtView.setText(secondTxtSpan);
                secondTxtView.setVisibility(View.VISIBLE);
            } else {
                secondTxtView.setVisibility(View.GONE);
            }
        }
    }
}
