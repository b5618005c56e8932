/*
 * Plays one short video above a list of related videos and lets the user switch between them.
 * onCreate reads the video id, sizes the player, builds the list with a header and then requests
 * the detail. Each network result posts a numbered message to mHandler, which switches the screen
 * between the loading, error, empty, network-error and content states. The content state starts
 * the current article, then marks the list entry whose id matches the launched id and records its
 * index as both the current and the initial index. Tapping another entry reports the previous
 * one's watch time and plays the tapped one; the lifecycle callbacks resume, suspend and release
 * the shared player manager.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.SmallVideoListAdapter;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.VideoDetail;
import com.bralera.yyn.preference.PreferenceUtils;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.SmallVideoHeader;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.AppUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.video.TravelMediaPlayer;
import com.bralera.yyn.video.TravelMediaPlayerController;
import com.bralera.yyn.video.base.AdapterPlaybackListener;
import com.bralera.yyn.video.manager.TravelMediaPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 功能:小视频播放页
 */

public class SmallVideoDetailActivity extends BaseActivity implements AdapterPlaybackListener {
    @BindView(R.id.activity_small_video_detail_media_player)
    TravelMediaPlayer mTravelMediaPlayer;
    @BindView(R.id.activity_small_video_detail_loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.activity_small_video_detail_recycler_view)
    PullRefreshRecyclerView mRecyclerView;

    private int mScreenWidth = PhoneInfoManager.INSTANCE.getScreenWidthPx();
    /**
     * Keeps the player at 16:9 with integer division, e.g. a width of 1080 gives 1080 * 9 / 16 =
     * 607.
     */
    private int mVideoHeight = mScreenWidth * 9 / 16;
    private SmallVideoListAdapter mAdapter;
    private SmallVideoHeader mHeader;
    private String mVideoId; // 当前视频id，从Intent获取
    private List<Article> mArticles = new ArrayList<>(); // 列表数据
    private Article mArticle; // 当前选中对象
    private TravelMediaPlayerController mMediaController;
    /**
     * Stays -1 until selectCurrentArticle finds the launched id in the list; item clicks then set
     * it to the tapped position.
     */
    private int mCurrentIndex = -1; // 当前选中position
    /**
     * Set only by selectCurrentArticle and compared with mCurrentIndex in canAutoPlay to tell
     * whether the user has moved to another video.
     */
    private int mInitialIndex = -1; // 初始position
    private boolean mFullScreen = false;
    private int mAutoPlaySetting; // 视频自动播放设置
    /**
     * Reset in onResume and on every switch of video, so reportPlayEvent measures only the time
     * since then.
     */
    private long mStartTime; // 开始拨放时间，用于上报

    /**
     * Message codes: 1 is content, 2 is a server error with the Response in obj, 3 is empty, 4 is
     * a network error and 5 is loading.
     */
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    // A list can arrive without a detail, so a blank Article is put in place to
                    // keep playCurrentVideo and the header from receiving null.
                    if (mArticle == null) {
                        mArticle = new Article();
                    }
                    // This runs before selectCurrentArticle, so both indices are still -1 and
                    // equal at this point; the first play therefore auto-starts only through the
                    // setting or Wi-Fi.
                    playCurrentVideo();
                    mHeader.setData(mArticle);
                    selectCurrentArticle();
                    // The adapter gets the same list object that requestDetail clears and refills.
                    mAdapter.setData(mArticles);
                    mAdapter.notifyDataSetChanged();
                    break;

                case 2:
                    mRecyclerView.setVisibility(View.GONE);
                    Response response = (Response) message.obj;
                    mLoadingView.showErrorView(response);
                    break;

                case 3:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showEmptyView("\u6682\u65e0\u5c0f\u89c6\u9891");
                    break;

                case 4:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNetworkErrorView();
                    break;

                case 5:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showLoadingView();
                    break;

                default:
                    break;
            }
            return true;
        }
    });

    /**
     * The id is stored under "video_id", the key parseIntent reads.
     */
    public static void launch(Context context, String videoId) {
        Intent launchIntent = new Intent(context, SmallVideoDetailActivity.class);
        launchIntent.putExtra("video_id", videoId);
        context.startActivity(launchIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video_detail);
        ButterKnife.bind(this);

        // parseIntent must come before loadData because the request uses mVideoId, and initViews
        // must come before initListeners because the listeners are set on the adapter it creates.
        parseIntent();
        initViews();
        initListeners();
        loadData();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    private void parseIntent() {
        mVideoId = getIntent().getStringExtra("video_id");
        // finish() only asks for the close; the return leaves just this method, so onCreate still
        // runs the rest of its setup and request.
        if (mVideoId == null) {
            finish();
            return;
        }
    }

    private void initViews() {
        ViewGroup.LayoutParams params = mTravelMediaPlayer.getLayoutParams();
        params.width = mScreenWidth;
        params.height = mVideoHeight;
        mTravelMediaPlayer.setLayoutParams(params);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SmallVideoListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mHeader = new SmallVideoHeader(this);
        // The header is the list's top row and shows the current article through setData.
        mRecyclerView.addHeaderView(mHeader);

        mMediaController = new TravelMediaPlayerController(this);
    }

    private void initListeners() {
        // The orientation listener is always set up, but the activity only registers for screen
        // changes when rotation is allowed, matching the checks in onPlayerStopped and
        // onPlayerResumed.
        mTravelMediaPlayer.initOrientationListener();
        if (!AppUtils.isRotationDisabled()) {
            mTravelMediaPlayer.setIMediaPlayerChangeScreenListener(this);
        }
        mAdapter.setOnItemClickListener(new SmallVideoListAdapter.VideoItemClickListener() {
            @Override
            public void onItemClick(View view, Article article, int position) {
                // Tapping the entry that is already current only shows a toast.
                if (mCurrentIndex != position) {
                    // Reported before mStartTime and mArticle change, so the event carries the
                    // previous video's id and watch time.
                    reportPlayEvent();
                    mStartTime = System.currentTimeMillis();
                    mArticle = article;
                    mHeader.setData(mArticle);

                    // Clears the old entry's selected flag; the null check skips this when no
                    // previous entry is returned.
                    Article lastArticle = ListUtils.get(mArticles, mCurrentIndex);
                    if (lastArticle != null) {
                        lastArticle.setIs_selected(false);
                    }
                    mCurrentIndex = position;
                    // Played after the index moves, so canAutoPlay sees the switch.
                    playCurrentVideo();
                    article.setIs_selected(true);
                    mAdapter.notifyDataSetChanged();
                } else {
                    TipsToast.INSTANCE.show("\u60a8\u5df2\u9009\u4e2d\u8be5\u5185\u5bb9");
                }
            }
        });

        mLoadingView.setRetryListener(new Runnable() {
            @Override
            public void run() {
                // Shows the loading state again and repeats the whole request.
                mHandler.sendEmptyMessage(5);
                requestDetail();
            }
        });
    }

    private void loadData() {
        // Read once per load; with the default of 0, auto-play depends on Wi-Fi or on a switch of
        // video.
        mAutoPlaySetting = PreferenceUtils.getInt("sp_common_system", "video_auto", 0);
        mHandler.sendEmptyMessage(5);
        requestDetail();
    }

    private void requestDetail() {
        ApiClient.getService().getLiveDetailList(mVideoId, "video", null).enqueue(new ApiCallback<VideoDetail>() {
            @Override
            protected void onSuccess(Call<VideoDetail> call, Response<VideoDetail> response) {
                // The empty state is shown only when both the detail and the list are missing;
                // null data posts code 2 with no Response attached.
                VideoDetail.DataBean data = response.body().getData();
                if (data != null) {
                    mArticle = data.getDetail();
                    mArticles.clear();
                    mArticles.addAll(data.getList());
                    if (mArticle == null && mArticles.size() == 0) {
                        mHandler.sendEmptyMessage(3);
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }

            @Override
            protected void onFailed(Call<VideoDetail> call, Response<VideoDetail> response) {
                // onFailed and onErrorResponse both post code 2 with the Response, which
                // showErrorView receives.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = response;
                mHandler.sendMessage(msg);
            }

            @Override
            protected void onNetworkError(Call<VideoDetail> call, Throwable t) {
                mHandler.sendEmptyMessage(4);
            }

            @Override
            protected void onErrorResponse(Call<VideoDetail> call, Response<VideoDetail> response) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = response;
                mHandler.sendMessage(msg);
            }
        });
    }

    // 自动播放：设置未关闭、WIFI环境或已切换到其他视频
    private boolean canAutoPlay() {
        // Example: setting 0, mobile data and indices both -1 gives false, so the player is only
        // initialised and does not start.
        return mAutoPlaySetting != 0
                || NetworkStateManager.INSTANCE.isWifi()
                || mCurrentIndex != mInitialIndex;
    }

    /**
     * Any previous player is released first in both branches; the non-auto branch passes the same
     * arguments to initMediaPlayer plus a trailing true.
     */
    private void playCurrentVideo() {
        String url = mArticle.getPlay_url();
        if (canAutoPlay()) {
            TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
            TravelMediaPlayerManager.INSTANCE.openMeidaPlayer(mTravelMediaPlayer, mMediaController,
                    url, false, mArticle.getTitle(),
                    mArticle.getPic(), true, false);
        } else {
            TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
            TravelMediaPlayerManager.INSTANCE.initMediaPlayer(mTravelMediaPlayer, mMediaController,
                    url, false, mArticle.getTitle(),
                    mArticle.getPic(), true, false, true);
        }
        // Runs after every open, so the share icon stays hidden for each video.
        mMediaController.setShareIvVisible(false);
    }

    /**
     * Stops at the first entry whose id equals mVideoId; if none matches, both indices keep their
     * old values and no entry is marked.
     */
    private void selectCurrentArticle() {
        if (mArticles != null && mArticles.size() > 0) {
            int size = mArticles.size();
            for (int i = 0; i < size; i++) {
                Article article = mArticles.get(i);
                if (!TextUtils.isEmpty(mVideoId)) {
                    if (article != null && mVideoId.equals(article.getId())) {
                        article.setIs_selected(true);
                        mCurrentIndex = i;
                        mInitialIndex = i;
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the timer so the duration reported in onPause covers only the time the screen
        // was visible.
        mStartTime = System.currentTimeMillis();
        TravelMediaPlayerManager.INSTANCE.resumeMediaPlayer();
        if (mTravelMediaPlayer != null) {
            mTravelMediaPlayer.enableOrientationListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TravelMediaPlayerManager.INSTANCE.suspendMediaPlayer();
        if (mTravelMediaPlayer != null) {
            mTravelMediaPlayer.disableOrientationListener();
        }
        // Together with the report on each switch, every viewing period of the current article is
        // reported once.
        reportPlayEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the manager returns true it has handled the back press itself and the activity
        // stays open.
        if (!TravelMediaPlayerManager.INSTANCE.onBackPressd()) {
            super.onBackPressed();
        }
    }

    /**
     * Sends a play event with source "0", the article id, the video item type and the time since
     * mStartTime in whole seconds, e.g. 7500 ms gives "7".
     */
    private void reportPlayEvent() {
        if (mArticle == null) {
            return;
        }
        EventTrackManager.EventTrackBuilder builder = new EventTrackManager.EventTrackBuilder();
        builder.setAction(EventTrackManager.ReportAction.PALY.getValue());
        builder.setSource("0");
        builder.setItemId(mArticle.getId());
        String itemType = EventTrackManager.ReportItemType.VIDEO.toString();
        if (!TextUtils.isEmpty(itemType)) {
            builder.setItemType(itemType);
        }
        Map<String, String> ext = new HashMap<>();
        ext.put("duration", "" + (System.currentTimeMillis() - mStartTime) / 1000);
        builder.setExtra(ext);
        EventTrackManager.INSTANCE.trackEvent(builder);
    }

    /** ---------------------- 视频方向 start------------------------------------------------- **/

    @Override
    public void onPlayerStopped(boolean fullScreen) {
        // Records the full-screen flag that isFullScreen returns and releases the player;
        // onPlayerResumed plays the current article again.
        if (!AppUtils.isRotationDisabled()) {
            mFullScreen = fullScreen;
            TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
        }
    }

    @Override
    public void onPlayerResumed(boolean fullScreen) {
        if (!AppUtils.isRotationDisabled()) {
            // Without an article there is nothing to replay, so the flag is left unchanged.
            if (mArticle != null) {
                mFullScreen = fullScreen;
                playCurrentVideo();
            }
        }
    }

    @Override
    public boolean isFullScreen() {
        return mFullScreen;
    }

    /** ---------------------- 视频方向 end ------------------------------------------------- **/
}
