/*
 * Shows a scenic area's visitor heat map on a map, with its crowding level, capacity tags and a
 * strip of monitoring videos. onCreate binds views, gets the map, reads the intent extras, then
 * starts two independent requests: the heat trend and the monitor video list. Both network
 * callbacks only store their result in a field and post a message code to `handler`.
 * `HeatMessageCallback` then does all view work: drawing the heat overlay and tags, or switching
 * the loading view and video section. Only the heat trend request drives the loading view; a video
 * failure just hides the video section.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.map.sdk.utilities.heatmap.Gradient;
import com.tencent.map.sdk.utilities.heatmap.HeatMapTileProvider;
import com.tencent.map.sdk.utilities.heatmap.WeightedLatLng;
import com.tencent.tencentmap.mapsdk.maps.model.TileOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.TileOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.ScenicHeatAdapter;
import com.bralera.yyn.model.CommonTagEntry;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.ScenicHeatTrend;
import com.bralera.yyn.network.model.VideoDetail;
import com.bralera.yyn.ui.decoration.SpaceItemDecoration;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.ListUtils;

import app.map.MapUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ScenicHeatActivity extends BaseActivity {

    /**
     * Taken from the "region_id" extra; it is the only key sent with the heat trend request.
     */
    String regionId;
    /**
     * Taken from the "scenic_id" extra; it keys the monitor video request and is also handed to
     * the adapter with the video list.
     */
    String scenicId;

    SupportMapFragment mapFragment;
    TencentMap map;
    ScenicHeatAdapter adapter;
    /**
     * Set from the response body on success, which may be null; the handler's `HEAT_TREND_NORMAL`
     * path reads it through `refreshScenicInfo`.
     */
    ScenicHeatTrend trend;
    /**
     * Kept only so onDestroy can remove the overlay from the map.
     */
    TileOverlay heatOverlay;
    VideoDetail videoDetail;
    String scenicName;

    TitleBar mTitleBar;
    TextView mNameTv;
    RecyclerView mRecyclerView;
    LoadingView mLoadingView;
    TextView mMonitoringTv;
    FlexboxLayout scenic_heat_tag_view;

    // Alpha grows with the square root of the heat value; the hottest range shifts toward red.
    static class HeatColorMapper {
        /**
         * Maps a heat value to an ARGB color by banding on the square root of `v`. For example, v
         * = 0.25 gives vs = 0.5, which falls in the 0.4–0.6 band, so a = 200 + 20000·0³ = 200 and
         * the color is argb(200, 255, 119, 3).
         */
        public int colorForValue(double v) {
            int a = 0;
            int r = 255;
            int g = 119;
            int b = 3;

            // Values above 1 are capped at 1. A negative `v` gives NaN; every comparison below is
            // then false, so the last branch runs and the cast turns NaN into alpha 0.
            double vs = Math.sqrt(v > 1 ? 1f : v);

            if (vs > 0.7) {
                // In the top band the cubic term quickly passes 255. For example, vs = 1 gives 240
                // + 20000·0.027 = 780, which is clamped to 255, and the color moves to the deeper
                // red g = 78, b = 1.
                a = (int)(240 + 20000 * Math.pow(vs - 0.7, 3));
                g = 78;
                b = 1;
            } else if(vs > 0.6) {
                // This band uses the same curve centred at 0.7 as the top band, so alpha stays
                // just under 240. For example, vs = 0.65 gives 240 − 2.5 → 237.
                a = (int)(240 + 20000 * Math.pow(vs - 0.7, 3));
            } else if (vs > 0.4) {
                // The cubic is centred mid-band, so alpha bends around 200. For example, vs = 0.41
                // gives 200 − 14.58 → 185.
                a = (int)(200 + 20000 * Math.pow(vs - 0.5, 3));
            } else if (vs > 0.2) {
                a = (int)(160 + 20000 * Math.pow(vs - 0.3, 3));
            } else {
                // Below 0.2, alpha rises linearly from 0. For example, vs = 0.1 gives 70.
                a = (int)(700 * vs);
            }
            // Clamps to 255 because `Color.argb` expects each channel in 0–255.
            a = a > 255 ? 255 : a;
            return Color.argb(a, r, g, b);
        }

        /**
         * The served heat map takes a gradient, so the mapping is sampled where its bands meet
         * (vs = 0.2, 0.4, 0.6, 0.7) and at 1.
         */
        Gradient toGradient() {
            // These are the squares of the band edges 0.2, 0.4, 0.6 and 0.7, plus 1. colorForValue
            // takes their square root again, so each sample lands about on a band edge; float
            // rounding can put it just below the edge.
            float[] points = {0.04f, 0.16f, 0.36f, 0.49f, 1f};
            int[] colors = new int[points.length];
            for (int i = 0; i < points.length; i++) {
                colors[i] = colorForValue(points[i]);
            }
            return new Gradient(colors, points);
        }
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    /**
     * The handler is created with the activity on the thread that builds it. All message handling,
     * and so all view changes, run there and not on the network callback threads.
     */
    Handler handler = new Handler(new HeatMessageCallback());

    /**
     * Fetches the heat trend for `regionId`. Success stores the body and posts
     * `HEAT_TREND_NORMAL`. A server failure posts `HEAT_TREND_NET_ERROR` with the response, which
     * may be null. No network posts `HEAT_NO_NETWORK`.
     */
    private void requestScenicHeatTrend() {
        ApiServices.getApiService().getScenicHeatTrend(regionId).enqueue(new NetCallback<ScenicHeatTrend>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<ScenicHeatTrend> call, @NonNull Response<ScenicHeatTrend> response) {
                trend = response.body();
                handler.obtainMessage(HEAT_TREND_NORMAL).sendToTarget();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<ScenicHeatTrend> call, @Nullable Response<ScenicHeatTrend> response) {
                handler.obtainMessage(HEAT_TREND_NET_ERROR, response).sendToTarget();
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<ScenicHeatTrend> call, @NonNull Throwable t) {
                handler.obtainMessage(HEAT_NO_NETWORK).sendToTarget();
            }
        });
    }

    /**
     * Fetches the monitoring live list for `scenicId`. Success stores the body; both failure paths
     * post `VIDEO_ERROR`, which only hides the video section.
     */
    private void requestMonitorVideo() {
        ApiServices.getExtraApi().getLiveListByScenic(null, "monitor", scenicId).enqueue(new NetCallback<VideoDetail>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<VideoDetail> call, @NonNull Response<VideoDetail> response) {
                videoDetail = response.body();
                handler.obtainMessage(VIDEO_SUCCESS).sendToTarget();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<VideoDetail> call, @Nullable Response<VideoDetail> response) {
                handler.obtainMessage(VIDEO_ERROR).sendToTarget();
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<VideoDetail> call, @NonNull Throwable t) {
                handler.obtainMessage(VIDEO_ERROR).sendToTarget();
            }
        });
    }

    /**
     * Message codes for `HeatMessageCallback`. The 0x1–0x5 codes belong to the heat trend and
     * loading flow, and the 0x100 codes to the video section.
     */
    private static final int HEAT_TREND_NORMAL = 0x1;
    private static final int HEAT_TREND_NET_ERROR = 0x2;
    private static final int HEAT_NO_NETWORK = 0x4;
    private static final int PAGE_LOADING = 0x5;
    private static final int VIDEO_SUCCESS = 0x100;
    private static final int VIDEO_ERROR = 0x101;

    /**
     * Must run after initView: it writes to `mNameTv`, and the responses it triggers use `map`,
     * `adapter` and the bound views.
     */
    private void initData() {
        // The message is queued, not handled at once, so the loading state appears once the
        // current main-thread work, such as onCreate, has finished.
        handler.obtainMessage(PAGE_LOADING).sendToTarget();
        if (getIntent() != null) {
            if (getIntent().hasExtra("region_id")) {
                regionId = getIntent().getStringExtra("region_id");
            }
            if (getIntent().hasExtra("name")) {
                scenicName = getIntent().getStringExtra("name");
            }
            if (getIntent().hasExtra("scenic_id")) {
                scenicId = getIntent().getStringExtra("scenic_id");
            }
        }

        // The plain name is shown first; refreshScenicInfo may later replace it with the name plus
        // a coloured crowding level.
        if (!TextUtils.isEmpty(scenicName)) {
            mNameTv.setText(scenicName);
        }

        // The requests start only after the extras are read, because they send `regionId` and
        // `scenicId`.
        requestScenicHeatTrend();
        requestMonitorVideo();
    }

    private void initView() {
        // The fragment comes from the inflated layout, so setContentView must already have run.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                                    .findFragmentById(R.id.scenic_heat_mapfragment);
        adapter = new ScenicHeatAdapter();
        // Horizontal list; the decoration adds `px_30` of spacing on one side of each item.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        int spacing = CodeUtil.getAppDimension(R.dimen.px_30);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, spacing, 0, 0));
        mRecyclerView.setAdapter(adapter);
        // `map` is set here, before any request starts, so refreshScenicInfo can add the overlay
        // when the response arrives.
        map = mapFragment.getMap();
    }

    /**
     * The extra keys written here are the ones initData reads; if any key changes, it must change
     * in both places.
     */
    public static void startIntent(Context context, String name, String regionId, String scenicId) {
        Intent intent = new Intent(context, ScenicHeatActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("region_id", regionId);
        intent.putExtra("scenic_id", scenicId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_heat);
        // Views are bound before initView and initData use them.
        ButterKnife.bind(this);
        initView();
        initData();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The overlay is only set once a heat trend has been drawn, hence the null check.
        if (heatOverlay != null) {
            heatOverlay.remove();
        }
    }

    /**
     * Turns the trend's point strings into weighted map points. A null trend or an empty point
     * list gives an empty list, not null.
     */
    private ArrayList<WeightedLatLng> buildHeatNodes() {
        ArrayList<WeightedLatLng> heatDataNodes = new ArrayList<>();
        if (trend == null || ListUtils.size(trend.getPoints()) <= 0) {
            return heatDataNodes;
        }
        int num = ListUtils.size(trend.getPoints());
        for (int i=0; i<num; i++) {
            try {
                // Each point is "latitude,longitude,weight"
                String[] data = trend.getPoints().get(i).split(",");
                // Entries without exactly three parts are skipped without logging.
                if (data.length == 3) {
                    WeightedLatLng heatDataNode = new WeightedLatLng(
                            new LatLng(Double.valueOf(data[0]), Double.valueOf(data[1])),
                            Double.valueOf(data[2])
                    );
                    heatDataNodes.add(heatDataNode);
                }
            } catch (Exception e) {
                // A number that fails to parse is logged and only that entry is dropped, so one
                // bad point does not stop the others.
                ErrorLogger.log(e);
            }
        }
        return heatDataNodes;
    }

    /**
     * Draws the heat overlay and moves the camera, then fills the capacity tags and the crowding
     * label. Overlay or camera errors are logged and do not stop the tag and label steps; if
     * `trend` is null, only the map part runs.
     */
    private void refreshScenicInfo() {
        try {
            HeatMapTileProvider.Builder heatOverlayOptions = new HeatMapTileProvider.Builder();
            heatOverlayOptions.weightedData(buildHeatNodes())
                    .radius(18)
                    .gradient(new HeatColorMapper().toGradient())
                    .readyListener(new HeatMapTileProvider.OnHeatMapReadyListener() {
                        @Override
                        public void onHeatMapReady() {

                        }
                    });
            // The returned overlay is kept for removal in onDestroy. Each successful call,
            // including after a retry, adds a new overlay.
            heatOverlay = map.addTileOverlay(new TileOverlayOptions().tileProvider(heatOverlayOptions.build(map)));
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setAllGesturesEnabled(true);//设置可以进行手势操控
            // Has its own catch so that a badly formed centre does not undo the overlay and
            // gesture setup above.
            try {
                if (trend != null) {
                    if (!TextUtils.isEmpty(trend.getCenter())) {
                        String[] locations = trend.getCenter().split(",");
                        // The centre is read as "latitude,longitude"; the zoom comes from the
                        // trend itself.
                        LatLng latLng = new LatLng(Double.valueOf(locations[0]), Double.valueOf(locations[1]));
                        MapUtils.moveCameraTo(map, latLng, false, trend.getZoom());
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        if (trend == null) {
            return;
        }
        // Each tag is added only when its value is non-empty, so there can be zero to three tags.
        List<CommonTagEntry> tagEntryList = new ArrayList<>();
        if (!TextUtils.isEmpty(trend.getPopulation())) {
            tagEntryList.add(new CommonTagEntry(getString(R.string.dest_visitor_real_count_str, trend.getPopulation()), 14));
        }
        if (!TextUtils.isEmpty(trend.getFitCapacity())) {
            tagEntryList.add(new CommonTagEntry(getString(R.string.dest_visitor_best_count_str2, trend.getFitCapacity()), 14));
        }
        if (!TextUtils.isEmpty(trend.getMaxCapacity())) {
            tagEntryList.add(new CommonTagEntry(getString(R.string.dest_visitor_max_count_str, trend.getMaxCapacity()), 14));
        }
        // Old tags are cleared first so that a retry does not duplicate them.
        scenic_heat_tag_view.removeAllViews();
        for (int i=0; i<tagEntryList.size(); i++) {
            CommonTagEntry commonTagEntry = tagEntryList.get(i);
            CommonTagEntry.fillChild(scenic_heat_tag_view, commonTagEntry, R.layout.list_common_tag_entry_tag_layout, 12);
        }

        String hot = "";
        int color = 0;
        // Levels 1–5 each pick a label and a colour. 0 and any other value leave `hot` empty, and
        // the name keeps its plain text.
        switch (trend.getHot()) {
            case 1: //舒适
                hot = getString(R.string.dest_confort_level_comfort);
                color = ContextCompat.getColor(this, R.color.color_3fc298);
                break;
            case 2: //较舒适
                hot = getString(R.string.dest_confort_level_more_comfort);
                color = ContextCompat.getColor(this, R.color.color_3fc298);
                break;
            case 3: //一般
                hot = getString(R.string.dest_confort_level_good);
                color = ContextCompat.getColor(this, R.color.color_f7b241);
                break;
            case 4: //较拥挤
                hot = getString(R.string.dest_confort_level_more_busy);
                color = ContextCompat.getColor(this, R.color.color_f56666);
                break;
            case 5: //拥挤
                hot = getString(R.string.dest_confort_level_busy);
                color = ContextCompat.getColor(this, R.color.color_f56666);
                break;

            case 0:
            default:
                break;
        }

        if (!TextUtils.isEmpty(hot)) {
            // The spans cover only the appended level. For example, for the name "AB", "AB  " has
            // length 4, so the level spans from 4 to 4 + its length and the name keeps its own
            // styling.
            SpannableStringBuilder builder = new SpannableStringBuilder(scenicName + "  ");
            int start = builder.length();
            int end = start + hot.length();
            builder.append(hot);

            // `true` means the 14 is in dp, not pixels.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
            builder.setSpan(absoluteSizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            builder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
            builder.setSpan(styleSpan, start, end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mNameTv.setText(builder);
        }
    }

    /**
     * Runs the message codes posted by the network callbacks and the retry listener on the
     * handler's thread.
     */
    class HeatMessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case HEAT_TREND_NORMAL:
                    // The overlay and tags are drawn before the loading view is hidden, so the
                    // content is ready when it shows.
                    refreshScenicInfo();
                    mLoadingView.hide();
                    break;

                case HEAT_TREND_NET_ERROR:
                    // `obj` is the failed Response passed by onFailureCallback; it may be null.
                    mLoadingView.showResponseError((Response) message.obj);
                    break;

                case HEAT_NO_NETWORK:
                    mLoadingView.showNetworkError();
                    break;

                case PAGE_LOADING:
                    mLoadingView.showLoading();
                    break;

                case VIDEO_SUCCESS:
                    // The video section shows only when the list has at least one entry; an empty
                    // or null body hides it, the same as an error.
                    if (videoDetail != null && ListUtils.size(videoDetail.getList()) > 0) {
                        adapter.setSourceAndArticles(scenicId, videoDetail.getList());
                        mMonitoringTv.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mMonitoringTv.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                    }

                    break;

                case VIDEO_ERROR:
                    mMonitoringTv.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    break;

                default: break;
            }
            // Returns true for every code, including unknown ones, so the handler never falls back
            // to its own handleMessage.
            return true;
        }
    }

    private void setupListeners() {
        mTitleBar.setBackClickListener(this);
        // Retry shows loading again and repeats both requests, just as initData does, but does not
        // read the intent extras again.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                handler.obtainMessage(PAGE_LOADING).sendToTarget();
                requestScenicHeatTrend();
                requestMonitorVideo();
            }
        });
    }
}
