/*
 * Header for a recommended-live feed: it inflates its layout, binds child views through
 * ButterKnife, and owns a muted MediaPlayerView/MediaPlayerManager pair plus a LiveAudioPlayer for
 * a separate audio track. setData fills the header from a TopModule and hands the carousel to a
 * LiveVideoViewPager. Each page selection with a new article id goes through bindArticle, which
 * updates text, counts, background colour, the full-screen cover view and the audio source, then
 * starts playback. Player callbacks feed back into the pager and into the
 * audioPlaying/audioPosition state, and EventBus events announce when this header's audio starts
 * or stops.
 */
package com.bralera.yyn.ui.view;

import com.bralera.yyn.video.listener.ScreenChangeListener;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.audio.LiveAudioPlayer;
import com.bralera.yyn.event.OperationResultEvent;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.Audio;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareModelFromSever;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.LivePraiseInfo;
import com.bralera.yyn.network.model.RecommendLiveList;
import com.bralera.yyn.network.model.VideoDetail;
import com.bralera.yyn.ui.HomeSearchActivity;
import com.bralera.yyn.ui.LiveHotActivity;
import com.bralera.yyn.ui.view.cycleview.LiveVideoViewPager;
import com.bralera.yyn.ui.view.cycleview.VideoViewPager;
import com.bralera.yyn.utils.AppUtils2;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.BroadcastNavigator;
import com.bralera.yyn.video.manager.MediaPlayerManager;
import com.bralera.yyn.video.manager.MediaPlayerView;
import app.listener.IndexListener;
import app.listener.ToggleListener;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself as the screen-change, cover, audio, toggle, Lottie animator and play-state
 * listener, so all those callbacks land on this one instance and share its fields.
 */
public class RecommendLiveHeaderView extends FrameLayout implements ScreenChangeListener,
        LiveCoverView.OnCoverActionListener, LiveAudioPlayer.LiveAudioPlayerListener, ToggleListener,
        Animator.AnimatorListener, MediaPlayerView.PlayStateListener {

    /**
     * Kept for starting activities, sharing and resolving colours.
     */
    private Context context;

    /**
     * Last valid module passed to setData; onAfterChangeScreen feeds it back into setData to
     * rebuild the header after a screen switch.
     */
    private RecommendLiveList.TopModule topModule;

    /**
     * Receives the before/after screen-change events after this view has handled them itself.
     */
    private ScreenChangeListener changeScreenListener;
    /**
     * Receives the background colour resolved for each newly bound article.
     */
    private IndexListener titleThemeListener;

    /**
     * Built in initView2 rather than by the layout, then given to the pager in setData.
     */
    MediaPlayerView mediaPlayerView;
    private MediaPlayerManager playerManager;
    private LiveCoverView coverView;

    /**
     * Currently bound article, set only in bindArticle; sharing, playback, praising and the title
     * click all read it at call time.
     */
    private Article article;
    /**
     * Gates playback on attach, release on detach and pager auto-scroll.
     */
    private boolean autoPlay;
    /**
     * One Audio instance reused for every article: setAudioSource overwrites its fields, so
     * audioPlayer.play always gets this same object.
     */
    private Audio audio = new Audio();

    /** Audio player */
    private LiveAudioPlayer audioPlayer = new LiveAudioPlayer();
    /**
     * Resume offset for audioPlayer.play; reset to 0 per new audio source and on player end, and
     * taken from audioPlayer.getPosition() on pause or error.
     */
    private long audioPosition = 0;
    /**
     * True only while the bound article's audio has a non-empty res_url; every audio callback
     * checks it first.
     */
    private boolean hasAudio;
    /**
     * This view's record of whether its audio is playing; onCoverAudioClick uses it to pick the
     * toggle direction.
     */
    private boolean audioPlaying;

    /**
     * View fields from here down are assigned by RecommendLiveHeaderView_ViewBinding during
     * ButterKnife.bind in initView2 and set back to null by its unbind.
     */
    TextView mSearchView;

    View mRootView;

    AsyncImageView mTitleBgAiv;

    TextView mTitleTxt;

    TextView mSubTitleTxt;

    TextView mPlayCountTxt;

    TextView mPraiseCountTxt;

    /**
     * Static praise icon, swapped with mPraiseAnim by the animator callbacks below.
     */
    View mPraiseImg;

    LiveVideoViewPager mViewPager;

    LottieAnimationView mPraiseAnim;

    RelativeLayout mFocusTitleRootLlt;

    /**
     * Three lines for the first three ranking entries filled in setData.
     */
    TextView mTvHot1;

    TextView mTvHot2;

    TextView mTvHot3;

    AsyncImageView mIvHot;

    TextView mtvTitle;

    ConstraintLayout mClHot;

    /**
     * Both constructors run initView2, so layout, player and cover exist before any setter is
     * called.
     */
    public RecommendLiveHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView2(context);
    }

    public RecommendLiveHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView2(context);
    }

    /**
     * Builds a mini-program ShareInfo from the article's server share model plus a tracking report
     * model; does nothing without an article or share data. The media player's share button passes
     * its own flag, the header share icon passes false.
     */
    private void shareArticle(boolean isFullScreenLiveShare) {
        if (article == null || article.getShare() == null) {
            return;
        }

        ShareModelFromSever status = article.getShare();
        ShareInfo shareInfo = new ShareInfo(status.getUrl(), status.getPic(), status.getTitle());
        shareInfo.setShare_content(status.getContent());
        shareInfo.setMiniProgram(true);
        shareInfo.setMiniProgramId(status.getWxapp_id());
        shareInfo.setMiniProgramPath(status.getPage());
        shareInfo.setFullScreenLiveShare(isFullScreenLiveShare);

        ShareReporteModel shareReporteModel = new ShareReporteModel();
        shareReporteModel.setId(article.getId());
        shareReporteModel.set__ref(article.get__ref());
        shareReporteModel.setMta_id("yyn_live_share_click");

        Properties properties = new Properties();
        properties.put("title", article.getTitle());
        properties.put("type", CodeUtil.getStringResource(R.string.video_slow));
        shareReporteModel.setProperties(properties);
        shareReporteModel.setResourceType(EventTrackManager.ReportItemType.LIVE.toString());

        ShareManager.getInstance()
                .share(context, shareInfo, ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, shareReporteModel);
    }

    /**
     * Status 1 plays play_url as a live stream; any other status, e.g. 0, plays idle_playurl with
     * isLive false. Playback is always muted here.
     */
    private void startPlayback() {
        if (article == null) {
            return;
        }

        String url;
        boolean isLive;
        if (article.getStatus() == 1) {
            url = article.getPlay_url();
            isLive = true;
        } else {
            url = article.getIdle_playurl();
            isLive = false;
        }
        playerManager.setMuted(true);
        mediaPlayerView.setWeatherData(article.getWeather());
        playerManager.setUp(url, isLive, article.getTitle(), article.getPic(), false, true, autoPlay);
    }

    /**
     * On phones onBeforeChangeScreen released the player, so the header is rebuilt from topModule
     * and playback restarted before the event is forwarded.
     */
    @Override
    public void onAfterChangeScreen(boolean isFullScreen) {
        if (!AppUtils2.isTablet()) {
            setData(topModule);
            startPlayback();
        }
        if (changeScreenListener != null) {
            changeScreenListener.onAfterChangeScreen(isFullScreen);
        }
    }

    /**
     * Cancel and end both restore the static icon, so it reappears however the animation stops.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        if (mPraiseImg != null && mPraiseAnim != null) {
            mPraiseImg.setVisibility(VISIBLE);
            mPraiseAnim.setVisibility(GONE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mPraiseImg != null && mPraiseAnim != null) {
            mPraiseImg.setVisibility(VISIBLE);
            mPraiseAnim.setVisibility(GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * INVISIBLE rather than GONE keeps the icon's layout space while the animation shows.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        if (mPraiseImg != null && mPraiseAnim != null) {
            mPraiseAnim.setVisibility(VISIBLE);
            mPraiseImg.setVisibility(INVISIBLE);
        }
    }


    /**
     * Paired with the release in onDetachedFromWindow under the same conditions.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay && !AppUtils2.isTablet()) {
            startPlayback();
        }
    }

    /**
     * Tablets keep their player across the screen change; phones release it here and restart it
     * afterwards.
     */
    @Override
    public void onBeforeChangeScreen(boolean isFullScreen) {
        if (!AppUtils2.isTablet() && playerManager != null) {
            playerManager.release();
        }
        if (changeScreenListener != null) {
            changeScreenListener.onBeforeChangeScreen(isFullScreen);
        }
    }

    /**
     * Reached through the binding's debounced click listeners, which match on these ids.
     */
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_live_search_tv:
            case R.id.item_recommend_live_search_tv:
                HomeSearchActivity.startIntent(context, 1);
                break;
            case R.id.item_recommend_live_focus_share_img:
                shareArticle(false);
                break;
            case R.id.item_recommend_live_focus_praise_iv:
            case R.id.item_recommend_live_focus_praise_lav:
                // Taps while the animation runs are ignored, so one animation sends at most one
                // like request.
                if (mPraiseAnim != null && !mPraiseAnim.isAnimating()) {
                    onCoverPraiseClick();
                    mPraiseAnim.playAnimation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Flips audio on or off based on audioPlaying; ignored when the article has no audio.
     */
    @Override
    public void onCoverAudioClick() {
        if (hasAudio) {
            if (audioPlaying) {
                setAudioPlaying(false);
            } else {
                setAudioPlaying(true);
            }
        }
    }

    /**
     * Sends a like with type "live" for event or slow-live articles and "video" otherwise. The
     * article is captured first because the page may change before the response arrives.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCoverPraiseClick() {
        if (article != null) {
            final Article praisedArticle = article;
            String type = "live";
            if (!article.isEventLive() && !article.isSlowLive()) {
                type = "video";
            }

            ApiServices.getExtraApi()
                    .likeLive(article.getId(), type, article.get__ref())
                    .enqueue(new NetCallback<LivePraiseInfo>() {
                        @Override
                        protected void onSuccessCallback(@NonNull Call<LivePraiseInfo> call,
                                                         @NonNull Response<LivePraiseInfo> response) {
                            LivePraiseInfo livePraiseInfo = response.body();
                            if (livePraiseInfo != null && livePraiseInfo.getData() != null) {
                                String likeNumber = livePraiseInfo.getData().getLikes();
                                // The new count is stored on the praised article even if it is no
                                // longer shown, so rebinding it later displays the updated value.
                                praisedArticle.setLike(likeNumber);
                                // Visible counts belong to whichever article is current, so they
                                // are only updated when it is still the praised one.
                                if (praisedArticle != RecommendLiveHeaderView.this.article) {
                                    return;
                                }
                                if (coverView != null) {
                                    coverView.setPraiseTotal(likeNumber);
                                    mPraiseCountTxt.setText(likeNumber);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Released only when autoPlay on a phone, matching the start in onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoPlay && !AppUtils2.isTablet() && playerManager != null) {
            playerManager.release();
        }
    }

    /**
     * pauseAudio only records position and state and posts the stop event; it does not call
     * audioPlayer itself.
     */
    @Override
    public void onError() {
        if (hasAudio) {
            pauseAudio(audioPlayer.getPosition());
        }
    }

    @Override
    public void onPause() {
        if (hasAudio) {
            pauseAudio(audioPlayer.getPosition());
        }
    }

    /**
     * Position 0 makes the next play start from the beginning.
     */
    @Override
    public void onPlayerEnd() {
        if (hasAudio) {
            pauseAudio(0);
        }
    }

    public void setChangeScreenListener(ScreenChangeListener listener) {
        this.changeScreenListener = listener;
    }

    /**
     * Always makes this view visible; a valid module shows the live root, otherwise only the
     * search view.
     */
    @SuppressLint("SetTextI18n")
    public void setData(RecommendLiveList.TopModule module) {
        setVisibility(VISIBLE);
        if (module != null && module.isValid()) {
            mSearchView.setVisibility(GONE);
            mRootView.setVisibility(VISIBLE);

            topModule = module;

            mediaPlayerView.setOnStateChangedListener(this);
            mViewPager.bindData(mediaPlayerView, topModule.getCarousel(), 0);

            // Switch time comes in seconds, e.g. 5 becomes 5000 ms; zero or negative leaves the
            // pager's interval untouched.
            int intervalTime = topModule.getCarousel_switch_time() * 1000;
            if (intervalTime > 0) {
                mViewPager.setIntervalTime(intervalTime);
            }
            if (autoPlay) {
                mViewPager.setAutoPlay(true);
            }

            mViewPager.setOnPagerSelectedListener(new VideoViewPager.OnPagerSelectedListener() {
                @Override
                public void onPagerSelected(Article article) {

                    String previousArticleId = RecommendLiveHeaderView.this.article != null ?
                            RecommendLiveHeaderView.this.article.getId() : null;
                    // Rebinds only when the selected id is non-empty and differs from the current
                    // one, so reselecting the same page does not restart playback.
                    if (article != null && !TextUtils.isEmpty(article.getId()) && !article.getId()
                            .equals(previousArticleId)) {
                        bindArticle(article);
                    }
                }
            });

            mtvTitle.setText(FormatUtils.nullToEmpty(module.getCarousel_title()));
            mIvHot.loadImageResource(FormatUtils.nullToEmpty(module.getIcon_url()), R.drawable.ic_live_hot_bg);
            // Each entry becomes a coloured "n." prefix, the name and a newline, e.g. first entry
            // "A" gives "1.A\n" in mTvHot1. The return for the fourth entry ends setData, which is
            // safe only because the loop is its last statement.
            if (ListUtils.size(module.getTop_live_list().getRanking_list()) > 0) {
                for (int i = 0; i < module.getTop_live_list().getRanking_list().size(); i++) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    String prefix = (i + 1) + ".";
                    builder.append(prefix).setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)), 0,
                            prefix.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(module.getTop_live_list().getRanking_list().get(i).getName());
                    builder.append("\n");
                    if (i == 0) {
                        mTvHot1.setText(builder);
                    } else if (i == 1) {
                        mTvHot2.setText(builder);
                    } else if (i == 2) {
                        mTvHot3.setText(builder);
                    } else {
                        // only the first three entries are shown
                        return;
                    }
                }
            }
        } else {
            mRootView.setVisibility(GONE);
            mSearchView.setVisibility(VISIBLE);
        }
    }

    /**
     * Mirrors player start and pause onto the carousel pager.
     */
    @Override
    public void onPlayStarted() {
        if (mViewPager != null) {
            mViewPager.onResume();
        }
    }

    @Override
    public void onPlayPaused() {
        if (mViewPager != null) {
            mViewPager.onPause();
        }
    }

    public void setOnLiveTitleThemeChangedListener(IndexListener listener) {
        this.titleThemeListener = listener;
    }

    /**
     * bindArticle calls this with false before swapping audio, while hasAudio still describes the
     * previous article, so that article's audio is stopped.
     */
    @Override
    public void onToggle(boolean toggle) {
        if (hasAudio) {
            setAudioPlaying(toggle);
        }
    }

    @Override
    public void onUpdatePlayerUI(Audio audio) {

    }

    /**
     * Starting posts OperationResultEvent(true) before playing from audioPosition; stopping pauses
     * the player without posting an event or saving the position.
     */
    private void setAudioPlaying(boolean isPlaying) {
        if (isPlaying) {
            audioPlaying = true;
            EventBus.getDefault().post(new OperationResultEvent(true, "RecommendLiveHeaderView"));
            audioPlayer.play(audio, audioPosition);
        } else {
            audioPlaying = false;
            audioPlayer.pause();
        }
    }

    /**
     * Posts OperationResultEvent(false) so other listeners on the event bus learn this header's
     * audio stopped.
     */
    private void pauseAudio(long position) {
        audioPlaying = false;
        audioPosition = position;
        EventBus.getDefault().post(new OperationResultEvent(false, "RecommendLiveHeaderView"));
    }

    /**
     * ButterKnife.bind must run first: mPraiseAnim and mClHot are used below and would still be
     * null otherwise. The cover view is attached to the player's full-screen side and reports taps
     * back here.
     */
    private void initView2(Context context) {
        this.context = context;
        ButterKnife.bind(this, inflate(context, R.layout.item_recommend_header_live, this));

        mediaPlayerView = new MediaPlayerView(context);
        playerManager = new MediaPlayerManager(context, mediaPlayerView);
        playerManager.setAudioTag("RecommendLiveHeaderView");
        mediaPlayerView.setShareEnabled(false, true);

        coverView = new LiveCoverView(context);
        mediaPlayerView.setFullScreenRightCoverView(coverView);
        coverView.setOnCoverViewClickListener(this);
        mediaPlayerView.setOnMediaShareClickListener(this::shareArticle);
        mediaPlayerView.setIMediaPlayerChangeScreenListener(this);
        mPraiseAnim.addAnimatorListener(this);
        // The hot-list block logs a tracking event, with a fixed "source" property, before opening
        // LiveHotActivity.
        mClHot.setOnClickListener(v -> {
            Properties properties = new Properties();
            properties.put("source", "首页");
            AnalyticsManager.trackEvent("yyn_video_hot_list_click", properties);
            LiveHotActivity.startIntent(context);
        });
    }

    /**
     * Stores the article, stops old audio, applies colours and texts, rebuilds cover and audio
     * source, then starts playback. The colour falls back to default_bg_6 when bg_color cannot be
     * parsed.
     */
    private void bindArticle(Article article) {
        int defaultColor = 0;

        if (article == null) {
            return;
        }

        this.article = article;

        onToggle(false);
        defaultColor = FormatUtils.parseColorOr(article.getBg_color(), getResources().getColor(R.color.default_bg_6));
        if (titleThemeListener != null) {
            titleThemeListener.onIndexSelected(defaultColor);
        }

        mTitleBgAiv.loadImageWithColor(article.getBg_image(), new ColorDrawable(defaultColor));

        mTitleTxt.setText(article.getTitle());
        mSubTitleTxt.setText(article.getContent());
        // Subtitle is hidden when the content is empty so it takes no space.
        mSubTitleTxt.setVisibility(TextUtils.isEmpty(article.getContent()) ? GONE : VISIBLE);
        mPlayCountTxt.setText(article.getAudience());
        mPraiseCountTxt.setText(article.getLike());

        VideoDetail.AudiosBean audio = new VideoDetail.AudiosBean(article.getAudios());

        coverView.bindData(article.getTitle(), article.getContent(), audio, article.getImages(), article.getLike());

        mPraiseAnim.setVisibility(GONE);

        setAudioSource(audio);
        startPlayback();

        // The listener reads the current article at click time, so it always opens the most
        // recently bound one.
        mFocusTitleRootLlt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Article current = RecommendLiveHeaderView.this.article;
                if (current != null) {
                    Properties properties = new Properties();
                    properties.setProperty("title", current.getTitle());
                    AnalyticsManager.trackEvent("yyn_live_cikeyunnan_banner_click_count", properties);
                    BroadcastNavigator.startBroadcastDetail(context, current.getId(), current.getItemType());
                }
            }
        });
        playerManager.setMuted(true);
        startPlayback();
    }

    /**
     * Position resets to 0 for every new source; the media player is told it is not the audio
     * source when a separate track exists, and the audio-play listener is registered only then.
     */
    private void setAudioSource(VideoDetail.AudiosBean audioBundle) {
        audioPosition = 0;
        if (audioBundle != null && !TextUtils.isEmpty(audioBundle.getRes_url())) {
            hasAudio = true;
            audio.setId("audio");
            audio.setUrl(audioBundle.getRes_url());
            audio.setName(audioBundle.getName());
            audio.setDuration(audioBundle.getDuration());
            audioPlayer.setListener(this);
        } else {
            hasAudio = false;
        }
        mediaPlayerView.setIsMediaPlayerAudio(!hasAudio);
        mediaPlayerView.setOnLiveAudioPlayListener(hasAudio ? this : null);
    }
}
