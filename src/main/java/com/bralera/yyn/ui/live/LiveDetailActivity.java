/*
 * Shows one live video's detail screen by loading the detail for the intent's video id, type and
 * scenic id, then swapping the placeholder layout for a fragment. request() posts a loading
 * message and calls requestData(). The network callback stores the result in videoDetail and posts
 * a message code to messageHandler, which does all view work. A first load adds an event or slow
 * fragment into android.R.id.content. A loadNext load only refreshes an existing event fragment,
 * using requestIndex. Back presses go to whichever fragment exists, and full-screen changes
 * reported by a fragment switch the status bar style.
 */
package com.bralera.yyn.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.gyf.immersionbar.ImmersionBar;
import com.bralera.yyn.R;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.VideoDetail;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.StatusBarUtils;

import com.bralera.yyn.video.listener.ScreenChangeListener;
import retrofit2.Call;
import retrofit2.Response;

public class LiveDetailActivity extends BaseActivity implements ScreenChangeListener {
    /**
     * Message codes handled by messageHandler. The values only need to be distinct; refreshDataOK
     * is 0x101, which is 257.
     */
    private static final int requestDataOK = 1;
    private static final int requestDataLoadError = 2;
    private static final int requestDataNetworkError = 4;
    private static final int loading = 5;

    private static final int refreshDataOK = 0x101;

    TitleBar mTitleBar;
    LoadingView mLoadingView;

    private ViewGroup contentView;
    private LiveSlowFragment slowFragment;
    private LiveEventFragment eventFragment;

    private VideoDetail videoDetail;
    private String ref;
    private String videoId;
    private String type;
    private String scenicId;

    /**
     * Key set by request() only when loadNext is true, and read when refreshDataOK is handled. It
     * keeps its previous value across first-time loads.
     */
    private int requestIndex;

    /**
     * Network callbacks post codes here instead of touching views. Messages that arrive once the
     * activity is finishing are dropped, so no fragment transaction or loading-view call runs on a
     * closing screen.
     */
    private WeakHandler messageHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                case requestDataOK: {
                    mLoadingView.hide();
                    // The content container still holds the inflated layout, including the title
                    // bar and loading view. It is emptied before the fragment is added to the same
                    // container, so the fragment fills the screen alone.
                    contentView.removeAllViews();
                    // The detail's isEventLive flag picks the fragment. Event lives get the data
                    // and ref; slow lives also get scenicId, which may be null.
                    if (videoDetail.getData().getDetail().isEventLive()) {
                        eventFragment = LiveEventFragment.newInstance2(videoDetail.getData(), ref);
                        eventFragment.setScreenChangeListener(LiveDetailActivity.this);
                        // commitAllowingStateLoss lets the transaction go through even if the
                        // response lands after the activity's state was saved, where a plain
                        // commit would throw.
                        getSupportFragmentManager().beginTransaction().add(android.R.id.content, eventFragment).commitAllowingStateLoss();
                    } else {
                        slowFragment = LiveSlowFragment.newInstance3(videoDetail.getData(), scenicId, ref);
                        slowFragment.setScreenChangeListener(LiveDetailActivity.this);
                        getSupportFragmentManager().beginTransaction().add(android.R.id.content, slowFragment).commitAllowingStateLoss();
                    }
                    break;
                }
                case requestDataLoadError: {
                    // obj is set only by onFailureCallback. The load-error message sent from
                    // onSuccessCallback for an incomplete body has no obj, so response is null
                    // here.
                    Response<VideoDetail> response = (Response<VideoDetail>) msg.obj;
                    // The flag is true only when a body exists and its error code equals 40701.
                    // The second argument to showResponseError is then false; a null response or
                    // null body passes true.
                    boolean isPayResponse = (response != null && response.body() != null)
                            && response.body().getErrorcode() == 40701;

                    mLoadingView.showResponseError(response, !isPayResponse);
                    break;
                }
                case requestDataNetworkError:
                    mLoadingView.showNetworkError();
                    break;
                case loading:
                    mLoadingView.showLoading();
                    break;
                case refreshDataOK:
                    mLoadingView.hide();

                    // Only an event live with an existing event fragment is refreshed. For slow
                    // lives this code just hides the loading view.
                    Article article = videoDetail.getData().getDetail();
                    if (article.isEventLive() && eventFragment != null) {
                        eventFragment.handleArticleMenuAction(article, requestIndex);
                    }

                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Same as the five-argument overload with a null scenic id.
     */
    public static void startIntent(Context context, String videoId, String type, String ref) {
        startIntent(context, videoId, null, type, ref);
    }

    public static void startIntent(Context context, String videoId, String scenicId, String type, String ref) {
        // Returns silently when the context, video id or type is missing. initData checks the same
        // two extras again and finishes if either is null.
        if (context == null || videoId == null || type == null) {
            return;
        }
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("video_id", videoId);
        intent.putExtra("scenic_id", scenicId);
        intent.putExtra("type", type);
        intent.putExtra("ref", ref);
        context.startActivity(intent);
    }

    /**
     * The monitor id travels as the video id, with type "monitor" and an empty ref.
     */
    public static void startIntentForScenicMonitor(Context context, String scenicId, String monitorId) {
        startIntent(context, monitorId, scenicId, "monitor", "");
    }

    //fetch data
    private void requestData(final boolean loadNext) {
        // The same query serves first loads and loadNext loads. loadNext only decides which
        // message code a success posts.
        ApiServices.getExtraApi().getLiveListByScenic(videoId, type, scenicId).enqueue(new NetCallback<VideoDetail>() {
            @Override
            protected void onSuccessCallback(Call<VideoDetail> call, Response<VideoDetail> response) {
                VideoDetail detail = response.body();
                // A response that parses but lacks data or detail is treated as a load error with
                // no response attached.
                if (detail == null || detail.getData() == null || detail.getData().getDetail() == null) {
                    messageHandler.sendEmptyMessage(requestDataLoadError);
                    return;
                }

                videoDetail = detail;
                // videoId is replaced by the id in the returned detail, so the next request()
                // queries that id rather than the one from the intent.
                videoId = videoDetail.getData().getDetail().getId();

                if (loadNext) {
                    messageHandler.sendEmptyMessage(refreshDataOK);
                } else {
                    messageHandler.sendEmptyMessage(requestDataOK);
                }
            }

            @Override
            protected void onFailureCallback(Call<VideoDetail> call, Response<VideoDetail> response) {
                // The raw response travels in obj so the loading view can show the server's error.
                Message msg = new Message();
                msg.what = requestDataLoadError;
                msg.obj = response;
                messageHandler.sendMessage(msg);
            }

            @Override
            protected void onHandledNoNetWorkCallback(Call<VideoDetail> call, Throwable throwable) {
                messageHandler.sendEmptyMessage(requestDataNetworkError);
            }
        });
    }

    @Override
    protected ImmersionBar immersionConfig(ImmersionBar immersionBar) {
        return super.immersionConfig(immersionBar).statusBarColor(R.color.black);
    }

    //initView
    private void initActivity() {
        // Must run after ButterKnife.bind, because mTitleBar and mLoadingView are null until then.
        // Retry repeats a first-time load with key 0.
        contentView = findViewById(android.R.id.content);
        // Opaque white (alpha 0xff) behind the fragment that will replace the layout.
        contentView.setBackgroundColor(0xffffffff);

        mTitleBar.setBackClickListener(this);

        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                request(false, 0);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout, then binding, then listeners, then initData. initData
        // starts the request, and its messages need mLoadingView bound.
        setContentView(R.layout.activity_live_detail);
        ButterKnife.bind(this);
        initActivity();
        initData();
    }

    private void initData() {
        videoId = getIntent().getStringExtra("video_id");
        type = getIntent().getStringExtra("type");
        scenicId = getIntent().getStringExtra("scenic_id");
        ref = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "ref");

        // Without a type or video id there is nothing to query, so the activity closes before any
        // request.
        if (type == null || videoId == null) {
            finish();
        } else {
            request(false, 0);
        }
    }

    @Override
    public void onBeforeChangeScreen(boolean isFull) {

    }

    @Override
    public void onAfterChangeScreen(boolean isFull) {
        // Full screen uses the white status bar helper. Leaving full screen restores the black bar
        // that immersionConfig sets.
        if (isFull) {
            StatusBarUtils.setWhiteStatusBar(mImmersionBar, null);
        } else {
            StatusBarUtils.applyDefaultBar(mImmersionBar).statusBarColor(R.color.black).init();
        }
    }

    @Override
    public void onBackPressed() {
        // When a fragment exists, the activity's own back handling runs only if that fragment's
        // onBackPressed returns true. Otherwise the fragment has consumed the press.
        if (slowFragment != null || eventFragment != null) {
            if (slowFragment != null) {
                if (slowFragment.onBackPressed()) {
                    super.onBackPressed();
                }
            }
            if (eventFragment != null) {
                if (eventFragment.onBackPressed()) {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    public void request(boolean loadNext, int useAsRequestKey) {
        // The loading message is posted before the request starts, so the loading view is queued
        // ahead of any result message.
        messageHandler.sendEmptyMessage(loading);
        if (loadNext) {
            requestIndex = useAsRequestKey;
        }
        requestData(loadNext);
    }
}
