/*
 * Drives the slow-live detail screen: a 16:9 player above a pull-to-refresh list of comments, with
 * a header, a footer, several slide-in panels and a same-city pager shown only in fullscreen.
 * Arguments packed by newInstance3 are read in onCreateView, and views are built only when they
 * carry a detail. initData hands the article to LiveVideoPresenter, which calls back through the
 * LiveDetailView methods (showVideoDetail, showCommentList, showToast and the comment callbacks).
 * Each callback updates the shared fields article, articleId, dataBean and commentCount. Actions
 * that need a login start LoginHomeActivity with a request code, and onActivityResult repeats the
 * action once the user is logged in. Switching to another article reuses the same views and
 * reloads the detail through the presenter.
 */
package com.bralera.yyn.ui.live;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.rtmp.TXLivePlayer;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.LiveListAdapter;
import com.bralera.yyn.fragment.BaseLazyFragment;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.model.LiveMessage;
import com.bralera.yyn.model.PlayBack;
import com.bralera.yyn.model.RankingLevel;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CommentGoodInfo;
import com.bralera.yyn.network.model.LiveAddRankResponse;
import com.bralera.yyn.network.model.LiveOneSentenceResponse;
import com.bralera.yyn.network.model.LiveUserRankResponse;
import com.bralera.yyn.network.model.LiveVoteRankResponse;
import com.bralera.yyn.network.model.VideoDetail;
import com.bralera.yyn.ui.ImageDetailActivity;
import com.bralera.yyn.ui.ImageListActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.view.CommonListDialog;
import com.bralera.yyn.ui.view.LiveCommentDetailPopupView;
import com.bralera.yyn.ui.view.LiveCommentDetailView;
import com.bralera.yyn.ui.view.LiveCommentDialog;
import com.bralera.yyn.ui.view.LiveCommentListPostFooter;
import com.bralera.yyn.ui.view.LiveCoverView;
import com.bralera.yyn.ui.view.LiveIntroductionPopupView;
import com.bralera.yyn.ui.view.LiveSameCityPopupView;
import com.bralera.yyn.ui.view.LiveScenicPopupView;
import com.bralera.yyn.ui.view.LiveUserRankWeekPopupView;
import com.bralera.yyn.ui.view.LiveVoteDialog;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.RealLiveHeader;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.cycleview.VideoViewPager;
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.AppUtils2;
import com.bralera.yyn.utils.BitmapUtils;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.StoragePathUtil;
import com.bralera.yyn.video.base.FullScreenContentController;
import com.bralera.yyn.video.manager.MediaPlayerManager;
import com.bralera.yyn.video.manager.MediaPlayerView;
import com.bralera.yyn.video.util.MediaPlayerUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import app.listener.ArticleClickListener;
import app.listener.AnimationEndListener;
import app.listener.ToggleListener;
import com.bralera.yyn.video.listener.ScreenChangeListener;
import com.bralera.yyn.video.listener.ShareClickListener;

/**
 * The fragment passes itself as the callback to the adapter, header, cover view, pager, comment
 * dialog and player view, so each interface method below is an entry point from one of those
 * views. The LiveDetailView methods are the ones the presenter calls with loaded or changed data.
 */
public class LiveSlowFragment
        extends BaseLazyFragment
        implements ArticleClickListener,
        VideoViewPager.OnPagerSelectedListener,
        LiveListAdapter.CommentActionListener,
        RealLiveHeader.OnLiveHeaderClickListener,
        LiveCoverView.OnCoverActionListener,
        LiveCommentDialog.OnCommentSubmitListener,
        ToggleListener,
        LiveDetailView,
        ShareClickListener,
        FullScreenContentController {

    /**
     * Butter Knife fills these bound views in onCreateView and clears them in onDestroyView, so
     * they are usable only between those two calls.
     */
    @BindView(R.id.fragment_slow_root_view)
    RelativeLayout mContentView;
    @BindView(R.id.fragment_slow_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.fragment_slow_media_player)
    MediaPlayerView mMediaPlayerView;
    @BindView(R.id.fragment_slow_loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.fragment_slow_recycler_view)
    PullRefreshRecyclerView mRecyclerView;
    @BindView(R.id.fragment_slow_comment_holder)
    LiveCommentDetailPopupView mCommentDetailPopView;
    @BindView(R.id.fragment_slow_introduction_holder)
    LiveIntroductionPopupView mIntroductionPopView;
    @BindView(R.id.fragment_slow_same_city_holder)
    LiveSameCityPopupView mLiveSameCityPopView;
    @BindView(R.id.fragment_slow_scenic_holder)
    LiveScenicPopupView mLiveScenicPopupView;
    @BindView(R.id.fragment_slow_user_rank_holder)
    LiveUserRankWeekPopupView mLiveUserRankWeekPopupView;
    @BindView(R.id.fragment_slow_comment_list_post_footer)
    LiveCommentListPostFooter mCommentFooterView;

    private Unbinder unbinder;
    /**
     * The activity's android.R.id.content root. attachFullScreenView and detachFullScreenView use
     * it to lay the same-city pager and the loading view over the fullscreen player.
     */
    private ViewGroup container;
    /**
     * Created in initView and only given a parent between attachFullScreenView and
     * detachFullScreenView.
     */
    private VideoViewPager videoPager;
    private LiveCoverView coverView;
    private RealLiveHeader liveHeader;
    private LinearLayout emptyFooterLayout;

    /**
     * Created in initView, so it stays null when the arguments lack a detail; onResume, onPause
     * and onDestroyView check for null because of this.
     */
    private MediaPlayerManager playerController;
    private LiveListAdapter adapter;

    /**
     * Built with this fragment as its view, so every result it loads comes back through the
     * LiveDetailView methods of this class.
     */
    private LiveVideoPresenter presenter = new LiveVideoPresenter(this);
    /**
     * coverLayoutParams fills the content root with the pager. loadingLayoutParams does the same
     * for the loading view, shifted down by 50dp.
     */
    private FrameLayout.LayoutParams coverLayoutParams;
    private FrameLayout.LayoutParams loadingLayoutParams;
    private RelativeLayout.LayoutParams fullScreenLoadingParams;
    private LinearLayoutManager layoutManager;

    /**
     * Created once per fragment and shown again on each use; commentDialog keeps the coral and
     * reply ids from its last setArgs call until the next one.
     */
    private LiveCommentDialog commentDialog = LiveCommentDialog.newInstance();
    private LoadingDialog loadingDialog = LoadingDialog.newInstance(true);
    private LiveVoteDialog voteResultDialog = LiveVoteDialog.Companion.newInstance();

    private Article article;
    /**
     * Starts as the parcelable argument and is replaced by each successful showVideoDetail,
     * including after switchArticle.
     */
    private VideoDetail.DataBean dataBean;
    /**
     * Set from the server total in showCommentList, then kept in step locally: +1 on each posted
     * comment and -1 (not below 0) on each delete. updateEmptyFooter and the footer's scroll
     * target both read it.
     */
    private int commentCount;
    /**
     * The comment last tapped, liked or opened, plus the like animation and count views belonging
     * to it. These must be set before a like request, because updateCommentGoodState and
     * onActivityResult work on whatever is stored here.
     */
    private Comment selectedComment;
    private TextView selectedCommentText;
    private LottieAnimationView selectedCommentAnim;

    /**
     * articleId and itemType identify the article shown. The retry handler and switchArticle pass
     * them with scenicId to presenter.loadVideoDetail.
     */
    private String articleId;
    private String itemType;
    private String refSource;
    private String scenicId;

    /**
     * Start of the current viewing span. onPause turns the time since then into seconds for
     * tracking, and switchArticle resets it.
     */
    private long resumeTime;

    private ScreenChangeListener screenChangeListener;

    /**
     * True until the first comment page arrives; decides whether showVideoDetail or showCommentList
     * starts playback.
     */
    private boolean firstLoad = true;
    /**
     * True after a detail has been shown and false after a load error. detachFullScreenView uses
     * it to decide whether the title bar comes back.
     */
    private boolean dataLoaded = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the arguments hold no detail, only the inflated layout is returned, with no views
        // built, no listeners set and no data loaded.
        View rootView = inflater.inflate(R.layout.fragment_live_slow_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initArgument();
        // initView must run before initListener, because initListener uses playerController,
        // liveHeader, videoPager and adapter, which initView creates. initData runs last because
        // showVideoDetail needs all of them.
        if (isActivityEnable() && dataBean != null && dataBean.getDetail() != null) {
            initView();
            initListener();
            initData();
        }
        return rootView;
    }

    private void initArgument() {
        refSource = BundleExtraUtils.getStringOrEmpty(getArguments(), "ref");
        scenicId = BundleExtraUtils.getStringOrEmpty(getArguments(), "scenic_id");
        // The parcelable stored by newInstance3 under "data"; it decides whether onCreateView
        // builds anything.
        dataBean = (VideoDetail.DataBean) BundleExtraUtils.getParcelable(getArguments(), "data");
    }

    private void initData() {
        // The presenter needs the article before showVideoDetail asks it for the first page of
        // comments.
        presenter.setArticle(dataBean.getDetail());
        showVideoDetail(dataBean);
    }

    private void initListener() {
        mTitleBar.setBackClickListener(mActivity);
        playerController.setAudioTag("LiveSlowFragment");
        // On phones, the player is released before a screen-mode change and the stream is set up
        // again afterwards; on tablets it keeps playing. The optional outer listener is told in
        // both cases, after the fragment has done its own work.
        mMediaPlayerView.setIMediaPlayerChangeScreenListener(new ScreenChangeListener() {
            @Override
            public void onAfterChangeScreen(boolean isFullScreen) {
                if (isActivityEnable() && !AppUtils2.isTablet()) {
                    if (article != null) {
                        playLiveStream();
                    }
                }
                if (screenChangeListener != null) {
                    screenChangeListener.onAfterChangeScreen(isFullScreen);
                }
            }

            @Override
            public void onBeforeChangeScreen(boolean isFullScreen) {
                if (isActivityEnable() && !AppUtils2.isTablet()) {
                    if (article != null) {
                        playerController.release();
                    }
                }
                if (screenChangeListener != null) {
                    screenChangeListener.onBeforeChangeScreen(isFullScreen);
                }
            }
        });
        mMediaPlayerView.setOnMediaShareClickListener(this);
        commentDialog.setOnCommentSubmitListener(this);
        liveHeader.setOnLiveHeaderClickedListener(this);
        videoPager.setOnPagerSelectedListener(this);
        adapter.setListener(this);
        mLiveSameCityPopView.setOnLiveSameCityItemClickListener(this);

        // Retry reloads with articleId and itemType, which the last showVideoDetail or
        // switchArticle set. The list stays hidden until the presenter reports back.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                showLoading();
                presenter.loadVideoDetail(articleId, itemType, scenicId);
            }
        });
        mCommentFooterView.setOnCommentPostFooterViewListerner(new LiveCommentListPostFooter.OnFooterActionListener() {

            @Override
            public void onTotalClick() {
                // Scrolls past the header: to position 1 when commentCount is above 0, otherwise
                // to position 2.
                if (isActivityEnable()) {
                    if (commentCount > 0) {
                        layoutManager.scrollToPosition(1);
                    } else {
                        layoutManager.scrollToPosition(2);
                    }
                }
            }

            @Override
            public void onPraiseClick() {
                if (isActivityEnable()) {
                    onCoverPraiseClick();
                }
            }

            @Override
            public void onCommentClick() {
                if (isActivityEnable()) {
                    if (article != null) {
                        // The coral id is set with a null reply id, which makes a top-level
                        // comment. Setting it before the login check lets request code 2 in
                        // onActivityResult show the dialog with these arguments already in place.
                        commentDialog.setArgs(article.getCoral_id(), null);
                        if (LoginManager.getInstance().isLogin()) {
                            commentDialog.show(getFragmentManager(), "");
                        } else {
                            LoginHomeActivity.startIntent(LiveSlowFragment.this, 2);
                        }
                    }
                }
                // Reported on every footer comment tap, whether or not the dialog opened.
                CodeUtil.reportLiveEvent(article, "yyn_live_detail_comment_click");
            }

            @Override
            public void onShareClick(Article article) {
                // The article passed in is ignored; share always uses this fragment's current
                // article.
                share(ShareManager.SHARE_TYPE.SHARE_TYPE_ALL, false);
            }
        });
        mRecyclerView.setOnClickFootViewListener(new FootViewClickListener() {
            @Override
            public void onClickFootView() {
                // Tapping the list's foot view asks the presenter for the next page of comments,
                // which arrives in showMoreCommentList.
                presenter.loadComments(false);
            }
        });
        mCommentDetailPopView.setOnLiveCommentDetailClickListerner(new LiveCommentDetailView.OnPostFooterClickListener() {

            @Override
            public void onPostCommentClick(String coral, String replyId) {
                if (isActivityEnable()) {
                    // The reply target is stored before the login check so that request code 3 can
                    // show the dialog with the same arguments after login.
                    commentDialog.setArgs(coral, replyId);
                    if (LoginManager.getInstance().isLogin()) {
                        commentDialog.show(getFragmentManager(), "");
                    } else {
                        LoginHomeActivity.startIntent(LiveSlowFragment.this, 3);
                    }
                }
            }

            @Override
            public void onGoodClick(Comment comment, LottieAnimationView commentgood, TextView praiseCount) {
                if (isActivityEnable()) {
                    // This path also stores the count text view, so updateCommentGoodState can
                    // update the number shown in the popup. Request code 1 repeats this like with
                    // the flag set to false.
                    selectedComment = comment;
                    selectedCommentText = praiseCount;
                    selectedCommentAnim = commentgood;

                    if (LoginManager.getInstance().isLogin()) {
                        presenter.likeComment(selectedComment, false);
                    } else {
                        LoginHomeActivity.startIntent(LiveSlowFragment.this, 1);
                    }
                }
            }
        });
    }

    private void initView() {
        container = mActivity.findViewById(android.R.id.content);

        videoPager = new VideoViewPager(mActivity);
        // Wraps the bound player view; the fragment sends every play, pause, mute and snapshot
        // request through this manager.
        playerController = new MediaPlayerManager(mActivity, mMediaPlayerView);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMediaPlayerView.getLayoutParams();
        // Forces a 16:9 player across the full screen width using integer math, e.g. width 1080
        // gives height 1080 * 9 / 16 = 607.
        params.width = PhoneInfoManager.INSTANCE.getScreenWidthPx();
        params.height = PhoneInfoManager.INSTANCE.getScreenWidthPx() * 9 / 16;
        mMediaPlayerView.setLayoutParams(params);
        mMediaPlayerView.setShareEnabled(true, true);

        layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LiveListAdapter(mActivity);
        mRecyclerView.setAdapter(adapter);

        // The header layout holds a real-live header and an event header; this screen uses the
        // first and hides the second.
        View headerView = View.inflate(mActivity, R.layout.layout_live_header, null);
        liveHeader = headerView.findViewById(R.id.layout_live_real_header);
        View eventHeader = headerView.findViewById(R.id.layout_live_event_header);
        eventHeader.setVisibility(View.GONE);
        mRecyclerView.addHeaderView(headerView);

        View footerView = View.inflate(mActivity, R.layout.layout_live_footer, null);
        // The empty-state footer starts hidden; updateEmptyFooter shows it once the comment count
        // is known to be 0.
        emptyFooterLayout = footerView.findViewById(R.id.layout_live_footer_empty_llt);
        mRecyclerView.addFooterView(footerView);
        emptyFooterLayout.setVisibility(View.GONE);

        // The cover view is handed to the player in showVideoDetail as the panel on the right of
        // the fullscreen player, and it reports taps back through OnCoverActionListener.
        coverView = new LiveCoverView(mActivity);
        coverLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Keeps the 50dp strip at the top of the fullscreen overlay free of the loading view.
        loadingLayoutParams.topMargin = (int) DisplayUtil.dpToPixelsFloat(50.0f);
        fullScreenLoadingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inline, the loading view sits below the title bar; detachFullScreenView re-adds it with
        // these params.
        fullScreenLoadingParams.addRule(RelativeLayout.BELOW, mTitleBar.getId());
    }

    @Override
    public void showVideoDetail(VideoDetail.DataBean dataBean) {
        // A null bean or one with no detail is ignored, so the previous article stays on screen.
        if (isActivityEnable()) {
            if (dataBean != null && dataBean.getDetail() != null) {
                this.dataBean = dataBean;
                dataLoaded = true;
                // The article, its id and its type all come from the new bean; the retry handler
                // and onPagerSelected compare against these values.
                article = this.dataBean.getDetail();
                articleId = article.getId();
                itemType = article.getItemType();
                liveHeader.setData(article, this.dataBean, articleId);
                // The vote handlers are set again on each load, but they read the article field
                // when clicked, so they always act on the article shown at that moment.
                mLiveScenicPopupView.setOnVoteClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the user is not logged in, request code 6 makes onActivityResult
                        // cast the vote after login.
                        if (isActivityEnable() && !LoginManager.getInstance().isLogin()) {
                            LoginHomeActivity.startIntent(LiveSlowFragment.this, 6);
                        } else {
                            voteScenic(article.getId());
                        }
                    }
                });
                voteResultDialog.setOnCheckRankClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳到用户积分排行榜
                        loadUserRankWeek(article.getId());
                    }
                });
                voteResultDialog.setOnShareToVoteClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //分享给朋友拉票
                        share(ShareManager.SHARE_TYPE.SHARE_TYPE_ALL, false);
                    }
                });
                coverView.bindData(article.getTitle(), article.getContent(), this.dataBean.getAudios(), this.dataBean.getImages(), article.getLike());
                coverView.setOnCoverViewClickListener(this);
                mMediaPlayerView.setFullScreenRightCoverView(coverView);
                mMediaPlayerView.setWeatherData(article.getWeather());
                // Hands the bean's message list to the player view for display.
                applyLiveMessage(dataBean.getMessag_list());
                // Asks for the first page of comments; showCommentList receives it and, on the
                // first load, starts playback.
                presenter.loadComments(true);
                // Each new detail starts muted.
                playerController.setMuted(true);
                // When the bean has a valid audio track, the player is told it is not the audio
                // source and this fragment receives the play toggles through onToggle. Otherwise
                // the player keeps the audio role and no listener is set.
                boolean hasAudio = this.dataBean.getAudios() != null && this.dataBean.getAudios().isValid();
                mMediaPlayerView.setIsMediaPlayerAudio(!hasAudio);
                mMediaPlayerView.setOnLiveAudioPlayListener(hasAudio ? this : null);

                // The fullscreen pager and fling guide are turned on only when there are same-city
                // items. With a null controller the player has no same-city content to attach.
                // getSame_city must not be null here.
                if (dataBean.getSame_city().size() > 0) {
                    mMediaPlayerView.setShowFlingGuide(CodeUtil.isFlingVideoShown());
                    mMediaPlayerView.setFullScreenContentController(this);
                } else {
                    mMediaPlayerView.setShowFlingGuide(false);
                    mMediaPlayerView.setFullScreenContentController(null);
                }

                // Skipped on the first load; showCommentList starts playback once the comments
                // arrive.
                if (!firstLoad) {
                    playLiveStream();
                    CodeUtil.trackLiveDetailPlayTime(article);
                }
            }
        }
    }

    @Override
    public void showMoreCommentList(@NonNull List<Comment> commentList, boolean isLoadAll) {
        if (isActivityEnable()) {
            // The next page is appended to the current list. Load-more stays enabled while
            // isLoadAll is false.
            adapter.addDataList(commentList);
            adapter.notifyDataSetChanged();
            mRecyclerView.setLoadMoreState(!isLoadAll, !isLoadAll, false);
        }
    }

    @Override
    public void showCommentList(@NonNull List<Comment> list, int commentCount, boolean isLoadAll) {
        // Does nothing before a detail has set article, because the panels below are filled from
        // it.
        if (isActivityEnable() && article != null) {
            mLoadingView.hide();
            // Hides the title bar and shows the list, since the player area takes its place once
            // content is shown.
            mTitleBar.setVisibility(View.GONE);

            mRecyclerView.setVisibility(View.VISIBLE);
            mCommentFooterView.setVisibility(View.VISIBLE);

            // The first detail delays playback until this first page of comments arrives. Later
            // details start playback directly in showVideoDetail.
            if (firstLoad) {
                firstLoad = false;
                playLiveStream();
                CodeUtil.trackLiveDetailPlayTime(article);
            }

            // The total count from the server replaces the local count; adds and deletes later
            // adjust it by one.
            this.commentCount = commentCount;
            adapter.setTotalCount(commentCount);
            adapter.addDataList(list);
            adapter.notifyDataSetChanged();
            // Scrolls back to the top so the header and a new article's first comments are in
            // view.
            layoutManager.scrollToPosition(0);

            mIntroductionPopView.setData(article);
            mLiveSameCityPopView.setData(dataBean.getSame_city(), articleId);
            mCommentFooterView.bindData(article, article.getLike(), commentCount);
            mRecyclerView.setLoadMoreState(!isLoadAll, !isLoadAll, false);
            updateEmptyFooter();
        }
    }

    @Override
    public void showVideoDetailError() {
        if (isActivityEnable()) {
            // Marks the detail as not loaded, so detachFullScreenView restores the title bar over
            // the error view.
            dataLoaded = false;
            mRecyclerView.setVisibility(View.GONE);
            mCommentFooterView.setVisibility(View.GONE);
            mLoadingView.showNetworkError();
        }
    }

    @Override
    public void showVideoDetailResponse(Response<VideoDetail> response) {
        if (isActivityEnable()) {
            dataLoaded = false;
            mRecyclerView.setVisibility(View.GONE);
            mCommentFooterView.setVisibility(View.GONE);
            // The second argument to showResponseError is false only when the body's error code is
            // 40701; every other response, including one with no body, passes true.
            boolean isContentAuthError = response != null && response.body() != null && response.body().getErrorcode() == 40701;
            mLoadingView.showResponseError(response, !isContentAuthError);
        }
    }

    @Override
    @SuppressLint("LogNotTimber")
    public void onPagerSelected(Article article) {
        // Choosing the article already shown does nothing; any other article goes through
        // switchArticle.
        if (isActivityEnable() && article != null && !article.getId().equals(articleId)) {
            switchArticle(article);
        }
    }

    @Override
    public void onArticleClick(View v, Article article, int pos) {
        if (isActivityEnable() && article != null) {
            // A list tap on the current article only shows a toast instead of reloading it.
            if (!article.getId().equals(articleId)) {
                switchArticle(article);
            } else {
                TipsToast.INSTANCE.show(R.string.live_item_has_selected);
            }
        }
    }

    @Override
    public void onPlayBackClick(int position, PlayBack playBack) {
        // Edits the current article in place. Status 1 with play_url marks a live item and status
        // 2 with idle_playurl marks a recorded one, and playLiveStream then picks the URL by that
        // status.
        article.setPic(playBack.getCover_url());
        if (playBack.isLive()) {
            article.setPlay_url(playBack.getPlayUrl());
            article.setStatus(1);

            // Live items use the same audio rule as showVideoDetail; recorded items always let the
            // player handle audio and drop the toggle listener.
            boolean isLiveAudio = dataBean.getAudios() != null && dataBean.getAudios().isValid();
            mMediaPlayerView.setIsMediaPlayerAudio(!isLiveAudio);
            mMediaPlayerView.setOnLiveAudioPlayListener(isLiveAudio ? this : null);
        } else {
            article.setIdle_playurl(playBack.getPlayUrl());
            article.setStatus(2);
            mMediaPlayerView.setIsMediaPlayerAudio(true);
            mMediaPlayerView.setOnLiveAudioPlayListener(null);
        }
        playLiveStream();
    }

    @Override
    public void onImageClick(int position, Image image) {
        // Opens the image viewer at the tapped position, passing the whole image list and its
        // size.
        if (isActivityEnable() && dataBean != null && dataBean.getImages().size() > 0) {
            ImageDetailActivity.startIntent(mActivity, dataBean.getImages(), position, dataBean.getImages().size());
        }
    }

    @Override
    public void onRankingClick(RankingLevel rankingLevel) {
        // Loads the scenic vote ranking for the current article and shows it in the scenic panel.
        loadScenicVoteRank(article.getId());
    }

    @Override
    public void onToLiveShown() {
        if (isActivityEnable() && article != null) {
            // Opens the image list screen for the current article, titled with the live_image
            // string.
            ImageListActivity.startIntent(mActivity, getString(R.string.live_image), article.getId());
        }
    }

    @Override
    public void onIntroMoreClick() {
        if (isActivityEnable()) {
            mIntroductionPopView.show();
        }
    }

    @Override
    public void onMoreClick() {
        if (isActivityEnable()) {
            mLiveSameCityPopView.show(articleId);
        }
    }

    @Override
    public void hideCommentInput() {
        if (isActivityEnable()) {
            // Switches the list's load-more footer state when the comment input is hidden.
            mRecyclerView.setLoadMoreState(false, true, true);
        }
    }

    @Override
    public void onVoteClick(RankingLevel rankingLevel) {
        // Same login rule as the scenic panel's vote button: request code 6 votes after login.
        if (isActivityEnable() && !LoginManager.getInstance().isLogin()) {
            LoginHomeActivity.startIntent(LiveSlowFragment.this, 6);
        } else {
            voteScenic(article.getId());
        }
    }

    @Override
    public void attachFullScreenView(ViewGroup controller) {
        // All of these must be set up; the guard fails when onCreateView skipped initView or
        // before any detail has loaded.
        if (isActivityEnable() && dataBean != null && article != null && container != null && controller != null && videoPager != null) {
            // A view can have only one parent, so the pager is taken out of any previous parent
            // before it is added to the content root.
            if (videoPager.getParent() != null) {
                ((ViewGroup) videoPager.getParent()).removeView(videoPager);
            }
            container.addView(videoPager, coverLayoutParams);

            // Fills the pager with the same-city items and links it to the player's fullscreen
            // controller.
            videoPager.bindData(controller, dataBean.getSame_city(), 1);

            // The loading view moves from the layout into the activity content root, with a
            // transparent background and a 50dp top margin, so it sits over the fullscreen player.
            // detachFullScreenView moves it back.
            if (mLoadingView.getParent() != null) {
                ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
            }
            mTitleBar.setVisibility(View.GONE);
            mLoadingView.setBackgroundColor(Color.TRANSPARENT);
            MediaPlayerUtils.enableFullscreen(mActivity);
            container.addView(mLoadingView, loadingLayoutParams);
        }
    }

    @Override
    public void detachFullScreenView(ViewGroup controller) {
        if (isActivityEnable() && dataBean != null && article != null && container != null && controller != null && videoPager != null) {
            // Takes the controller view out of the pager before the pager is cleared and removed
            // from the content root.
            if (controller.getParent() != null) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            container.removeView(videoPager);
            videoPager.clear();

            if (mLoadingView.getParent() != null) {
                ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
            }
            // Puts the loading view back in the fragment layout with an opaque background, placed
            // below the title bar by fullScreenLoadingParams.
            mLoadingView.setBackgroundColor(Color.WHITE);
            MediaPlayerUtils.disableFullscreen(mActivity);
            mContentView.addView(mLoadingView, fullScreenLoadingParams);
            // The title bar comes back only when no detail is loaded, so it stays over a loading
            // or error view but not over content.
            mTitleBar.setVisibility(dataLoaded ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The same-city pager is in the content root only between attach and detach.
     */
    @Override
    public boolean isFullScreenAttached() {
        return container != null && videoPager != null && videoPager.getParent() == container;
    }

    @Override
    public void addReplyComment(String coral, Comment replyComment) {
        if (isActivityEnable()) {
            if (article == null || replyComment == null) {
                TipsToast.INSTANCE.show(R.string.live_comment_post_fail);
            } else {
                replyComment.setCoral_id(coral);
                // Adds the comment to the list, then raises the count, e.g. 0 to 1, which swaps
                // the empty footer for the load-more footer.
                adapter.addComment(replyComment);

                commentCount++;
                updateEmptyFooter();

                adapter.setTotalCount(commentCount);
                adapter.notifyDataSetChanged();
                // Scrolls to the first comment so the new one is visible.
                layoutManager.scrollToPosition(1);

                mCommentFooterView.setCommentCount(commentCount);

                TipsToast.INSTANCE.show(R.string.live_comment_post_success);
                // The draft is cleared only after a successful post, so a failed post keeps the
                // user's text.
                commentDialog.removeDraft();
            }
        }
    }

    @Override
    public void removeComment(Comment comment) {
        if (isActivityEnable()) {
            // The success branch runs only when the adapter really removed the comment.
            if (comment == null || !adapter.removeComment(comment)) {
                TipsToast.INSTANCE.show(R.string.live_comment_delete_fail);
            } else {
                TipsToast.INSTANCE.show(R.string.live_comment_delete_success);
                // Lowers the count by one but never below zero, e.g. 1 gives 0, which shows the
                // empty footer, and 0 stays 0.
                commentCount = Math.max(0, commentCount - 1);
                updateEmptyFooter();
                adapter.setTotalCount(commentCount);
                adapter.notifyDataSetChanged();
                mCommentFooterView.setCommentCount(commentCount);
            }
        }
    }

    @Override
    public void updateReplyComment(String replyId, Comment replyComment) {
        if (isActivityEnable()) {

            // Handles a posted reply: the detail popup shows the returned comment and the parent's
            // reply count goes up.
            if (replyComment == null) {
                TipsToast.INSTANCE.show(R.string.live_comment_reply_fail);
            } else {
                mCommentDetailPopView.bindComment(replyComment);
                increaseReplyCount(replyId);
                TipsToast.INSTANCE.show(R.string.live_comment_reply_success);
                commentDialog.removeDraft();
            }

        }
    }

    @Override
    public void onSubmit(String value, String crawlerId, String replyId, boolean isReply) {
        if (isActivityEnable()) {

            // Replies go to replyComment with the dialog's coral and reply ids; top-level comments
            // go to sendComment under the current article's id.
            if (isReply) {
                presenter.replyComment(value, crawlerId, replyId, getFragmentManager());
            } else {
                presenter.sendComment(article.getId(), value, replyId, null, getFragmentManager());
            }
        }
    }

    @Override
    public void onItemClick2(Comment comment) {
        if (isActivityEnable()) {
            // Opens the comment detail popup and sets its like state from is_up, where 1 counts as
            // liked.
            if (comment != null) {
                selectedComment = comment;
                mCommentDetailPopView.showComment(selectedComment);
                mCommentDetailPopView.setCommentGoodBoolean(selectedComment.getIs_up() == 1);
            }
        }
    }

    @Override
    public void updateCommentGoodState(CommentGoodInfo.InnerData data, boolean stopIntermediateAnimation) {
        if (isActivityEnable()) {
            // Requires a stored comment and animation view, so the like must have started from one
            // of the onGoodClick handlers.
            if (data != null && selectedComment != null && selectedCommentAnim != null) {
                // Copies the server's like count into the comment and marks it liked before the
                // animation plays.
                selectedComment.setUp(data.getUp());
                selectedComment.setIs_up(1);
                final LottieAnimationView animView = selectedCommentAnim;
                selectedCommentAnim.playAnimation();
                // The list refreshes only after the animation ends, so the row keeps the animation
                // until then. The end listener removes itself, so likes do not pile listeners up.
                selectedCommentAnim.addAnimatorListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animView.removeAnimatorListener(this);
                        adapter.notifyDataSetChanged();
                    }
                });
                // When stopIntermediateAnimation is false and a count view was stored, the popup's
                // number and like state change right away instead of waiting for the list refresh.
                if (!stopIntermediateAnimation) {
                    if (selectedCommentText != null) {
                        selectedCommentText.setText(getString(R.string.live_praise_count, data.getUp()));
                        mCommentDetailPopView.setCommentGoodBoolean(true);
                    }
                }

            }
        }
    }

    @Override
    public void onCoverPraiseClick() {
        if (isActivityEnable()) {
            // The new praise total comes back through showToast, which updates the article, the
            // cover view and the footer.
            presenter.praiseLive(refSource);
            CodeUtil.reportLiveEvent(article, "yyn_live_detail_praise_click");
        }
    }

    @Override
    public void showToast(String praiseCount) {
        if (isActivityEnable()) {

            // Stores the new praise count on the article and shows it on the cover view and the
            // footer; a null count changes nothing.
            if (article != null && praiseCount != null) {
                article.setLike(praiseCount);
                if (coverView != null) {
                    coverView.setPraiseTotal(praiseCount);
                }
                if (mCommentFooterView != null) {
                    mCommentFooterView.setPraiseCount(praiseCount);
                }
            }
        }
    }

    @Override
    public void onGoodClick(Comment comment, LottieAnimationView commentgood, ImageView goodStorage, TextView praiseCount) {
        // Likes from the list store no count view; the list shows the new number when the
        // animation ends and the adapter refreshes. Request code 0 repeats this like after login.
        if (isActivityEnable() && comment != null) {
            selectedComment = comment;
            selectedCommentAnim = commentgood;

            if (LoginManager.getInstance().isLogin()) {
                presenter.likeComment(selectedComment, true);
            } else {
                LoginHomeActivity.startIntent(this, 0);
            }
        }
    }

    @Override
    public void onMoreClick(final Comment comment) {
        // The menu always has one item: delete for the comment's owner, complain for anyone else.
        // The chosen index is therefore always 0.
        if (isActivityEnable() && comment != null) {
            ArrayList<String> strings = new ArrayList<>();
            if (CodeUtil.isCommentOwner(comment)) {
                strings.add(getString(R.string.live_comment_delete));
            } else {
                strings.add(getString(R.string.live_comment_complain));
            }

            CommonListDialog dialog = CommonListDialog.createWithData(strings);
            dialog.setItemListener(new CommonListDialog.ItemClickListener() {
                @Override
                public void onItemSelected(int index, String data) {
                    handleCommentMenuAction(comment, index);
                }
            });
            dialog.show(getFragmentManager(), "");
        }
    }


    @Override
    public void onCoverAudioClick() {
        // Asks for the opposite of the header's current audio state.
        if (isActivityEnable()) {
            if (liveHeader != null) {
                onToggle(!liveHeader.isAudioPlaying());
            }
        }
    }

    @Override
    public void onToggle(boolean on) {
        // Only the header's playing indicator changes here; the audio itself is handled by the
        // views that call this listener.
        if (isActivityEnable() && article != null) {
            if (on) {
                showHeaderPlaying();
            } else {
                hideHeaderPlaying();
            }
        }
    }

    private void handleCommentMenuAction(Comment comment, int menuIndex) {
        if (isActivityEnable() && comment != null) {
            selectedComment = comment;
            // Owners delete their comment at once. Other users need a login before the complaint
            // screen opens, and request code 4 opens it after login.
            if (CodeUtil.isCommentOwner(comment) && menuIndex == 0) {
                presenter.deleteComment(comment, getFragmentManager());
            } else {
                if (LoginManager.getInstance().isLogin()) {
                    LiveComplaintActivity.startIntent(mActivity, selectedComment);
                } else {
                    LoginHomeActivity.startIntent(this, 4);
                }
            }
        }
    }

    private void increaseReplyCount(String replyId) {
        // Runs only when the stored comment is the one replied to. The reply count is kept as a
        // string, so it is parsed, raised and written back, e.g. "7" becomes "8".
        if (selectedComment != null && selectedComment.getId().equals(replyId)) {
            int count = FormatUtils.parseIntOrZero(selectedComment.getRepnum());
            count++;
            selectedComment.setRepnum(count + "");
            adapter.notifyDataSetChanged();
        }
    }

    private void updateEmptyFooter() {
        // Zero or fewer comments shows the empty layout instead of the load-more footer; any
        // positive count does the reverse.
        if (commentCount <= 0) {
            mRecyclerView.setLoadMoreFooterViewVisibility(false);
            emptyFooterLayout.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setLoadMoreFooterViewVisibility(true);
            emptyFooterLayout.setVisibility(View.GONE);
        }
    }

    private void playLiveStream() {
        if (isActivityEnable() && article != null) {
            // Status 1 plays play_url on a loop, with the fullscreen flag taken from isNight. Any
            // other status plays idle_playurl with no looping setup.
            if (article.getStatus() == 1) {
                playerController.setLooping(true);
                playerController.setFullScreen(article.isNight());
                playerController.setUp(article.getPlay_url(), true, article.getTitle(), article.getPic(), true, true, true);
            } else {
                playerController.setUp(article.getIdle_playurl(), false, article.getTitle(), article.getPic(), true, true, true);
            }
        }
    }

    private void playIdleStream() {
        // Uses the same URL choice as playLiveStream but passes false for the last two setUp flags
        // and does not call setFullScreen. switchArticle uses it while the new detail loads.
        if (isActivityEnable() && article != null) {
            if (article.getStatus() == 1) {
                playerController.setLooping(true);
                playerController.setUp(article.getPlay_url(), true, article.getTitle(), article.getPic(), true, false, false);
            } else {
                playerController.setUp(article.getIdle_playurl(), false, article.getTitle(), article.getPic(), true, false, false);
            }
        }
    }

    private void showHeaderPlaying() {
        // Shows or hides the header's audio-playing indicator; does nothing before an article is
        // set or if the header was never built.
        if (isActivityEnable() && article != null) {
            if (liveHeader != null) {
                liveHeader.setAudioPlaying(true);
            }
        }
    }

    private void hideHeaderPlaying() {
        if (isActivityEnable() && article != null) {
            if (liveHeader != null) {
                liveHeader.setAudioPlaying(false);
            }
        }
    }

    /**
     * The host can register here to receive the player's screen-mode changes after this fragment
     * has handled them.
     */
    public void setScreenChangeListener(ScreenChangeListener screenChangeListener) {
        this.screenChangeListener = screenChangeListener;
    }

    /**
     * The keys must match initArgument. When data is null or has no detail, the fragment shows
     * only its empty layout.
     */
    public static LiveSlowFragment newInstance3(VideoDetail.DataBean data, String scenicId, String refSource) {
        LiveSlowFragment fragment = new LiveSlowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ref", refSource);
        bundle.putString("scenic_id", scenicId);
        bundle.putParcelable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the viewing span that onPause turns into seconds.
        resumeTime = System.currentTimeMillis();
        if (playerController != null) {
            playerController.enableOrientationListener();
        }
        // Playback is stopped, not started, when the fragment resumes with an article loaded.
        if (article != null && playerController != null) {
            playerController.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerController != null) {
            playerController.disableOrientationListener();
        }
        if (article != null && playerController != null) {
            // Integer division turns milliseconds into whole seconds, e.g. 125400 ms gives "125".
            String duration = "" + (System.currentTimeMillis() - resumeTime) / 1000;
            CodeUtil.trackPlayEvent(article, duration, refSource);
            playerController.pause();
            hideHeaderPlaying();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released and the header audio stopped before the bound views are cleared.
        if (playerController != null) {
            playerController.unregisterAudioEvents();
            playerController.release();
        }
        if (article != null && liveHeader != null) {
            liveHeader.stopAudio();
        }
        ShareManager.getInstance().dismissDialog();
        CodeUtil.trackLivePlayTime(article);
        // Unbinding clears the bound view fields, so it comes after everything that uses them.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when the press was taken here and true when the host should go on.
        // Fullscreen playback returns false with no action. Otherwise the first open panel, in
        // order comment detail, same-city, introduction, is closed, so each press closes at most
        // one.
        if (playerController != null && playerController.isFullScreenPlaying()) {
            return false;
        }
        if (mCommentDetailPopView != null && mCommentDetailPopView.isContentShown()) {
            mCommentDetailPopView.hidePopup();
            return false;
        }
        if (mLiveSameCityPopView != null && mLiveSameCityPopView.isContentShown()) {
            mLiveSameCityPopView.hide();
            return false;
        }
        if (mIntroductionPopView != null && mIntroductionPopView.isExpanded()) {
            mIntroductionPopView.hide();
            return false;
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the cover view's dialogs, the comment dialog and the share dialog when the
        // configuration changes.
        if (isActivityEnable()) {
            if (coverView != null) {
                coverView.dismissDialogs();
            }
            commentDialog.dismiss();
            ShareManager.getInstance().dismissDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the login screen returned RESULT_OK and the user is now logged in.
        if (resultCode != Activity.RESULT_OK || !LoginManager.getInstance().isLogin() || !isActivityEnable()) {
            return;
        }
        // request codes are the ones passed to LoginHomeActivity.startIntent
        switch (requestCode) {
            // Each code repeats the action that asked for login: 0 list like, 1 popup like, 2
            // footer comment dialog, 3 reply dialog, 4 complaint, 5 collect-only share, 6 vote.
            case 4: {
                LiveComplaintActivity.startIntent(mActivity, selectedComment);
                break;
            }
            case 3: {
                commentDialog.show(getFragmentManager(), "");
                break;
            }
            case 1: {
                presenter.likeComment(selectedComment, false);
                break;
            }
            case 0: {
                presenter.likeComment(selectedComment, true);
                break;
            }
            case 2: {
                commentDialog.show(getFragmentManager(), "");
                break;
            }
            case 6: {
                voteScenic(article.getId());
                break;
            }
            case 5: {
                share(ShareManager.SHARE_TYPE.SHARE_TYPE_ONLY_COLLECT, false);
                break;
            }
            default: {
                break;
            }
        }
    }


    @Override
    public void onShareButtonClicked(boolean isLandscape) {
        // Share from the player's own button keeps the player's orientation so the share sheet
        // matches it.
        share(ShareManager.SHARE_TYPE.SHARE_TYPE_ALL, isLandscape);
    }

    private void share(final ShareManager.SHARE_TYPE type, boolean isLandscape) {
        // Needs the article's share data; without it nothing opens.
        if (isActivityEnable() && article != null && article.getShare() != null) {

            ShareManager.ShareItemClickListener listener = new ShareManager.ShareItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    if (isActivityEnable()) {
                        // When an item is chosen while logged out, the login screen opens with
                        // request code 5, which afterwards reopens a collect-only share.
                        if (!LoginManager.getInstance().isLogin()) {
                            LoginHomeActivity.startIntent(LiveSlowFragment.this, 5);
                        }
                    }
                }
            };
            CollectManager.CollectCallback collectCallback = new CollectManager.CollectCallback() {
                @Override
                public void success() {
                    if (isActivityEnable()) {
                        if (article != null) {
                            // On success the collected flag is flipped on the shared article
                            // object.
                            article.setIs_collect(!article.isIs_collect());
                        }
                    }
                }

                @Override
                public void failure() {

                }
            };
            ShareManager.ShareItemClickListener cutImgListener = new ShareManager.ShareItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    // The snapshot is taken from the running player, so this works only while a
                    // stream is set up.
                    playerController.takeSnapshot(new TXLivePlayer.ITXSnapshotListener() {
                        @Override
                        public void onSnapshot(Bitmap bmp) {
                            if (isActivityEnable()) {
                                if (bmp != null && !bmp.isRecycled()) {
                                    if (article != null && article.getShare() != null) {
                                        try {
                                            // The file name is the current time in milliseconds
                                            // plus .jpg, joined directly to the cache path, and
                                            // the postcard opens only if the bitmap was saved.
                                            String path = StoragePathUtil.getCachePath();
                                            String fileName = System.currentTimeMillis() + ".jpg";
                                            String postcardPath = path + fileName;
                                            boolean success = BitmapUtils.saveBitmap(bmp, postcardPath);
                                            if (success) {
                                                shareLivePostcard(postcardPath);
                                            }
                                        } catch (Exception e) {
                                            debug.log.ErrorLogger.error(e);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            };
            CodeUtil.shareArticle(mActivity, article, isLandscape, type, listener, collectCallback, cutImgListener);
        }
    }

    private void shareLivePostcard(final String imagePath) {
        // The loading dialog opens before the request and closes in onBeforeCallback.
        loadingDialog.show(mActivity.getSupportFragmentManager(), "");
        ApiServices.getExtraApi().getLiveOneSentence().enqueue(new NetCallback<LiveOneSentenceResponse>() {
            @Override
            protected void onBeforeCallback() {
                super.onBeforeCallback();
                loadingDialog.dismiss();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<LiveOneSentenceResponse> call, @Nullable Response<LiveOneSentenceResponse> response) {
                super.onFailureCallback(call, response);
                if (!isActivityEnable()) {
                    return;
                }
                // Shows the server's message when the body has one, otherwise the generic postcard
                // failure text.
                if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                } else {
                    TipsToast.INSTANCE.show(getString(R.string.share_live_postcard_fail));
                }
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<LiveOneSentenceResponse> call, @NonNull Response<LiveOneSentenceResponse> response) {
                super.onSuccessCallback(call, response);
                if (!isActivityEnable()) {
                    return;
                }
                if (response.body() == null || response.body().getData() == null) {
                    TipsToast.INSTANCE.show(getString(R.string.share_live_postcard_fail));
                    return;
                }
                if (getContext() != null) {
                    // Opens the postcard screen with the article title, its mini-program QR code,
                    // the saved snapshot path and the sentence text from the server.
                    LivePostcardShareActivity.startIntent(getContext(), article.getTitle(), article.getShare().getWxapp_qrcode(), imagePath, response.body().getData().getText());
                }
            }
        });
    }

    private void switchArticle(Article newArticle) {
        if (newArticle != null) {
            // The old article's play time is tracked before the switch, and a new span starts for
            // the incoming one.
            resumeTime = System.currentTimeMillis();
            CodeUtil.trackLivePlayTime(article);
            CodeUtil.trackLiveDetailPlayTime(newArticle);

            article = newArticle;
            articleId = newArticle.getId();
            itemType = article.getItemType();

            playerController.setMuted(true);
            hideHeaderPlaying();
            // The incoming article plays muted from its list data while its full detail loads.
            // showVideoDetail then replaces the stream, because firstLoad is already false by
            // then.
            playIdleStream();
            hideCommentDetailPopup();
            showLoading();
            // The presenter gets the new article before the load, so the comments it requests
            // afterwards belong to it.
            presenter.setArticle(article);
            presenter.loadVideoDetail(articleId, itemType, scenicId);
            CodeUtil.reportArticleTitle(article, "yyn_live_detail_same_city_item_click");
        }
    }

    private void hideCommentDetailPopup() {
        if (mCommentDetailPopView != null && mCommentDetailPopView.isContentShown()) {
            mCommentDetailPopView.hidePopup();
        }
    }

    private void loadScenicVoteRank(String id) {
        loadingDialog.show(mActivity.getSupportFragmentManager(), "");
        // On success the scenic ranking fills its panel. An open user-rank panel is hidden first,
        // so only one ranking panel shows at a time.
        ApiServices.getExtraApi().getLiveRank(id).enqueue(new NetCallback<LiveVoteRankResponse>() {
            @Override
            protected void onBeforeCallback() {
                super.onBeforeCallback();
                loadingDialog.dismiss();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<LiveVoteRankResponse> call, @Nullable Response<LiveVoteRankResponse> response) {
                super.onFailureCallback(call, response);
                if (!isActivityEnable()) {
                    return;
                }
                TipsToast.INSTANCE.show(getContext().getString(R.string.loading_view_server_exception));
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<LiveVoteRankResponse> call, @NonNull Response<LiveVoteRankResponse> response) {
                super.onSuccessCallback(call, response);
                Thread.currentThread().getName();
                if (!isActivityEnable()) {
                    return;
                }
                if (response.body() == null || response.body().getData() == null) {
                    TipsToast.INSTANCE.show(getContext().getString(R.string.loading_view_server_exception));
                    return;
                }
                LiveVoteRankResponse.DataBean data = response.body().getData();
                mLiveScenicPopupView.setData(data);
                if (mLiveUserRankWeekPopupView.isExpanded()) {
                    mLiveUserRankWeekPopupView.startHideAnimation();
                }
                mLiveScenicPopupView.show();
            }
        });
    }

    private void loadUserRankWeek(String id) {
        loadingDialog.show(mActivity.getSupportFragmentManager(), "");
        // On success the vote-result dialog and the scenic panel are closed before the weekly user
        // ranking opens.
        ApiServices.getExtraApi().getUserRank(id).enqueue(new NetCallback<LiveUserRankResponse>() {
            @Override
            protected void onBeforeCallback() {
                super.onBeforeCallback();
                loadingDialog.dismiss();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<LiveUserRankResponse> call, @Nullable Response<LiveUserRankResponse> response) {
                super.onFailureCallback(call, response);
                if (!isActivityEnable()) {
                    return;
                }
                TipsToast.INSTANCE.show(getContext().getString(R.string.loading_view_server_exception));
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<LiveUserRankResponse> call, @NonNull Response<LiveUserRankResponse> response) {
                super.onSuccessCallback(call, response);
                Thread.currentThread().getName();
                if (!isActivityEnable()) {
                    return;
                }
                if (response.body() == null || response.body().getData() == null) {
                    TipsToast.INSTANCE.show(getContext().getString(R.string.loading_view_server_exception));
                    return;
                }
                LiveUserRankResponse.DataBean data = response.body().getData();
                //先将之前dialog关掉
                voteResultDialog.dismissAllowingStateLoss();
                if (mLiveScenicPopupView.isContentShown()) {
                    mLiveScenicPopupView.hide();
                }
                mLiveUserRankWeekPopupView.setData(data);
                mLiveUserRankWeekPopupView.show();
            }
        });
    }

    private void voteScenic(String id) {
        loadingDialog.show(mActivity.getSupportFragmentManager(), "");
        // Casts a vote for the given article id; both outcomes are shown in voteResultDialog.
        ApiServices.getExtraApi().addLiveRank(id).enqueue(new NetCallback<LiveAddRankResponse>() {
            @Override
            protected void onBeforeCallback() {
                super.onBeforeCallback();
                loadingDialog.dismiss();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<LiveAddRankResponse> call, @Nullable Response<LiveAddRankResponse> response) {
                super.onFailureCallback(call, response);
                if (!isActivityEnable()) {
                    return;
                }
                // 20004: already voted
                if (response != null && response.body() != null && response.body().getErrorcode() == 20004) {
                    voteResultDialog.setContent(getString(R.string.live_voted), "");
                    voteResultDialog.show(getFragmentManager(), "");
                } else {
                    TipsToast.INSTANCE.show(getContext().getString(R.string.loading_view_server_exception));
                }
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<LiveAddRankResponse> call, @NonNull Response<LiveAddRankResponse> response) {
                super.onSuccessCallback(call, response);
                Thread.currentThread().getName();
                if (!isActivityEnable()) {
                    return;
                }
                if (response.body() == null || response.body().getData() == null) {
                    TipsToast.INSTANCE.show(getContext().getString(R.string.loading_view_server_exception));
                    return;
                }
                // A current ranking of "0" shows the first-vote text. Any other value is put into
                // the rank line, e.g. "3" fills live_vote_rank with "3".
                if (response.body().getData().getCurrent_ranking().equals("0")) {
                    voteResultDialog.setContent(getString(R.string.live_vote_first), "");
                } else {
                    voteResultDialog.setContent(getString(R.string.live_vote_succes), getContext().getString(R.string.live_vote_rank, response.body().getData().getCurrent_ranking()));
                }

                voteResultDialog.show(getFragmentManager(), "");
            }
        });
    }

    private void applyLiveMessage(LiveMessage liveMessag_list) {
        // Passes the message list to the player view.
        mMediaPlayerView.setLiveMessageData(liveMessag_list);
    }

    private void showLoading() {
        if (isActivityEnable()) {
            // The title bar shows over the loading view only outside fullscreen; the list and
            // comment footer stay hidden until showCommentList.
            mTitleBar.setVisibility(mMediaPlayerView.isFullScreen() ? View.GONE : View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mCommentFooterView.setVisibility(View.GONE);
            mLoadingView.showLoading();
        }
    }
}
