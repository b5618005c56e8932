/*
 * Shows one restroom's details for the id passed in the "wc_id" extra. onCreate binds views, sets
 * up a static map and three eight-column pit grids, then request() loads the detail once: header
 * image or no-image view, name, up to five tags, pit summaries, a destination marker and a route
 * polyline. While the screen is resumed, refreshRunnable polls the real-time status through the
 * WeakHandler, first after 5 s and then 3 s after each response. Both the first load and every
 * poll go through updatePitInfo. pollingActive, onResume and onPause together decide whether a
 * poll reschedules itself.
 */
package com.bralera.yyn.ui;

import com.bralera.yyn.network.ApiClient;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.google.android.flexbox.FlexboxLayout;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.AppSensorManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.AppLatLng;
import com.bralera.yyn.network.model.WCBusyStatus;
import com.bralera.yyn.network.model.WCBusyStatusBean;
import com.bralera.yyn.network.model.WCDetail;
import com.bralera.yyn.network.model.WCInfoRespsone;
import com.bralera.yyn.network.model.WCNearby;
import com.bralera.yyn.network.model.WCPits;
import com.bralera.yyn.network.model.WCRealStatus;
import com.bralera.yyn.network.model.WCRealStatus.StateBean;
import com.bralera.yyn.network.model.WCRoute;
import com.bralera.yyn.presenter.FindWcPresenter;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.HeadZoomNestedScrollView;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.StatusBarUtils;
import com.bralera.yyn.utils.TagStyleUtils;

import app.map.MapLocationSource;
import app.map.MapUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements StatusBarMode so that initTitleBar can register this activity with mTitleBar.attach;
 * the title bar then calls back into setLightMode and setTransparentMode.
 */
public class FindWCDetailActivity extends BaseActivity implements StatusBarUtils.StatusBarMode {
    /**
     * These view fields are read from initView onwards, so they must already be populated when
     * onCreate calls initView.
     */
    ImmersionTitleBar mTitleBar;
    HeadZoomNestedScrollView mActivityFindWcNestedScrollView;
    LoadingView mActivityFindWcDetailLoadingView;
    AsyncImageView mActivityFindWcDetailImg;
    TextView mActivityFindWcDetailImgNo;
    TextView mActivityFindWcDetailName;
    FlexboxLayout mActivityFindWcDetailTagsContainer;
    TextView mItemFindWcTag0;
    TextView mItemFindWcTag1;
    TextView mItemFindWcTag2;
    TextView mItemFindWcTag3;
    TextView mItemFindWcTag4;
    TextView tvActivityFindWcDetailInfoFirstName;
    TextView mActivityFindWcDetailInfoFirst;
    TextView tvActivityFindWcDetailInfoFirstHumidity;
    TextView tvActivityFindWcDetailInfoFirstTemperature;
    TextView tvActivityFindWcDetailInfoFirstNh;
    TextView tvActivityFindWcDetailInfoSecondName;
    TextView mActivityFindWcDetailInfoSecond;
    TextView tvActivityFindWcDetailInfoSecondHumidity;
    TextView tvActivityFindWcDetailInfoSecondTemperature;
    TextView tvActivityFindWcDetailInfoSecondNh;
    ConstraintLayout mActivityFindWcDetailInfoOne;
    ConstraintLayout mActivityFindWcDetailInfoTwo;
    /**
     * The two Groups are hidden by updatePitInfo when the matching real-time pit lists come back
     * empty, and nothing shown here makes them visible again.
     */
    Group activity_find_wc_detail_info_first_group;
    Group activity_find_wc_detail_info_second_group;

    RecyclerView mActivityFindWcDetailInfoMan;
    View mDividerTwo;
    RecyclerView mActivityFindWcDetailInfoManUrinal;
    RecyclerView mActivityFindWcDetailInfoWomen;

    /**
     * Set once by initIntent and sent with both the detail request and every real-time poll.
     */
    private String wcId;
    /**
     * wcName, location and iconType are filled in only by a successful detail response.
     * onViewClicked passes them to navigation, so before that they are still null or 0.
     */
    private String wcName;
    private AppLatLng location;
    private int iconType;

    private TencentMap tencentMap;

    /**
     * Three grids share one item layout. menAdapter also shows mixed pits when the restroom
     * reports any.
     */
    private PitStatusAdapter menAdapter;
    private PitStatusAdapter womenAdapter;
    private PitStatusAdapter urinalAdapter;

    private FindWcPresenter presenter = new FindWcPresenter();
    /**
     * The WeakHandler wraps the presenter's own callback, and refreshRunnable is posted on the
     * same handler. removeCallbacksAndMessages(null) in onPause therefore clears pending presenter
     * messages as well as the poll.
     */
    private WeakHandler handler = new WeakHandler(new FindWcPresenter.HandlerCallback(presenter));

    /**
     * Starts true and is overwritten by each detail response from whether its image URL is empty.
     */
    private boolean hasImage = true;
    /**
     * Captured in a posted runnable because getHeight returns 0 until the view has been laid out.
     */
    private int imageHeight;
    /**
     * Stored when the detail loads so that every later poll renders with the same busy-status or
     * plain-count layout.
     */
    private boolean aiEnabled;
    /**
     * True between onResume and onPause, and checked before each reschedule.
     */
    private boolean pollingActive;

    // Polls the real-time pit status and reschedules itself after each response
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the loop once the activity is finishing, so no request is sent for a closing
            // screen.
            if (isFinishing()) {
                return;
            }

            TencentLocation tencentLocation = LocationManager.INSTANCE.getTencentLocation();
            // With no location the method returns without rescheduling, so polling only starts
            // again on the next onResume.
            if (tencentLocation == null) {
                return;
            }

            double lat = tencentLocation.getLatitude();
            double lng = tencentLocation.getLongitude();

            ApiServices.getApiService().getToiletRealStatus(lat, lng, wcId)
                    .enqueue(new NetCallback<WCInfoRespsone>() {
                        @Override
                        protected void onAfterCallback() {
                            super.onAfterCallback();

                            // Rescheduling depends on pollingActive, so a response that arrives
                            // after onPause does not restart the loop. removeCallbacks before
                            // postDelayed keeps only one pending run, even if onResume queued one
                            // in the meantime.
                            if (pollingActive) {
                                handler.removeCallbacks(refreshRunnable);
                                handler.postDelayed(refreshRunnable, 3000);
                            }
                        }

                        @Override
                        protected void onFailureCallback(@NonNull Call<WCInfoRespsone> call, @Nullable Response<WCInfoRespsone> response) {
                            super.onFailureCallback(call, response);
                            ErrorLogger.log("wc info 更新失败");
                        }

                        @Override
                        protected void onSuccessCallback(@NonNull Call<WCInfoRespsone> call, @NonNull Response<WCInfoRespsone> response) {
                            super.onSuccessCallback(call, response);
                            WCInfoRespsone respsone = response.body();
                            if (respsone != null) {
                                WCInfoRespsone.Data data = respsone.getData();
                                // Passes isInit false and reuses the aiEnabled value stored from
                                // the first detail load.
                                updatePitInfo(data.getReal_status(), data.getPits(), data.getBusy_status(), aiEnabled, false);
                            }
                        }
                    });
        }
    };

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        // Reads the id from the extras bundle that startIntent fills under the same key.
        wcId = BundleExtraUtils.getStringOrEmpty(bundle, "wc_id");
    }

    private void initListener() {
        // Retry runs request() again, which shows the loading state and repeats the whole detail
        // load, including the map drawing.
        mActivityFindWcDetailLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                request();
            }
        });
        // Forwards every scroll offset to the title bar, which uses it to choose between its light
        // and transparent callbacks.
        mActivityFindWcNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mTitleBar.onContentScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    private void initView() {
        initTitleBar();

        // The map lives in a fragment declared in the activity layout. If that fragment is not
        // there, the cast result is null and getMap fails.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activity_find_wc_detail_map);
        tencentMap = mapFragment.getMap();
        MapUtils.enableMyLocation(tencentMap);

        // The presenter gets the map and handler before request() runs, because request() may call
        // presenter.startDraw right away.
        presenter.init(this, handler, tencentMap);

        tencentMap.setLocationSource(new MapLocationSource());
        // With every gesture turned off, the map acts as a fixed preview that only code can move.
        tencentMap.getUiSettings().setAllGesturesEnabled(false);

        mActivityFindWcDetailImg.post(new Runnable() {
            @Override
            public void run() {
                imageHeight = mActivityFindWcDetailImg.getHeight();
            }
        });

        // Space left after eight cells of px_56 each, shared as gaps. For example, a 1080 px
        // screen and a 100 px cell leave 1080 − 800 = 280 px, giving a spacing of 280 / 8 = 35 px.
        int width = PhoneInfoManager.INSTANCE.getScreenWidthPx() - getResources().getDimensionPixelSize(R.dimen.px_56) * 8;
        int spacing = width / 8;
        // The decoration holds only fixed settings, so one instance serves all three lists.
        // Passing false selects the left-to-right offset formula.
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(8, spacing, false);

        mActivityFindWcDetailInfoMan.addItemDecoration(itemDecoration);
        mActivityFindWcDetailInfoManUrinal.addItemDecoration(itemDecoration);
        mActivityFindWcDetailInfoWomen.addItemDecoration(itemDecoration);

        menAdapter = new PitStatusAdapter(mActivityFindWcDetailInfoMan);
        // Nested scrolling is turned off so each grid scrolls with the outer NestedScrollView
        // instead of on its own.
        mActivityFindWcDetailInfoMan.setNestedScrollingEnabled(false);
        mActivityFindWcDetailInfoMan.setLayoutManager(new GridLayoutManager(this, 8));
        mActivityFindWcDetailInfoMan.setAdapter(menAdapter);

        // Declared as PitStatusAdapter but created as UrinalAdapter, so urinal cells get their own
        // icon for the "1" state.
        urinalAdapter = new UrinalAdapter(mActivityFindWcDetailInfoManUrinal);
        mActivityFindWcDetailInfoManUrinal.setNestedScrollingEnabled(false);
        mActivityFindWcDetailInfoManUrinal.setLayoutManager(new GridLayoutManager(this, 8));
        mActivityFindWcDetailInfoManUrinal.setAdapter(urinalAdapter);

        womenAdapter = new PitStatusAdapter(mActivityFindWcDetailInfoWomen);
        mActivityFindWcDetailInfoWomen.setNestedScrollingEnabled(false);
        mActivityFindWcDetailInfoWomen.setLayoutManager(new GridLayoutManager(this, 8));
        mActivityFindWcDetailInfoWomen.setAdapter(womenAdapter);
    }

    private void request() {
        // Loading covers the content until onSuccessCallback calls hide(), or until an error state
        // replaces it.
        mActivityFindWcDetailLoadingView.showLoading();
        TencentLocation tencentLocation = LocationManager.INSTANCE.getTencentLocation();
        // Without a location the request goes out with 0, 0, and the presenter is neither given a
        // location nor asked to draw.
        double lat = 0;
        double lng = 0;
        if (tencentLocation != null) {
            lat = tencentLocation.getLatitude();
            lng = tencentLocation.getLongitude();
            presenter.setLocation(tencentLocation);
            presenter.startDraw();
        }
        ApiClient.getService().getWcDetail(lat, lng, wcId).enqueue(new NetCallback<WCDetail>() {
            @Override
            protected void onFailureCallback(@NonNull Call<WCDetail> call, @Nullable Response<WCDetail> response) {
                super.onFailureCallback(call, response);
                mActivityFindWcDetailLoadingView.showResponseError(response);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<WCDetail> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
                mActivityFindWcDetailLoadingView.showNetworkError();
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<WCDetail> call, @NonNull Response<WCDetail> response) {
                super.onSuccessCallback(call, response);
                WCDetail wcScreenBean = response.body();
                WCDetail.DataBean data = wcScreenBean.getData();
                // An empty or null image URL switches the header to the no-image layout and the
                // dark back icon.
                hasImage = !TextUtils.isEmpty(data.getImage_url());

                //区分有无图片
                if (hasImage) {
                    mActivityFindWcDetailImg.setVisibility(View.VISIBLE);
                    mActivityFindWcDetailImg.setUrl(data.getImage_url());
                    mActivityFindWcDetailImgNo.setVisibility(View.GONE);
                    // The zoom target is registered only when there is an image. Without one the
                    // image is made INVISIBLE instead of GONE, so it still keeps its layout space.
                    mActivityFindWcNestedScrollView.setTarget(mActivityFindWcDetailImg, false);
                } else {
                    mActivityFindWcDetailImg.setVisibility(View.INVISIBLE);
                    mActivityFindWcDetailImgNo.setVisibility(View.VISIBLE);
                }
                mTitleBar.getBackButton().setImageResource(hasImage ? R.drawable.ic_back_white : R.drawable.ic_back);

                wcName = data.getName();
                mActivityFindWcDetailName.setText(wcName);
                location = data.getLoc();

                // Only the first five tags are shown, one per fixed TextView. Tag views beyond the
                // list size keep whatever visibility the layout gave them.
                if (data.getTags().isEmpty()) {
                    mActivityFindWcDetailTagsContainer.setVisibility(View.GONE);
                } else {
                    mActivityFindWcDetailTagsContainer.setVisibility(View.VISIBLE);
                    for (int i = 0; i < data.getTags().size() && i < 5; i++) {
                        String tagStr = data.getTags().get(i);
                        switch (i) {
                            case 0:
                                TagStyleUtils.applyTagStyle(mItemFindWcTag0, tagStr);
                                mItemFindWcTag0.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                TagStyleUtils.applyTagStyle(mItemFindWcTag1, tagStr);
                                mItemFindWcTag1.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                TagStyleUtils.applyTagStyle(mItemFindWcTag2, tagStr);
                                mItemFindWcTag2.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                TagStyleUtils.applyTagStyle(mItemFindWcTag3, tagStr);
                                mItemFindWcTag3.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                TagStyleUtils.applyTagStyle(mItemFindWcTag4, tagStr);
                                mItemFindWcTag4.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }

                // AI data is used only when is_ai is exactly 1. Any other value selects the plain
                // pit-count texts.
                aiEnabled = (data.getIs_ai() == 1);

                WCPits pits = data.getPits();
                WCRealStatus realStatus = data.getReal_status();
                WCBusyStatusBean busyStatus = data.getBusy_status();
                // The first render passes isInit true, using the pits and statuses from the detail
                // response itself.
                updatePitInfo(realStatus, pits, busyStatus, aiEnabled, true);

                WCRoute routes = data.getRoutes();
                iconType = data.getIconType();
                // The marker goes at the route's end point, not at the separately stored
                // data.getLoc() value.
                AppLatLng loc = routes.getTo();
                LatLng latLng = new LatLng(loc.getLat(), loc.getLng());
                Marker marker = tencentMap.addMarker(new MarkerOptions(latLng));
                if (marker != null) {
                    // Icon types 1, 2 and 3 choose the green, yellow and red selected icons. Any
                    // other value leaves the map's default marker icon.
                    switch (data.getIconType()) {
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

                // Route points are converted into map LatLngs. The same list both draws the 5 dp
                // line and sets the camera bounds.
                List<LatLng> pointList = new ArrayList<>();
                for (AppLatLng appLatLng : data.getRoutes().getPolyline()) {
                    pointList.add(new LatLng(appLatLng.getLat(), appLatLng.getLng()));
                }
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.addAll(pointList);
                polylineOptions.color(Color.parseColor("#ffc74b"));
                polylineOptions.width(DisplayUtil.dpToPixelsFloat(5.0f));
                tencentMap.addPolyline(polylineOptions);

                // Fits the camera to the route points, so the shown area follows the route and not
                // only the marker.
                MapUtils.zoomToPoints(tencentMap, pointList, false);

                mActivityFindWcDetailLoadingView.hide();
            }
        });
    }

    /**
     * Puts the id under "wc_id", the key initIntent reads back.
     */
    public static void startIntent(Context context, String wcId) {
        Intent intent = new Intent(context, FindWCDetailActivity.class);
        intent.putExtra("wc_id", wcId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_wc_detail);
        ButterKnife.bind(this);
        initIntent();
        initView();
        initListener();
        request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestory();
        // Location display is turned off on the map only if it is still on.
        if (tencentMap.isMyLocationEnabled()) {
            tencentMap.setMyLocationEnabled(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the sensor listener and the presenter, clears pollingActive and empties the
        // handler, so no queued poll runs while paused.
        AppSensorManager.INSTANCE.unRegisterListener();
        presenter.onPause();
        pollingActive = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first poll is delayed 5 s, which gives the detail request launched in onCreate time
        // to return before status updates start.
        AppSensorManager.INSTANCE.registerListener();
        presenter.onResume();
        pollingActive = true;
        handler.postDelayed(refreshRunnable, 5000);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Builds a minimal WCData from the fields saved on detail success and passes it to the
            // navigation screen. Before the detail loads, name and location are null.
            case R.id.activity_find_wc_detail_go:
                WCNearby.WCData wcData = new WCNearby.WCData();
                wcData.setName(wcName);
                wcData.setLoc(location);
                wcData.setIconType(iconType);
                FindWCNaviActivity.startIntent(this, wcData);
                break;
        }
    }


    @Override
    public void setLightMode(View view) {
        if (mTitleBar != null) {
            mTitleBar.getBackButton().setImageResource(R.drawable.ic_back_gray);
            mTitleBar.setTitleTextColor(getResources().getColor(R.color.color_4a4a4a));
            mTitleBar.getTitleTv().setText(R.string.find_wc_detail);

        }
    }

    @Override
    public void setTransparentMode(View view) {
        // Transparent mode returns to the white back icon and clears the title text.
        if (mTitleBar != null) {
            mTitleBar.getBackButton().setImageResource(R.drawable.ic_back_white);
            mTitleBar.getTitleTv().setText("");
        }
    }

    @Override
    public void setTransitionMode(View view, float percent) {

    }

    private void initTitleBar() {
        mTitleBar.setBackClickListener(this);
        mTitleBar.attach(this, this);
    }

    /**
     * A wait time of 0 selects the no-time string. Any other value is formatted into the wait-time
     * string. In both cases the whole text is colored #606060, so the other two spans built here
     * are never applied.
     */
    private SpannableString buildWaitTimeText(int waitTime) {
        SpannableString ss;
        if (waitTime == 0) {
            String source = getString(R.string.find_wc_waiting_no_time);
            ss = new SpannableString(source);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#606060")), 0, source.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            String source = getString(R.string.find_wc_waiting_time, String.valueOf(waitTime));
            ss = new SpannableString(source);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#3d3d3d"));
            ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(Color.parseColor("#fb9243"));
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#606060")), 0, source.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Puts the span over exactly the text just appended. For example, with "ab" already in the
     * builder, appending "cd" gives start 2 and end 4.
     */
    private void appendSpan(SpannableStringBuilder builder, CharSequence text, Object span, int flags) {
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(span, start, end, flags);
    }

    /**
     * When personCount is non-zero the text is: the status text colored by busyStatus level, tabs,
     * the wait-time text, tabs, then the pit totals. With 4 pits and 3 urinals the totals join the
     * men-pit and urinal strings, and with eNoseAll 0 only the general total is used. When
     * personCount is 0, only the no-data text is shown. titleResID is not read.
     */
    private SpannableStringBuilder buildBusyStatusText(@StringRes int titleResID, WCBusyStatus busyStatus, int personCount, int eNoseAll) {
        int grayColor = ContextCompat.getColor(this, R.color.color_606060);
        int blackColor = ContextCompat.getColor(this, R.color.color_9b9b9b);
        SpannableStringBuilder ss = new SpannableStringBuilder();

        if (personCount != 0) {
            appendSpan(ss, busyStatus.getStatus_text(), new ForegroundColorSpan(TagStyleUtils.colorForLevel(busyStatus.getStatus())), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.append("\t\t\t");
            ss.append(buildWaitTimeText(busyStatus.getWait_time()));
            ss.append("\t\t\t");
        }

        CharSequence pits;
        if (personCount == 0) {
            pits = getString(R.string.no_data);
        } else if (eNoseAll == 0) {
            pits = getString(R.string.find_wc_pit_total, String.valueOf(personCount));
        } else {
            pits = getString(R.string.find_wc_men_pit_total, String.valueOf(personCount)) + getString(R.string.find_wc_urinal_pit_total, String.valueOf(eNoseAll));
        }
        appendSpan(ss, pits, new ForegroundColorSpan(grayColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * Plain count text used when AI data is off: the no-data string for a count of 0, otherwise
     * the count formatted into find_wc_pit, all in gray.
     */
    private SpannableStringBuilder buildPitCountText(@StringRes int titleResID, int personCount) {
        int blackColor = ContextCompat.getColor(this, R.color.color_4a4a4a);
        int grayColor = ContextCompat.getColor(this, R.color.color_9b9b9b);

        SpannableStringBuilder ss = new SpannableStringBuilder();
        CharSequence pits = "";
        if (personCount == 0) {
            pits = getString(R.string.no_data);
        } else {
            pits = getString(R.string.find_wc_pit, String.valueOf(personCount));
        }
        appendSpan(ss, pits, new ForegroundColorSpan(grayColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * Each item is a status code string. "1" shows the empty icon, "2" and "3" show the in-use
     * icon, and "-1" shows the none icon. Any other code leaves the image as it was, which on a
     * recycled view may be a previous item's icon.
     */
    private static class PitStatusAdapter extends BaseListAdapter<String> {

        PitStatusAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder viewHolder, String item, int position, int listSize) {
            if ("1".equals(item)) {
                viewHolder.getView(R.id.item_find_wc_detail_img, AppCompatImageView.class).setImageResource(R.drawable.icon_lotilet_empty);
            } else if ("2".equals(item)) {
                viewHolder.getView(R.id.item_find_wc_detail_img, AppCompatImageView.class).setImageResource(R.drawable.icon_tolite_using);
            } else if ("3".equals(item)) {
                viewHolder.getView(R.id.item_find_wc_detail_img, AppCompatImageView.class).setImageResource(R.drawable.icon_tolite_using);
            } else if ("-1".equals(item)) {
                viewHolder.getView(R.id.item_find_wc_detail_img, AppCompatImageView.class).setImageResource(R.drawable.icon_tolite_none);
            }

            // Cell labels are 1-based, so position 0 is shown as index 1.
            String formatter = CodeUtil.getStringResource(R.string.find_wc_index);
            String indexStr = String.valueOf(position + 1);
            viewHolder.getView(R.id.item_find_wc_detail_txt, TextView.class).setText(String.format(formatter, indexStr));
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_find_wc_detail;
        }
    }

    /**
     * Runs the base binding first and then, for code "1", replaces the empty icon with the urinal
     * icon. Other codes keep the base icons.
     */
    private static class UrinalAdapter extends PitStatusAdapter {

        UrinalAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder viewHolder, String item, int position, int listSize) {
            super.onBindViewHolderImp(viewHolder, item, position, listSize);
            if ("1".equals(item)) {
                viewHolder.getView(R.id.item_find_wc_detail_img, AppCompatImageView.class).setImageResource(R.drawable.ic_icon_xiaobianchi);
            }
        }
    }

    /**
     * Fills the summary lines and pit grids from one response. A non-zero mix count switches to a
     * single combined block. aiEnabled chooses busy-status texts over plain counts. Sensor
     * readings and grids are filled only when aiEnabled is on and there are men, women or mixed
     * pits.
     */
    private void updatePitInfo(
            WCRealStatus realStatus, WCPits pits, WCBusyStatusBean busyStatus, boolean aiEnabled, boolean isInit) {
        int men;
        int eNoseAll;
        int woman;
        int mix;
        men = pits.getMen();
        woman = pits.getWomen();
        mix = pits.getMix();

        mActivityFindWcDetailInfoFirst.setVisibility(View.VISIBLE);

        // Mixed restrooms use only the first block, so the second block is hidden, and it is not
        // shown again by a later call.
        if (mix != 0) {
            mActivityFindWcDetailInfoTwo.setVisibility(View.GONE);
        }

        if (aiEnabled) {
            if (mix != 0) {
                tvActivityFindWcDetailInfoFirstName.setText(R.string.find_wc_mix);
                mActivityFindWcDetailInfoFirst.setText(buildBusyStatusText(R.string.find_wc_man_and_woman_title, busyStatus.getMix(), mix, 0));
            } else {
                // Urinal pits are read only on the separate men/women AI path, where they are
                // added to the men's summary.
                eNoseAll = pits.getUrinal_pits();
                tvActivityFindWcDetailInfoFirstName.setText(R.string.find_wc_man);
                mActivityFindWcDetailInfoFirst.setText(buildBusyStatusText(R.string.find_wc_man_title, busyStatus.getMen(), men, eNoseAll));
                tvActivityFindWcDetailInfoSecondName.setText(R.string.find_wc_woman);
                mActivityFindWcDetailInfoSecond.setText(buildBusyStatusText(R.string.find_wc_woman_title, busyStatus.getWomen(), woman, 0));
            }
        } else {
            if (mix != 0) {
                tvActivityFindWcDetailInfoFirstName.setText(R.string.find_wc_mix);
                mActivityFindWcDetailInfoFirst.setText(buildPitCountText(R.string.find_wc_man_and_woman_title, mix));
            } else {
                tvActivityFindWcDetailInfoFirstName.setText(R.string.find_wc_man);
                mActivityFindWcDetailInfoFirst.setText(buildPitCountText(R.string.find_wc_man_title, men));
                tvActivityFindWcDetailInfoSecondName.setText(R.string.find_wc_woman);
                mActivityFindWcDetailInfoSecond.setText(buildPitCountText(R.string.find_wc_woman_title, woman));
            }
        }

        List<String> menPits = realStatus.getMen_pits();
        List<String> womenPits = realStatus.getWomen_pits();
        List<String> mixPits = realStatus.getMix_pits();
        List<String> menUrinals = realStatus.getMen_urinal();

        // The first group is hidden only when men's pits, urinals and mixed pits are all empty.
        // Women's pits decide the second group on their own.
        if ((menPits.size() == 0) && (menUrinals.size() == 0) && (mixPits.size() == 0)) {
            activity_find_wc_detail_info_first_group.setVisibility(View.GONE);
        }
        if (womenPits.size() == 0) {
            activity_find_wc_detail_info_second_group.setVisibility(View.GONE);
        }

        if (aiEnabled && (menPits.size() > 0 || womenPits.size() > 0 || mixPits.size() > 0)) {
            // Mixed pits take priority. Their readings fill the first block, and their pit codes
            // go into menAdapter's grid.
            if (mixPits.size() > 0) {
                StateBean mixStatus = realStatus.getMix_status();
                // Each reading falls back to fixed text when either the status object or that
                // single value is missing.
                if (mixStatus != null && !FormatUtils.isEmpty(mixStatus.getHumidity())) {
                    tvActivityFindWcDetailInfoFirstHumidity.setText(mixStatus.getHumidity());
                } else {
                    tvActivityFindWcDetailInfoFirstHumidity.setText("暂无");
                }

                if (mixStatus != null && !FormatUtils.isEmpty(mixStatus.getTemp())) {
                    tvActivityFindWcDetailInfoFirstTemperature.setText(mixStatus.getTemp());
                } else {
                    tvActivityFindWcDetailInfoFirstTemperature.setText("暂无");
                }

                if (mixStatus != null && !FormatUtils.isEmpty(mixStatus.getNH3())) {
                    tvActivityFindWcDetailInfoFirstNh.setText(mixStatus.getNH3());
                } else {
                    tvActivityFindWcDetailInfoFirstNh.setText("暂无");
                }

                // The data is added to the adapter's list before the full redraw. Each poll calls
                // this again with the newest list.
                menAdapter.addDataList(mixPits);
                menAdapter.notifyDataSetChanged();
            } else {
                StateBean menStatus = realStatus.getMen_status();
                if (menStatus != null && !FormatUtils.isEmpty(menStatus.getHumidity())) {
                    tvActivityFindWcDetailInfoFirstHumidity.setText(menStatus.getHumidity());
                } else {
                    tvActivityFindWcDetailInfoFirstHumidity.setText("暂无");
                }

                if (menStatus != null && !FormatUtils.isEmpty(menStatus.getTemp())) {
                    tvActivityFindWcDetailInfoFirstTemperature.setText(menStatus.getTemp());
                } else {
                    tvActivityFindWcDetailInfoFirstTemperature.setText("暂无");
                }

                if (menStatus != null && !FormatUtils.isEmpty(menStatus.getNH3())) {
                    tvActivityFindWcDetailInfoFirstNh.setText(menStatus.getNH3());
                } else {
                    tvActivityFindWcDetailInfoFirstNh.setText("暂无");
                }

                StateBean womenStatus = realStatus.getWomen_status();
                if (womenStatus != null && !FormatUtils.isEmpty(womenStatus.getHumidity())) {
                    tvActivityFindWcDetailInfoSecondHumidity.setText(womenStatus.getHumidity());
                } else {
                    tvActivityFindWcDetailInfoSecondHumidity.setText("暂无");
                }

                if (womenStatus != null && !FormatUtils.isEmpty(womenStatus.getTemp())) {
                    tvActivityFindWcDetailInfoSecondTemperature.setText(womenStatus.getTemp());
                } else {
                    tvActivityFindWcDetailInfoSecondTemperature.setText("暂无");
                }

                if (womenStatus != null && !FormatUtils.isEmpty(womenStatus.getNH3())) {
                    tvActivityFindWcDetailInfoSecondNh.setText(womenStatus.getNH3());
                } else {
                    tvActivityFindWcDetailInfoSecondNh.setText("暂无");
                }

                // Men's and women's pits always refresh. The urinal grid is updated only when the
                // urinal list has entries.
                menAdapter.addDataList(menPits);
                menAdapter.notifyDataSetChanged();
                womenAdapter.addDataList(womenPits);
                womenAdapter.notifyDataSetChanged();


                if (ListUtils.size(menUrinals) > 0) {
                    urinalAdapter.addDataList(menUrinals);
                    urinalAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Splits a fixed gap between neighboring cells so that, within a row, the right offset of one
     * column plus the left offset of the next adds up to spacing.
     */
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean reversed;

        public GridSpacingDecoration(int spanCount, int spacing, boolean reversed) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.reversed = reversed;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column comes from the span index in the layout params, so this works only for
            // views laid out by a GridLayoutManager.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int column = params.getSpanIndex();

            if (reversed) {
                // Mirror of the non-reversed formula. Column 0 gets the full spacing on its left
                // and spacing / spanCount on its right.
                outRect.left = spacing - (column * spacing / spanCount);
                outRect.right = (column + 1) * spacing / spanCount;
            } else {
                // With spanCount 8 and spacing 35, column 2's right offset is 35 − 105/8 = 22 and
                // column 3's left offset is 105/8 = 13, which sum to 35. Column 0's left offset is
                // 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
            }
        }
    }
}
