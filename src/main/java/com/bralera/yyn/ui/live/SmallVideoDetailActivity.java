/*
 * Shows one short video in a player above a scrollable list of related videos, opened through
 * startIntent with a video id. onCreate reads the extras, builds the views, wires the listeners
 * and then calls loadVideoDetail. Network callbacks never touch views themselves; they post
 * numbered messages to the handler, which switches the screen between loading, error, empty and
 * content states. Tapping another list item replaces currentArticle and videoId, starts that video
 * and reloads the detail for the new id. Watch time is measured from playStartTime and reported on
 * pause, while paired analytics begin and end events bracket each video watched.
 */
package com.bralera.yyn.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.gyf.immersionbar.ImmersionBar;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.SmallVideoListAdapter;
import com.bralera.yyn.event.AdCloseResultEvent;
import com.bralera.yyn.fragment.AdFragmentHelper;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.HomeFragmentCacheModel;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareModelFromSever;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.LivePraiseInfo;
import com.bralera.yyn.network.model.VideoDetail;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.LiveCoverView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.SmallVideoHeader;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.AppUtils2;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.StatusBarUtils;
import com.bralera.yyn.video.manager.MediaPlayerManager;
import com.bralera.yyn.video.manager.MediaPlayerView;

import com.bralera.yyn.video.listener.ScreenChangeListener;
import com.bralera.yyn.video.listener.ShareClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class SmallVideoDetailActivity extends BaseActivity implements ScreenChangeListener,
        LiveCoverView.OnCoverActionListener, ShareClickListener {
    /**
     * Extra key for the video id; initVar finishes the activity when this extra is absent.
     */
    public static final String PARAM_VIDEO_ID = "video_id";

    /**
     * Packs the id, the referral tag and the recommend flag as extras, which initVar reads back
     * under the same keys.
     */
    public static void startIntent(Context context, String videoId, String ref, boolean fromRecommendToday) {
        Intent intent = new Intent(context, SmallVideoDetailActivity.class);
        intent.putExtra(PARAM_VIDEO_ID, videoId);
        intent.putExtra("ref", ref);
        intent.putExtra("is_recommend_today", fromRecommendToday);
        context.startActivity(intent);
    }

    /**
     * Passes an empty ref, and reportPlayEvent leaves the "ref" attribute out when ref is empty.
     */
    public static void startIntent(Context context, String videoId, boolean fromRecommendToday) {
        startIntent(context, videoId, "", fromRecommendToday);
    }

    /**
     * This and the next three view fields are filled by the generated binding during
     * ButterKnife.bind in onCreate, so they are null before that call.
     */
    MediaPlayerView mMediaPlayerView;

    LoadingView mLoadingView;

    PullRefreshRecyclerView mRecyclerView;

    TitleBar mTitleBar;

    /**
     * Starts as the launch id but is replaced on every list click, so loadVideoDetail and
     * markSelectedArticle always use the video currently chosen.
     */
    private String videoId;
    private String ref;
    private SmallVideoListAdapter adapter;
    /**
     * Cleared and refilled by each successful load and shrunk by ad-close events; the adapter is
     * handed this same list through addDataList.
     */
    private List<Article> articleList = new ArrayList<>();
    private MediaPlayerManager videoPlayer;
    /**
     * -1 means nothing is selected yet; a click whose position equals this value only shows a
     * toast.
     */
    private int selectedIndex = -1;
    /**
     * Ensures the load callback calls reportPlayStart for the first successful load only; later
     * switches report the start in the click handler.
     */
    private boolean firstLoad = true;
    /**
     * Only the first content render starts playback from the handler; after a list click the click
     * handler has already started the new video.
     */
    private boolean pendingPlay = true;
    private LiveCoverView coverView;
    private SmallVideoHeader header;
    private Article currentArticle;
    private VideoDetail.DataBean videoDetail;
    /**
     * 播放开始时间. 时间粒度为 ms
     */
    private long playStartTime;
    // 标记是否来自今日推荐
    private boolean fromRecommendToday;

    @Override
    protected ImmersionBar immersionConfig(ImmersionBar immersionBar) {
        return super.immersionConfig(immersionBar).statusBarColor(R.color.black);
    }

    /**
     * Message codes are 1 content, 2 response error with the Response in obj, 3 no data, 4 no
     * network and 5 loading. Network callbacks post here so every view change happens through this
     * one switch.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mTitleBar.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    // Adds the BELOW rule so later states draw the loading view under the player
                    // instead of over it.
                    alignLoadingToPlayer();

                    // The player, cover, header and list are bound only when there is a current
                    // article.
                    if (currentArticle != null) {
                        // 播放当前视频
                        if (pendingPlay) {
                            playCurrentArticle();
                            pendingPlay = false;
                        }
                        coverView.setData(currentArticle.getLike());
                        header.bindData(videoDetail);
                        // Runs before the adapter gets the list so the selected flag is already
                        // set when the rows bind.
                        markSelectedArticle();
                        adapter.addDataList(articleList);
                        adapter.notifyDataSetChanged();
                        // scroll to first of the list
                        mRecyclerView.scrollToPosition(0);
                    }
                    break;
                case 2:
                    // The title bar stays hidden when articles were loaded before and is shown
                    // with an empty list; it carries the back click set in initListener.
                    mTitleBar.setVisibility(articleList.size() > 0 ? View.GONE : View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    // obj is null when onFailureCallback received no response.
                    Response<?> response = (Response) msg.obj;
                    mLoadingView.showResponseError(response);
                    break;
                case 3:
                    mTitleBar.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNoData("暂无小视频");
                    break;
                case 4:
                    mTitleBar.setVisibility(articleList.size() > 0 ? View.GONE : View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNetworkError();
                    break;
                case 5:
                    mTitleBar.setVisibility(articleList.size() > 0 ? View.GONE : View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showLoading();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video_detail);
        // Binding must come first because initView and initListener use the bound views; initVar
        // precedes initView because the header reads fromRecommendToday, and initView precedes
        // initListener because the adapter must exist.
        ButterKnife.bind(this);

        initVar();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the timed analytics event opened by reportPlayStart; the unregister matches the
        // register in initListener.
        reportPlayEnd();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (videoPlayer != null) {
            videoPlayer.pause();
            videoPlayer.disableOrientationListener();
        }

        // Sends a play event whose duration runs from the last resume or item switch up to this
        // pause.
        reportPlayEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarting the clock here makes each resume-to-pause span a separate reported duration.
        playStartTime = System.currentTimeMillis();
        if (videoPlayer != null) {
            videoPlayer.resume();
            videoPlayer.enableOrientationListener();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are swallowed while the player is playing full screen.
        if (null != videoPlayer && videoPlayer.isFullScreenPlaying()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onBeforeChangeScreen(boolean landscape) {
        // On phones the player is released before rotation and set up again for currentArticle
        // afterwards; on tablets it keeps playing across the change.
        if (!AppUtils2.isTablet()) {
            if (null != videoPlayer) {
                videoPlayer.release();
            }
        }
    }

    @Override
    public void onAfterChangeScreen(boolean landscape) {
        if (!AppUtils2.isTablet()) {
            if (currentArticle != null) {
                // 播放当前视频
                playCurrentArticle();
            }
        }
        // Landscape gets the white status bar from the helper; portrait restores the default bar
        // with the black color.
        if (landscape) {
            StatusBarUtils.setWhiteStatusBar(mImmersionBar, null);
        } else {
            StatusBarUtils.applyDefaultBar(mImmersionBar).statusBarColor(R.color.black).init();
        }
    }

    @Override
    public void onCoverAudioClick() {
    }

    @Override
    public void onCoverPraiseClick() {
        // The like request carries the id, the type "video" and the article's ref; on success both
        // the model and the cover count take the server's like total. The analytics event fires at
        // once, whatever the request returns.
        if (currentArticle != null) {
            ApiServices.getExtraApi()
                    .likeLive(currentArticle.getId(), "video", currentArticle.get__ref())
                    .enqueue(new NetCallback<LivePraiseInfo>() {
                        @Override
                        protected void onSuccessCallback(@NonNull Call<LivePraiseInfo> call,
                                                         @NonNull Response<LivePraiseInfo> response) {
                            LivePraiseInfo info = response.body();
                            if (info != null && info.getData() != null) {
                                currentArticle.setLike(info.getData().getLikes());
                                if (coverView != null) {
                                    coverView.setPraiseTotal(info.getData().getLikes());
                                }
                            }
                        }
                    });

            Properties properties = new Properties();
            properties.put("title", currentArticle.getTitle());
            AnalyticsManager.trackEvent("yyn_video_detail_praise_click", properties);
        }
    }

    private void initVar() {
        videoId = getIntent().getStringExtra(PARAM_VIDEO_ID);
        if (null == videoId) {
            // Without an id there is nothing to request, so the activity finishes.
            finish();
            return;
        }
        // 获取上个页面的统计
        Bundle bundle = getIntent().getExtras();
        ref = BundleExtraUtils.getStringOrEmpty(bundle, "ref");
        fromRecommendToday = BundleExtraUtils.getBooleanExtra(getIntent(), "is_recommend_today", false);
    }

    private void initView() {
        int displayWidth = PhoneInfoManager.INSTANCE.getScreenWidthPx();

        videoPlayer = new MediaPlayerManager(this, mMediaPlayerView);
        ViewGroup.LayoutParams layoutParams = mMediaPlayerView.getLayoutParams();
        layoutParams.width = displayWidth;
        // The player is kept at 16:9 of the screen width; for example a width of 1080 px gives
        // 1080 * 9 / 16 = 607 px after integer division.
        layoutParams.height = displayWidth * 9 / 16;
        mMediaPlayerView.setLayoutParams(layoutParams);
        mMediaPlayerView.setShareEnabled(true, true);
        mMediaPlayerView.setOnMediaShareClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SmallVideoListAdapter();
        mRecyclerView.setAdapter(adapter);

        header = new SmallVideoHeader(this);
        header.setFromRecmdToday(fromRecommendToday);
        // The header sits above the list rows and is bound with videoDetail in handler case 1.
        mRecyclerView.addHeaderView(header);

        coverView = new LiveCoverView(this);
        coverView.setOnCoverViewClickListener(this);
        // The cover appears on the right of the full-screen player and reports its praise and
        // audio clicks back to this activity.
        mMediaPlayerView.setFullScreenRightCoverView(coverView);
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        mMediaPlayerView.setIMediaPlayerChangeScreenListener(this);
        adapter.setItemClickListener(new SmallVideoListAdapter.OnVideoItemClickListener() {
            @Override
            public void onItemClick(View v, Article data, int position) {
                // For a different, non-null item: end timing for the old article, switch to the
                // new one, restart timing, play it and reload detail and list for the new id.
                if (selectedIndex != position && data != null) {
                    reportPlayEnd();
                    currentArticle = data;
                    videoId = currentArticle.getId();
                    playStartTime = System.currentTimeMillis();

                    reportPlayStart();
                    // 播放当前视频
                    playCurrentArticle();
                    coverView.setData(currentArticle.getLike());
                    selectedIndex = position;
                    // The reload runs handler case 1 again, which marks the selection by videoId
                    // and rebinds the list.
                    initData();
                } else {
                    TipsToast.INSTANCE.show("您已选中该内容");
                }
            }
        });
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // Shows the loading state before the request so the error view is replaced at
                // once.
                handler.sendEmptyMessage(5);
                loadVideoDetail();
            }
        });
        EventBus.getDefault().register(this);
    }

    private void initData() {
        handler.sendEmptyMessage(5);
        loadVideoDetail();
    }

    @Override
    public void onShareButtonClicked(boolean isFullScreen) {
        // Sharing happens only when the article has share data with a non-empty URL; the report
        // model carries the id, ref, title and the share click event name.
        if (currentArticle != null) {
            ShareModelFromSever shareData = currentArticle.getShare();
            if (shareData != null && !TextUtils.isEmpty(shareData.getUrl())) {
                ShareInfo shareInfo = new ShareInfo(shareData.getUrl(), shareData.getPic(),
                        shareData.getTitle());
                shareInfo.setShare_content(shareData.getContent());
                shareInfo.setMiniProgram(false);
                shareInfo.setFullScreenLiveShare(isFullScreen);

                ShareReporteModel reporteModel = new ShareReporteModel();
                reporteModel.setId(currentArticle.getId());
                reporteModel.set__ref(currentArticle.get__ref());
                reporteModel.setMta_id("yyn_video_detail_share_click");
                Properties properties = new Properties();
                properties.put("title", currentArticle.getTitle());
                reporteModel.setProperties(properties);
                reporteModel.setResourceType(EventTrackManager.ReportItemType.MONITOR.toString());
                ShareManager.getInstance().share(this, shareInfo, ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE,
                        null, reporteModel);
            }
        }
    }

    private void playCurrentArticle() {
        if (currentArticle != null) {
            // Takes the play URL, title and cover picture from currentArticle; nothing happens
            // when it is null.
            videoPlayer.setUp(currentArticle.getPlay_url(), false, currentArticle.getTitle(),
                    currentArticle.getPic(), true, true, true);
        }
    }

    private void markSelectedArticle() {
        // Finds the first article whose id equals videoId, flags it selected and stores its index;
        // for example with ids ["7", "42"] and videoId "42", selectedIndex becomes 1.
        if (articleList == null || articleList.size() <= 0) {
            return;
        }
        int len = articleList.size();
        for (int i = 0; i < len; i++) {
            Article article = articleList.get(i);
            if (!TextUtils.isEmpty(videoId) && article != null && videoId.equals(article.getId())) {
                article.setIs_selected(true);
                selectedIndex = i;
                break;
            }
        }
    }

    @Subscribe
    public void onSubscribeAdCloseEvent(AdCloseResultEvent event) {
        // Positions outside the list are ignored; for example position 5 with five articles
        // removes nothing. A valid one removes that entry and rebinds the whole list.
        if (event.getPosition() >= 0 && event.getPosition() < articleList.size()) {
            articleList.remove(event.getPosition());
            adapter.addDataList(articleList);
            adapter.notifyDataSetChanged();
        }
    }

    private void reportPlayStart() {

        if (currentArticle != null) {
            Properties properties = new Properties();
            properties.put("title", currentArticle.getTitle());
            // Uses the same event name and title as reportPlayEnd, so each begin pairs with the
            // end sent when the user leaves or switches.
            AnalyticsManager.trackBeginEvent("yyn_video_detail_play_time", properties);
        }
    }

    private void reportPlayEnd() {

        if (currentArticle != null) {
            Properties properties = new Properties();
            properties.put("title", currentArticle.getTitle());
            AnalyticsManager.trackEndEvent("yyn_video_detail_play_time", properties);
        }
    }

    /**
     * 上报播放事件
     */
    private void reportPlayEvent() {
        if (currentArticle == null) {
            return;
        }
        // 离开，上报播放事件
        EventTrackManager.ReportEvent playEvent = new EventTrackManager.ReportEvent();
        // App city is fixed to "0" and the item type to VIDEO for every play event.
        playEvent.setAction(EventTrackManager.ReportAction.PALY.getValue());
        playEvent.setAppCity("0");
        playEvent.setItemId(currentArticle.getId());
        // 默认视频
        String itemType = EventTrackManager.ReportItemType.VIDEO.toString();
        if (!TextUtils.isEmpty(itemType)) {
            playEvent.setItemType(itemType);
        }

        Map<String, String> attrMap = new HashMap<>();
        // Duration is reported in whole seconds; for example 95,400 ms since playStartTime gives
        // "95".
        attrMap.put("duration", "" + (System.currentTimeMillis() - playStartTime) / 1000L);
        // The ref attribute is sent only when a non-empty ref came with the intent.
        if (!TextUtils.isEmpty(ref)) {
            attrMap.put("ref", ref);
        }
        playEvent.setAttrMap(attrMap);
        EventTrackManager.INSTANCE.trackEvent(playEvent);
    }

    /**
     * 把加载视图放在播放器下方
     */
    private void alignLoadingToPlayer() {
        ((RelativeLayout.LayoutParams) mLoadingView.getLayoutParams()).addRule(RelativeLayout.BELOW,
                mMediaPlayerView.getId());
    }

    private void loadVideoDetail() {

        // Sends the saved ad shut-down value and the city selected on the home screen along with
        // the video id.
        String key = AdFragmentHelper.Companion.getSavedShutDown("key_ad_shut_down_live");
        String adCity = HomeFragmentCacheModel.Companion.getHomeSelectCityId();
        ApiServices.getExtraApi()
                .getLiveList(videoId, "video", null, key, adCity)
                .enqueue(new NetCallback<VideoDetail>() {
                    @Override
                    protected void onLoginStateFailture(@NonNull Call<VideoDetail> call,
                                                        @NonNull Response<VideoDetail> response) {
                        // A login-state failure is shown the same way as any other error response,
                        // through code 2.
                        Message message = new Message();
                        message.what = 2;
                        message.obj = response;
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<VideoDetail> call,
                                                     @Nullable Response<VideoDetail> response) {

                        Message message = new Message();
                        message.what = 2;
                        message.obj = response;
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<VideoDetail> call,
                                                     @NonNull Response<VideoDetail> response) {
                        VideoDetail.DataBean data = response.body().getData();
                        if (data != null) {
                            videoDetail = data;
                            // The detail becomes the current article and the related list replaces
                            // the old one entirely.
                            currentArticle = videoDetail.getDetail();
                            articleList.clear();
                            articleList.addAll(videoDetail.getList());
                            // 首次加载上报播放事件
                            if (firstLoad) {
                                reportPlayStart();
                                firstLoad = false;
                            }
                            // The empty state is shown only when both the detail and the list are
                            // missing.
                            if (currentArticle == null && articleList.size() == 0) {
                                handler.sendEmptyMessage(3);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            // A body without data is treated as an error, with no Response
                            // attached.
                            handler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<VideoDetail> call, @NonNull
                            Throwable t) {
                        // Only the no-network case shows the network error view with retry.
                        handler.sendEmptyMessage(4);
                    }
                });
    }
}
