/*
 * Runs the detail screen for one video item: a player sized to the screen width at 16:9, and below
 * it a pull-refresh list of a header, same-city recommendations and paged comments, plus a comment
 * panel and a bottom post footer. Startup goes readIntentExtras, loadVideoDetail, then
 * MESSAGE_LOAD_VIDEO_DETAIL, loadComments and MESSAGE_INIT_EVENT_LIVE, which on the first pass
 * picks the current article, starts playback and builds the list. Network callbacks do not touch
 * views directly but post codes to messageHandler, whose handleMessage performs the view updates.
 * While a video plays, a MESSAGE_POLL_VIDEO_STATUS message a minute later fetches the status, and
 * the apply methods either reopen the player with a new URL or schedule the next poll. Fields such
 * as commentCoralId, commentId, replyContent and selectedComment carry the context of a like,
 * comment or reply across the login and post screens, which return through onActivityResult
 * request codes.
 */
package com.bralera.yyn.ui;

import com.bralera.yyn.network.ApiServices;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.LiveListAdapter;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.model.LiveDetailItem;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareModelFromSever;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.CommentGoodInfo;
import com.bralera.yyn.network.model.CommentInfo;
import com.bralera.yyn.network.model.CommentListInfo;
import com.bralera.yyn.network.model.LiveRemindStatus;
import com.bralera.yyn.network.model.VideoDetail;
import com.bralera.yyn.network.model.VideoStatus;
import com.bralera.yyn.preference.PreferenceUtils;
import com.bralera.yyn.ui.view.EventLiveHeader;
import com.bralera.yyn.ui.view.LiveCommentDetailView;
import com.bralera.yyn.ui.view.LiveCommentListPostFooter;
import com.bralera.yyn.ui.view.LiveCommentViewHolder;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.RealLiveHeader;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.cycleview.CyclePagerView;
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.AppUtils;
import com.bralera.yyn.utils.ResourceUtils;
import com.bralera.yyn.video.TravelMediaPlayer;
import com.bralera.yyn.video.TravelMediaPlayerController;
import com.bralera.yyn.video.base.AdapterPlaybackListener;
import com.bralera.yyn.video.base.FullScreenContentController;
import com.bralera.yyn.video.base.ITravelMediaPlayerControllerClickListener;
import com.bralera.yyn.video.base.PlayerListener;
import com.bralera.yyn.video.manager.TravelMediaPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import debug.log.ErrorLogger;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Plays three callback roles. CyclePagerView.CyclePagerListener receives onArticleSelected when
 * the full-screen pager changes article. FullScreenContentController lets the player add and
 * remove that pager over the content view for slow live items. The screen-change callbacks
 * (onScreenChangeBegin, onScreenChangeEnd, isFullScreenFlag) are registered on the player for
 * other items on phones, as chosen in the MESSAGE_LOAD_VIDEO_DETAIL case.
 */
public class LiveDetailActivity extends BaseActivity implements CyclePagerView.CyclePagerListener,
        FullScreenContentController, AdapterPlaybackListener {

    /**
     * Codes 1 to 7 drive the load states of the list and the loading view; each is handled in
     * messageHandler, and network callbacks send them instead of changing views themselves.
     */
    private static final int MESSAGE_INIT_EVENT_LIVE = 1;
    private static final int MESSAGE_LOAD_FAILED = 2;
    private static final int MESSAGE_LOAD_EMPTY = 3;
    private static final int MESSAGE_LOAD_ERROR = 4;
    private static final int MESSAGE_LOAD_START = 5;
    private static final int MESSAGE_LOAD_MORE_SUCCESS = 6;
    private static final int MESSAGE_LOAD_MORE_FAILED = 7;

    /**
     * Status polling codes. The literal 258 passed to sendEmptyMessageDelayed further down has the
     * same value as MESSAGE_POLL_VIDEO_STATUS, so those calls also schedule a poll.
     */
    private static final int MESSAGE_POLL_VIDEO_STATUS = 258;
    private static final int MESSAGE_VIDEO_STATUS_POLLED = 257;
    private static final int MESSAGE_LOAD_VIDEO_DETAIL = 259;

    /**
     * Delay between status polls in milliseconds, 60000 being one minute; the literal 60000L used
     * next to 258 elsewhere has the same value.
     */
    private static final long VIDEO_STATUS_POLL_INTERVAL = 60000L;

    /**
     * Request code for the login screen started before collecting; a RESULT_OK under it reopens
     * the collect-only share. Other flows use the literal codes 0 to 3, all dispatched in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_LOGIN_TO_COLLECT = 20002;

    /**
     * Bound by ButterKnife.bind in onCreate, so these are null before that call and initViews must
     * run after it.
     */
    @BindView(R.id.activity_live_detail_comment_list_post_footer) LiveCommentListPostFooter mLiveCommentListPostFooter;
    @BindView(R.id.activity_live_detail_comment_list) PullRefreshRecyclerView mRecyclerView;
    @BindView(R.id.activity_live_detail_live_loading_view) LoadingView mLoadingView;
    @BindView(R.id.activity_live_detail_media_player) TravelMediaPlayer mTravelMediaPlayer;
    @BindView(R.id.activity_live_detail_comment_view_holder) LiveCommentViewHolder mLiveCommentViewHolder;

    /**
     * contentView is the window's android.R.id.content container; floatPlayerView is the pager
     * added to it while a slow live item is shown full screen.
     */
    private ViewGroup contentView;
    private CyclePagerView floatPlayerView;

    private LinearLayoutManager layoutManager;
    private EventLiveHeader eventLiveHeader;
    private RealLiveHeader realLiveHeader;
    private LinearLayout footerEmptyLayout;
    private LiveListAdapter liveListAdapter;
    private TravelMediaPlayerController playerController;
    private LoadingDialog loadingDialog;

    /**
     * Request parameters for loadVideoDetail. They start from the launch intent and are
     * overwritten when another article is chosen; pollVideoStatus and subscribeReminder also set
     * videoId from currentArticle.
     */
    private String videoId;
    private String scenicId;
    private String itemType;
    /**
     * Auto-play preference, read once in readIntentExtras with default 0; any non-zero value makes
     * isAutoPlayAllowed return true.
     */
    private int videoAutoMode;
    /**
     * When true, updateHeader shows the event header and playCurrent uses playLive; when false,
     * the real-live header and playVod. It is copied from currentArticle.isEventLive() on first
     * load and on list clicks, and forced false on pager selection.
     */
    private boolean eventLive = false;
    private Article currentArticle;
    /**
     * detailItems is the list rebuilt by refreshDetailList from recommendArticles and comments;
     * moreComments holds only the latest page from loadMoreComments and is replaced on each page.
     */
    private List<LiveDetailItem> detailItems = new ArrayList<>();
    private List<Article> recommendArticles = new ArrayList<>();
    private List<Comment> comments = new ArrayList<>();
    private List<Comment> moreComments = new ArrayList<>();
    /**
     * Comment whose like, reply count or detail panel is in progress. likeComment,
     * applyLikeLocally and incrementReplyCount change it in place and rely on an adapter refresh
     * to redraw its row.
     */
    private Comment selectedComment;
    private LottieAnimationView likeAnimView;
    private TextView likeCountView;
    private int likeCount;
    /**
     * Context for the pending remote action: commentCoralId and commentId name the target of a
     * like or reply, replyContent the posted text. They live in fields so the action can resume in
     * onActivityResult after a login or post screen returns.
     */
    private String commentCoralId;
    private String commentId;
    private String replyContent;

    /**
     * True when the last comment page reported hasnext 0; the handler then puts the load-more
     * footer in its finished state.
     */
    private boolean noMoreComments = false;
    private int commentTotal;
    /**
     * Only the first MESSAGE_INIT_EVENT_LIVE picks the current article and starts playback; later
     * passes only rebuild the list, because list clicks and pager selection start playback
     * themselves.
     */
    private boolean firstLoad = true;
    /**
     * Latest poll result, written in pollVideoStatus's callback and read by applyLiveStatus or
     * applyVodStatus when MESSAGE_VIDEO_STATUS_POLLED is handled.
     */
    private VideoStatus.InnerData videoStatusData;
    /**
     * Start of the current viewing span; trackPlayEvent reports the seconds since it, and it is
     * reset on resume and on every article change.
     */
    private long enterTime;
    /**
     * currentArticleId is the article being shown, playedArticleId the one matched from the launch
     * videoId. isAutoPlayAllowed treats a difference between them as the user having picked
     * another article.
     */
    private String currentArticleId;
    private String playedArticleId;
    /**
     * True while the idle URL plays instead of the live one; onPlayResume then puts the player
     * back into idle mode.
     */
    private boolean idlePlaying = false;
    /**
     * Paging cursor from the last comment page: null before the first page and reset by
     * loadComments. loadMoreComments refuses to run while it is null or empty.
     */
    private String lastCommentCursor = null;
    /**
     * Player size is the screen width at 16:9 with integer division, so a 1080 px wide screen
     * gives 1080 * 9 / 16 = 607 px.
     */
    private int screenWidth = PhoneInfoManager.INSTANCE.getScreenWidthPx();
    private int videoHeight = screenWidth * 9 / 16;
    /**
     * Set while the comment or reply post screen is open, so onPause and onResume leave the player
     * and play tracking alone. Cleared when that screen returns, whether with OK or cancelled.
     */
    private boolean awaitingResult = false;
    /**
     * Target and flag for the two-step scroll in scrollToPosition: when the target starts below
     * the screen, the scroll listener aligns it to the top on the next onScrolled and clears the
     * flag.
     */
    private int scrollTargetPosition;
    private boolean scrollPending;
    /**
     * Icon whose selected state mirrors the collect state. It starts as the footer's share icon,
     * is replaced by the icon passed to onCollectClick, and is toggled by the collect callback
     * built in share.
     */
    private AppCompatImageView shareIconView;
    /**
     * True between addFullScreenView and removeFullScreenView; returned by isFullScreenAttached.
     */
    private boolean floatVisible = false;

    /**
     * Last full-screen state reported by the screen-change callbacks for items that are not slow
     * live; returned by isFullScreenFlag.
     */
    private boolean fullScreenFlag = false;
    /**
     * Match-parent params reused each time the pager is added to contentView.
     */
    private FrameLayout.LayoutParams floatLayoutParams;
    /**
     * Single dispatcher for UI work. Every network callback and the poll timer post codes here;
     * handleMessage switches on message.what and returns true, marking each message handled.
     */
    private WeakHandler messageHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MESSAGE_INIT_EVENT_LIVE:
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);

                    // The detail request can succeed with a null detail when recommendations
                    // exist, so an empty Article is created to give the calls below an object.
                    if (currentArticle == null) {
                        currentArticle = new Article();
                    }

                    if (firstLoad) {  // For first loading, process header and playable selection
                        eventLive = currentArticle.isEventLive();

                        // Order matters: eventLive must be set before playCurrent branches on it,
                        // and matchCurrentArticle gives currentArticleId and playedArticleId the
                        // same id, so on launch isAutoPlayAllowed depends only on the preference
                        // and Wi-Fi.
                        matchCurrentArticle();
                        playCurrent();
                        updateHeader();
                        adjustLoadingLayout();

                        firstLoad = false;
                    }
                    // Runs on every pass, so a reload after a list click rebuilds recommendations
                    // and comments for the new article and scrolls back to the top.
                    refreshDetailList();
                    mLiveCommentListPostFooter.setArticle(currentArticle, commentTotal);
                    layoutManager.scrollToPosition(0);
                    // With no comments the load-more footer is hidden and the empty layout shown;
                    // otherwise the footer state follows noMoreComments from the first page.
                    if (commentTotal == 0) {
                        mRecyclerView.setLoadMoreFooterViewVisibility(false);
                        footerEmptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadMoreFooterViewVisibility(true);
                        footerEmptyLayout.setVisibility(View.GONE);
                        if (noMoreComments) {
                            mRecyclerView.setLoadMoreState(false, false, false);
                        } else {
                            mRecyclerView.setLoadMoreState(true, true, false);
                        }
                    }
                    break;
                case MESSAGE_LOAD_MORE_SUCCESS:
                    // Appends only the page just fetched into moreComments, leaving existing rows
                    // as they are, then sets the footer for the next page.
                    liveListAdapter.addItems(buildMoreCommentItems());
                    liveListAdapter.notifyDataSetChanged();
                    if (noMoreComments) {
                        mRecyclerView.setLoadMoreState(false, false, false);
                    } else {
                        mRecyclerView.setLoadMoreState(true, true, false);
                    }
                    break;
                case MESSAGE_LOAD_MORE_FAILED:
                    // Puts the footer in its failed state; clicking the footer calls
                    // loadMoreComments again.
                    mRecyclerView.setLoadMoreState(false, true, true);
                    break;
                case MESSAGE_LOAD_FAILED:
                    mRecyclerView.setVisibility(View.GONE);
                    // obj holds the failed Response when the message comes from onResponseError or
                    // onHttpError; a message sent with sendEmptyMessage leaves it null.
                    Response response = (Response) message.obj;
                    mLoadingView.showResponseError(response);
                    break;
                case MESSAGE_LOAD_EMPTY:
                    mRecyclerView.setVisibility(View.GONE);
                    // Reached when the detail request returned neither a detail nor any
                    // recommendation.
                    mLoadingView.showNoData("暂无数据");
                    break;
                case MESSAGE_LOAD_ERROR:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNetworkError();
                    break;
                case MESSAGE_LOAD_START:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showLoading();
                    break;
                case MESSAGE_VIDEO_STATUS_POLLED:
                    onStatusPolled();
                    break;
                case MESSAGE_POLL_VIDEO_STATUS:
                    // Drops any other queued poll first, so two scheduled polls cannot start two
                    // requests at once.
                    messageHandler.removeMessages(MESSAGE_POLL_VIDEO_STATUS);
                    pollVideoStatus();
                    break;
                case MESSAGE_LOAD_VIDEO_DETAIL:
                    // Same null handling as the init case, since onArticleSelected also sends this
                    // message.
                    if (currentArticle == null) {
                        currentArticle = new Article();
                    }

                    // Slow live items use the full-screen pager, so the player gets this activity
                    // as its content controller, and the fling guide shows unless the stored flag
                    // (default true) is false. Other items register the screen-change callbacks on
                    // phones; tablets register neither.
                    if (currentArticle.isSlowLive()) {
                        boolean showFlingGuide = PreferenceUtils.getBoolean("sp_common_system", "key_video_fling_is_show", true);
                        playerController.setShowFlingGuide(showFlingGuide);
                        mTravelMediaPlayer.setFullScreenContentController(LiveDetailActivity.this);
                    } else {
                        if (!AppUtils.isTablet()) {
                            mTravelMediaPlayer.setIMediaPlayerChangeScreenListener(LiveDetailActivity.this);
                        }
                    }

                    // Comments load last; each outcome of that request posts
                    // MESSAGE_INIT_EVENT_LIVE, which shows the list.
                    loadComments();
                    break;
            }
            return true;
        }
    });

    /**
     * Starts this activity with the ids as extras. It does nothing when the context, video id or
     * type is null, so a launch through here reaches readIntentExtras with both required extras;
     * scenicId may be null.
     */
    public static void startLive(Context context, String videoId, String scenicId, String itemType) {
        if (context == null || videoId == null || itemType == null) {
            return;
        }

        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("video_id", videoId);
        intent.putExtra("scenic_id", scenicId);
        intent.putExtra("type", itemType);
        context.startActivity(intent);
    }

    public static void startByType(Context context, String videoId, String itemType) {
        startLive(context, videoId, null, itemType);
    }

    /**
     * Launches with the type fixed to monitor, which trackPlayEvent maps to the monitor report
     * type.
     */
    public static void startMonitor(Context context, String scenicId, String videoId) {
        startLive(context, videoId, scenicId, "monitor");
    }

    @Override
    protected boolean shouldHideStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_detail);

        // Views must be bound before initViews reads them, and readIntentExtras runs last because
        // it starts the first load, whose handler messages use the views and listeners set up
        // here.
        ButterKnife.bind(this);

        initViews();

        bindListeners();

        readIntentExtras();
    }

    private void initViews() {
        contentView = (ViewGroup) findViewById(android.R.id.content);

        floatPlayerView = new CyclePagerView(this);

        // Sizes the player from the precomputed width and 16:9 height; the cast expects the
        // player's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTravelMediaPlayer.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = videoHeight;
        mTravelMediaPlayer.setLayoutParams(layoutParams);

        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        liveListAdapter = new LiveListAdapter();
        mRecyclerView.setAdapter(liveListAdapter);

        // One inflated header holds both variants; updateHeader shows exactly one of them.
        View headerView = View.inflate(this, R.layout.layout_live_header, null);
        eventLiveHeader = (EventLiveHeader) headerView.findViewById(R.id.layout_live_event_header);
        realLiveHeader = (RealLiveHeader) headerView.findViewById(R.id.layout_live_real_header);
        mRecyclerView.addHeaderView(headerView);

        View footerView = View.inflate(this, R.layout.layout_live_footer, null);
        footerEmptyLayout = (LinearLayout) footerView.findViewById(R.id.layout_live_footer_empty_llt);
        mRecyclerView.addFooterView(footerView);
        // Hidden until a load finds no comments.
        footerEmptyLayout.setVisibility(View.GONE);

        playerController = new TravelMediaPlayerController(LiveDetailActivity.this);

        loadingDialog = LoadingDialog.newInstance();

        // Default icon for collect state updates until onCollectClick replaces it.
        shareIconView = mLiveCommentListPostFooter.getShareIv();

        floatLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    private void bindListeners() {
        floatPlayerView.setOnPagerSelectedListener(this);

        // The player is initialised before any listener is set on it.
        mTravelMediaPlayer.init();
        liveListAdapter.setOnItemActionListener(new LiveListAdapter.LiveListItemListener() {
            @Override
            public void onArticleClick(View view, Article article, int position) {
                if (article == null) {
                    return;
                }

                // A different article starts a full switch: the old article's play time is
                // reported before enterTime resets, playback and header change at once, and the
                // detail reload shows the loading view. Since firstLoad is already false, that
                // reload does not restart playback. Clicking the current article only shows a
                // toast.
                if (!article.getId().equals(currentArticleId)) {
                    trackPlayEvent();
                    enterTime = System.currentTimeMillis();
                    currentArticle = article;
                    eventLive = currentArticle.isEventLive();
                    currentArticleId = article.getId();
                    playCurrent();
                    updateHeader();
                    videoId = article.getId();
                    itemType = article.getItemType();
                    messageHandler.sendEmptyMessage(MESSAGE_LOAD_START);
                    loadVideoDetail();
                } else {
                    TipsToast.INSTANCE.show("您已选中该内容");
                }
            }

            @Override
            public void onLikeClick(Comment comment, LottieAnimationView likeAnim,
                    ImageView likeIcon, TextView likeCountText) {
                if (!NetworkStateManager.INSTANCE.isConnected()) {
                    TipsToast.INSTANCE.show("无法连接到网路，\n请稍后再试");
                    return;
                }

                if (comment == null) {
                    return;
                }

                // The like target is stored before the login check, so the requestCode 0 branch of
                // onActivityResult can finish the same like after login.
                likeAnimView = likeAnim;
                selectedComment = comment;
                commentCoralId = comment.getCoral_id();
                commentId = comment.getId();
                // Logged in: count and animation update at once in likeComment, then the server
                // request goes out; its result does not change the UI.
                if (UserManager.getInstance().isLoggedIn()) {
                    likeComment();
                    likeCommentRemote();
                } else {
                    LoginHomeActivity.startForResult(LiveDetailActivity.this, 0);
                }
            }

            @Override
            public void onCommentClick(Comment comment) {
                showComment(comment);
            }
        });

        mTravelMediaPlayer.setTravelMediaPlayerListener(new PlayerListener() {
            @Override
            public void onPlayStart() {
                // Each play start schedules a status poll a minute later, and pause removes it, so
                // polling only runs while playing.
                messageHandler.sendEmptyMessageDelayed(MESSAGE_POLL_VIDEO_STATUS, VIDEO_STATUS_POLL_INTERVAL);
            }

            @Override
            public void onPlayPause() {
                messageHandler.removeMessages(MESSAGE_POLL_VIDEO_STATUS);
            }

            @Override
            public void onPlayComplete() {

            }

            @Override
            public void onPlayResume() {
                // After a resume the idle stream is put back into idle mode.
                if (idlePlaying) {
                    if (mTravelMediaPlayer != null) {
                        mTravelMediaPlayer.enterIdleMode();
                    }
                }
            }

            @Override
            public void onFullScreenChanged(boolean fullScreen) {
                // Any open share dialog is hidden when the player enters or leaves full screen.
                ShareManager.getInstance().hideShareDialog();
            }
        });

        playerController.setITravelMediaPlayerControllerClickedListerner(new ITravelMediaPlayerControllerClickListener() {
            @Override
            public void onShareClick(boolean fullScreen) {
                // Passes the player's full-screen state through to ShareInfo so the share is built
                // for that mode.
                share(ShareManager.SHARE_TYPE.SHARE_TYPE_ALL, fullScreen);
            }
        });

        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // Retry repeats the whole detail load with the loading view showing.
                messageHandler.sendEmptyMessage(MESSAGE_LOAD_START);
                loadVideoDetail();
            }
        });

        eventLiveHeader.setOnEventLiveReminderTrigeredListener(new EventLiveHeader.ReminderTriggerListener() {
            @Override
            public void onReminderTrigger() {
                onReminderClick();
            }
        });

        mLiveCommentListPostFooter.setOnCommentPostFooterViewListerner(new LiveCommentListPostFooter.CommentPostFooterListener() {
            @Override
            public void onCommentPostClick(Article article) {
                // Marks a post in progress so onPause and onResume skip the player; the 2 matches
                // the requestCode 2 branch of onActivityResult, which reads the posted text.
                if (currentArticle != null) {
                    awaitingResult = true;
                    LiveCommentPostActivity.start(LiveDetailActivity.this, currentArticle.getCoral_id(), null, 2);
                }
            }

            @Override
            public void onScrollToComments() {
                int position;
                // The list header sits at 0, so without recommendations the first comment is at 1.
                // Otherwise the target is the recommendation count plus two; three recommendations
                // give 5. The target is skipped unless it lies below liveListAdapter.getItemCount().
                if (liveListAdapter.getRecommendCount() == 0) {
                    position = 1;
                } else {
                    position = liveListAdapter.getRecommendCount() + 1 + 1;
                }

                if (position >= 0 && position < liveListAdapter.getItemCount()) {
                    scrollToPosition(position);
                }
            }

            @Override
            public void onShareClick(Article article) {
                LiveDetailActivity.this.share(ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, false);
            }

            @Override
            public void onCollectClick(Article article, AppCompatImageView collectionIconView) {
                // The collect icon passed in becomes the one the collect callback toggles.
                shareIconView = collectionIconView;

                if (!UserManager.getInstance().isLoggedIn()) {
                    // Not logged in: login comes first, and a RESULT_OK under
                    // REQUEST_CODE_LOGIN_TO_COLLECT opens the collect-only share.
                    LoginHomeActivity.startForResult(LiveDetailActivity.this, REQUEST_CODE_LOGIN_TO_COLLECT);
                } else {
                    LiveDetailActivity.this.share(ShareManager.SHARE_TYPE.SHARE_TYPE_ONLY_COLLECT, false);
                }
            }
        });

        mRecyclerView.setOnClickFootViewListener(new FootViewClickListener() {
            @Override
            public void onFootClick() {
                loadMoreComments();
            }
        });

        mLiveCommentViewHolder.setLiveCommentPostClikedListerner(new LiveCommentDetailView.LiveCommentPostListener() {
            @Override
            public void onReplyClick(String coralId, String commentId) {
                // Stores the reply target so the requestCode 3 branch of onActivityResult can post
                // the reply, and keeps the player untouched while the post screen is open.
                awaitingResult = true;
                commentCoralId = coralId;
                LiveDetailActivity.this.commentId = commentId;

                // Enter reply page
                LiveCommentPostActivity.start(LiveDetailActivity.this, coralId, commentId, 3);
            }

            @Override
            public void onReplyLikeClick(String coralId, String commentId, int likeCount, LottieAnimationView likeAnim, TextView likeCountText) {
                if (!NetworkStateManager.INSTANCE.isConnected()) {
                    TipsToast.INSTANCE.show("无法连接到网路，\n请稍后再试");
                    return;
                }

                // The panel passes its own count and views, so applyLikeLocally uses likeCount and
                // likeCountView instead of parsing selectedComment; login returns through
                // requestCode 1.
                commentCoralId = coralId;
                LiveDetailActivity.this.commentId = commentId;

                likeAnimView = likeAnim;
                LiveDetailActivity.this.likeCount = likeCount;
                likeCountView = likeCountText;

                if (UserManager.getInstance().isLoggedIn()) {
                    applyLikeLocally();
                    likeCommentRemote();
                } else {
                    LoginHomeActivity.startForResult(LiveDetailActivity.this, 1);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // One-shot alignment: after scrollToPosition started a scroll toward a target
                // below the screen, the first scroll event finds the target's child index from the
                // first visible position, for example target 12 with first visible 9 gives child
                // 3, and scrolls by that child's top offset.
                if (scrollPending) {
                    scrollPending = false;

                    int pos = scrollTargetPosition - layoutManager.findFirstVisibleItemPosition();
                    if (pos >= 0 && pos < recyclerView.getChildCount()) {
                        recyclerView.smoothScrollBy(0, recyclerView.getChildAt(pos).getTop());
                    }
                }
            }
        });
    }

    /**
     * Builds a mini program share from the current article's server share model and hands it to
     * ShareManager with collect data attached. Without a current article or share model nothing is
     * shown, and the collect button in the footer goes through this same path.
     */
    private void share(ShareManager.SHARE_TYPE shareStyle, boolean isFullScreenFlag) {
        if (currentArticle == null) {
            return;
        }

        ShareModelFromSever shareModelFromSever = currentArticle.getShare();
        if (shareModelFromSever != null) {
            ShareInfo shareInfo = new ShareInfo(shareModelFromSever.getUrl(), shareModelFromSever.getPic(), shareModelFromSever.getTitle());
            shareInfo.setShare_content(shareModelFromSever.getContent());

            // Every share from this screen is marked as a mini program, with the id and page taken
            // from the server model.
            shareInfo.setMiniProgram(true);
            shareInfo.setMiniProgramId(shareModelFromSever.getWxapp_id());
            shareInfo.setMiniProgramPath(shareModelFromSever.getPage());
            shareInfo.setFullScreenLiveShare(isFullScreenFlag);

            CollectInfo collectInfo = new CollectInfo();
            collectInfo.setId(currentArticle.getId());
            // Collect state starts from the article; collecting is allowed only when logged in,
            // and tapping an item while logged out opens login under
            // REQUEST_CODE_LOGIN_TO_COLLECT.
            collectInfo.setCurrentFavor(currentArticle.isIs_collect());
            collectInfo.setType("live");
            collectInfo.setAllowCollect(UserManager.getInstance().isLoggedIn());

            collectInfo.setItemClickListener(new ShareManager.ShareItemClickListener() {
                @Override
                public void onShareItemClick(int itemId) {
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginHomeActivity.startForResult(LiveDetailActivity.this, REQUEST_CODE_LOGIN_TO_COLLECT);
                    }
                }
            });

            collectInfo.setCallback(new CollectManager.CollectCallback() {
                @Override
                public void onCollectSuccess() {
                    // Success toggles the local flag and icon: an uncollected article becomes
                    // collected and a collected one uncollected, so the UI follows a request that
                    // flips the state.
                    if (!currentArticle.isIs_collect()) {
                        currentArticle.setIs_collect(true);
                        if (shareIconView != null) {
                            shareIconView.setSelected(true);
                        }
                    } else {
                        if (shareIconView != null) {
                            shareIconView.setSelected(false);
                        }
                        currentArticle.setIs_collect(false);
                    }
                }

                @Override
                public void onCollectFailed() {

                }
            });

            ShareManager.getInstance().share(this, shareInfo, shareStyle, collectInfo, null);
        }
    }

    /**
     * Finishes at once when the type or video id extra is missing. Otherwise it reads the
     * auto-play preference before the first load, since playback on the first init consults it.
     */
    private void readIntentExtras() {
        videoId = getIntent().getStringExtra("video_id");
        scenicId = getIntent().getStringExtra("scenic_id");
        itemType = getIntent().getStringExtra("type");
        if (itemType == null || this.videoId == null) {
            finish();
            return;
        }

        videoAutoMode = PreferenceUtils.getInt("sp_common_system", "video_auto", 0);

        messageHandler.sendEmptyMessage(MESSAGE_LOAD_START);
        loadVideoDetail();
    }

    /**
     * Resumes the action that was waiting on another screen, chosen by request code: 20002
     * collects after login, 0 likes a list comment, 1 likes in the comment panel, 2 posts a
     * comment, 3 posts a reply. Only the post flows clear awaitingResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_LOGIN_TO_COLLECT) {
                share(ShareManager.SHARE_TYPE.SHARE_TYPE_ONLY_COLLECT, false);
            } else if (requestCode == 0) {
                likeComment();
                likeCommentRemote();
            } else if (requestCode == 1) {
                applyLikeLocally();
                likeCommentRemote();
            } else if (requestCode == 2) {
                awaitingResult = false;
                // A result with data comes from the post screen and carries the text. A result
                // without data comes from the login started below, so the coral id and text
                // already stored are posted.
                if (data != null) {
                    commentCoralId = data.getStringExtra("croal_id");
                    replyContent = data.getStringExtra("comment_content");
                    if (UserManager.getInstance().isLoggedIn()) {
                        postComment();
                    } else {
                        LoginHomeActivity.startForResult(LiveDetailActivity.this, 2);
                    }
                } else {
                    postComment();
                }
            } else if (requestCode == 3) {
                awaitingResult = false;
                if (data != null) {
                    commentCoralId = data.getStringExtra("croal_id");
                    replyContent = data.getStringExtra("comment_content");
                    commentId = data.getStringExtra("comment_id");
                    if (UserManager.getInstance().isLoggedIn()) {
                        postReply();
                    } else {
                        LoginHomeActivity.startForResult(LiveDetailActivity.this, 3);
                    }
                } else {
                    postReply();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Cancelling a post screen or its login only clears the flag; nothing is sent.
            if (requestCode == 2 || requestCode == 3) {
                awaitingResult = false;
            }
        }
    }

    private void onReminderClick() {
        subscribeReminder();
    }

    /**
     * Optimistic like for a list comment: the up count string is parsed and increased, so "7"
     * becomes "8", and is_up is set to 1; a count that fails to parse is logged and left as is.
     * The row refresh waits for the animation to end, and the listener removes itself there so
     * repeated likes do not pile up listeners on the same view.
     */
    private void likeComment() {
        try {
            int upCount = Integer.parseInt(selectedComment.getUp());
            selectedComment.setUp("" + (upCount + 1));
            selectedComment.setIs_up(1);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        final LottieAnimationView animView = likeAnimView;
        likeAnimView.playAnimation();
        likeAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animView.removeAnimatorListener(this);
                liveListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Like from the comment panel: the text becomes likeCount + 1 with its suffix, so 4 shows 5,
     * and the panel's like flag is set. The list row changes only when a comment is selected,
     * using the same count.
     */
    private void applyLikeLocally() {
        likeAnimView.playAnimation();
        likeCountView.setText((likeCount + 1) + "赞");
        mLiveCommentViewHolder.setCommentGoodBoolean(true);

        if (selectedComment == null) {
            return;
        }
        selectedComment.setUp("" + (likeCount + 1));
        selectedComment.setIs_up(1);
        liveListAdapter.notifyDataSetChanged();
    }

    /**
     * Shows one header and hands it the current article; callers set eventLive first.
     */
    private void updateHeader() {
        if (eventLive) {
            eventLiveHeader.setVisibility(View.VISIBLE);
            realLiveHeader.setVisibility(View.GONE);

            eventLiveHeader.setArticle(currentArticle);

        } else {
            eventLiveHeader.setVisibility(View.GONE);
            realLiveHeader.setVisibility(View.VISIBLE);

            realLiveHeader.setArticle(currentArticle);
        }
    }

    /**
     * Routes the poll result by the current eventLive; each branch either reopens the player or
     * schedules the next poll.
     */
    private void onStatusPolled() {
        if (eventLive) {
            applyLiveStatus();
        } else {
            applyVodStatus();
        }
    }

    /**
     * Applies a poll to an event live. Status and opstatus are saved to currentArticle first, then
     * a change in opstatus takes precedence: 1 opens the live URL from the poll, 3 loads the
     * record URL from the poll, other values reload the stored play URL and keep polling. With
     * opstatus unchanged at 1, only a status change matters, as in playLive.
     */
    private void applyLiveStatus() {
        String oldOpstatus = currentArticle.getOpstatus();
        int oldVideoStatus = currentArticle.getStatus();
        int newVideoStatus = videoStatusData.getStatus();
        String newOpstatus = videoStatusData.getOpstatus();
        currentArticle.setStatus(newVideoStatus);
        currentArticle.setOpstatus(newOpstatus);
        if (!oldOpstatus.equals(newOpstatus)) {
            switch (newOpstatus) {
                // No poll is scheduled in this case; the next one comes from onPlayStart when
                // playback starts.
                case "1": {
                    // Switched to live
                    idlePlaying = false;
                    eventLiveHeader.setArticle(currentArticle);
                    String playUrl = videoStatusData.getPlay_url();
                    currentArticle.setPlay_url(playUrl);
                    liveListAdapter.notifyDataSetChanged();
                    TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
                    TravelMediaPlayerManager.INSTANCE.openMeidaPlayer(mTravelMediaPlayer, playerController, playUrl,
                            true, currentArticle.getTitle(), currentArticle.getPic(), true, true);
                    break;
                }
                // The record URL is loaded with the init call, the one playLive uses when
                // auto-play is not allowed, and the share icon is hidden; this case schedules no
                // poll.
                case "3": {
                    // Switched to record
                    idlePlaying = false;
                    eventLiveHeader.setArticle(currentArticle);
                    String recordUrl = videoStatusData.getRecord_url();
                    currentArticle.setRecord_url(recordUrl);
                    liveListAdapter.notifyDataSetChanged();
                    TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
                    TravelMediaPlayerManager.INSTANCE.initMediaPlayer(mTravelMediaPlayer, playerController, recordUrl,
                            false, currentArticle.getTitle(), currentArticle.getPic(), true, false, true);
                    playerController.setShareIvVisible(false);
                    break;
                }
                // Covers opstatus 2 and any other value: the stored play URL is reloaded with its
                // last flag false, as playLive does while waiting for the start, and polling
                // continues every minute.
                default: {
                    eventLiveHeader.setArticle(currentArticle);
                    liveListAdapter.notifyDataSetChanged();
                    String playUrl = currentArticle.getPlay_url();
                    TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
                    TravelMediaPlayerManager.INSTANCE.initMediaPlayer(mTravelMediaPlayer, playerController, playUrl, true,
                            currentArticle.getTitle(), currentArticle.getPic(), true, true, false);
                    messageHandler.sendEmptyMessageDelayed(MESSAGE_POLL_VIDEO_STATUS, VIDEO_STATUS_POLL_INTERVAL);
                    break;
                }
            }

        } else if (newOpstatus.equals("1")) {
            // Opstatus stayed 1, so only a status change reopens the player: 1 plays the stored
            // live URL, 2 plays the idle URL as non-live with idlePlaying set, other values just
            // poll again. For example, status going from 1 to 2 switches to the idle URL.
            if (newVideoStatus != oldVideoStatus) {
                String url;
                boolean isLive;
                boolean needRefresh = true;
                switch (newVideoStatus) {
                    case 1: {
                        idlePlaying = false;
                        url = currentArticle.getPlay_url();
                        isLive = true;
                        break;
                    }
                    case 2: {
                        url = currentArticle.getIdle_playurl();
                        idlePlaying = true;
                        isLive = false;
                        break;
                    }
                    default:
                        idlePlaying = false;
                        url = "";
                        isLive = true;
                        needRefresh = false;
                        break;
                }

                if (needRefresh) {
                    TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
                    TravelMediaPlayerManager.INSTANCE.openMeidaPlayer(mTravelMediaPlayer, playerController, url,
                            isLive, currentArticle.getTitle(), currentArticle.getPic(), true, true);
                } else {
                    // 258 and 60000L equal MESSAGE_POLL_VIDEO_STATUS and
                    // VIDEO_STATUS_POLL_INTERVAL, so this waits a minute and polls again.
                    messageHandler.sendEmptyMessageDelayed(258, 60000L);
                }
            } else {
                // Status unchanged: nothing to reload, so polling continues.
                messageHandler.sendEmptyMessageDelayed(258, 60000L);
            }
        } else {
            // Opstatus unchanged and not 1: polling continues.
            messageHandler.sendEmptyMessageDelayed(258, 60000L);
        }
    }

    /**
     * Applies a poll to a non-event item, where only status matters: 1 opens the stored live URL,
     * 2 opens the idle URL as non-live, and other values keep the player and poll again. An
     * unchanged status also just polls again.
     */
    private void applyVodStatus() {
        int oldVideoStatus = currentArticle.getStatus();
        int newVideoStatus = videoStatusData.getStatus();
        currentArticle.setStatus(newVideoStatus);

        if (newVideoStatus != oldVideoStatus) {
            String playUrl = "";
            boolean isLive = false;
            boolean needRefresh = true;

            switch (newVideoStatus) {
                case 1: {
                    idlePlaying = false;
                    playUrl = currentArticle.getPlay_url();
                    isLive = true;
                    break;
                }
                case 2: {
                    idlePlaying = true;
                    playUrl = currentArticle.getIdle_playurl();
                    break;
                }
                default:
                    idlePlaying = false;
                    needRefresh = false;
                    break;
            }

            if (needRefresh) {
                TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
                TravelMediaPlayerManager.INSTANCE.openMeidaPlayer(mTravelMediaPlayer, playerController, playUrl, isLive,
                        currentArticle.getTitle(), currentArticle.getPic(), true, true);
            } else {
                messageHandler.sendEmptyMessageDelayed(258, 60000L);
            }
        } else {
            messageHandler.sendEmptyMessageDelayed(258, 60000L);
        }
    }

    /**
     * Sets both currentArticleId and playedArticleId when the launch videoId is among the
     * recommendations; refreshDetailList later passes that id to setSelectedArticleId. If it is
     * absent, both keep their earlier values, null on launch, and isAutoPlayAllowed's id clause is
     * false.
     */
    private void matchCurrentArticle() {
        if (TextUtils.isEmpty(videoId) || recommendArticles.size() <= 0) {
            return;
        }

        // Mark current played articleId in recommendation list
        for (Article article : recommendArticles) {
            if (article != null && videoId.equals(article.getId())) {
                currentArticleId = playedArticleId = videoId;
                return;
            }
        }
    }

    /**
     * Reorders recommendations for slow live so the current video sits at index 1 with its
     * predecessor at 0, the index floatPlayerView.attach receives. For [A,B,C,D,E] with current D
     * at 3, the loop walks back from E, putting indexes 2 and up in front in order and appending
     * the rest reversed, giving [C,D,E,B,A]. At index 0 the last item moves to the front,
     * [E,A,B,C,D]; at index 1 or when not found nothing changes.
     */
    private void moveCurrentToFront() {
        if (currentArticle == null || !currentArticle.isSlowLive() || TextUtils.isEmpty(videoId) || recommendArticles.size() <= 1) {
            return;
        }

        int len = recommendArticles.size();
        int pos = -1;
        for (int i = 0; i < len; i++) {
            Article article = recommendArticles.get(i);
            if (article != null && videoId.equals(article.getId())) {
                pos = i;
                break;
            }
        }

        if (pos > 1) {  // Move it and previous to front
            List<Article> articleList = new ArrayList<>();
            for (int i = len - 1; i >= 0; i--) {
                Article article = recommendArticles.get(i);
                if (i >= (pos -1)) {
                    articleList.add(0, article);
                } else {
                    articleList.add(article);
                }
            }

            recommendArticles.clear();
            recommendArticles.addAll(articleList);
        } else if (pos == 0) {  // Move last one to front
            Article article = recommendArticles.remove(len - 1);
            recommendArticles.add(0, article);
        }
    }

    /**
     * Adds a BELOW rule so the loading view is laid out under the player instead of over it.
     */
    private void adjustLoadingLayout() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLoadingView.getLayoutParams();
        lp.addRule(RelativeLayout.BELOW, mTravelMediaPlayer.getId());
    }

    private void playCurrent() {
        if (eventLive) {
            playLive();
        } else {
            playVod();
        }
    }

    /**
     * Chooses URL and flags from opstatus and status. Opstatus 1 plays live when status is 1 and
     * otherwise the idle URL; 2 means not started, with no URL and no auto-play; 3 plays the
     * record as non-live; any other value falls back to the live URL. The player is opened when
     * auto-play is allowed and not waiting, and only initialised otherwise.
     */
    private void playLive() {
        boolean waitingForStart = false;
        idlePlaying = false;
        String opstatus = currentArticle.getOpstatus();
        int status = currentArticle.getStatus();
        String url;
        boolean isLive;
        boolean isLiveStream;
        switch (opstatus) {
            case "1": {
                if (status == 1) {
                    url = currentArticle.getPlay_url();
                    isLive = true;
                    isLiveStream = true;
                } else {
                    idlePlaying = true;
                    url = currentArticle.getIdle_playurl();
                    isLive = false;
                    isLiveStream = true;
                }
                break;
            }
            case "2": {
                url = "";
                waitingForStart = true;
                isLive = true;
                isLiveStream = true;
                break;
            }
            case "3": {
                url = currentArticle.getRecord_url();
                isLive = false;
                isLiveStream = false;
                break;
            }
            default: {
                url = currentArticle.getPlay_url();
                isLive = true;
                isLiveStream = true;
                break;
            }
        }

        if (isAutoPlayAllowed() && !waitingForStart) {
            TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
            TravelMediaPlayerManager.INSTANCE.openMeidaPlayer(mTravelMediaPlayer, playerController, url, isLive,
                    currentArticle.getTitle(), currentArticle.getPic(), true, isLiveStream);
            playerController.setShareIvVisible(true);
        } else {
            TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
            TravelMediaPlayerManager.INSTANCE.initMediaPlayer(mTravelMediaPlayer, playerController, url, isLive,
                    currentArticle.getTitle(), currentArticle.getPic(), true, isLiveStream, !waitingForStart);
            playerController.setShareIvVisible(true);

            // A not-yet-started event gets its own poll, so opstatus moving away from 2 is picked
            // up by applyLiveStatus.
            if (waitingForStart) {
                messageHandler.sendEmptyMessageDelayed(258, 60000L);
            }
        }
    }

    /**
     * Status 1 plays the live URL; any other status plays the idle URL as non-live with
     * idlePlaying set. Auto-play decides between the open and init calls.
     */
    private void playVod() {
        boolean isLive;
        String playUrl;

        idlePlaying = false;
        if (currentArticle.getStatus() == 1) {
            playUrl = currentArticle.getPlay_url();
            isLive = true;
        } else {
            idlePlaying = true;
            playUrl = currentArticle.getIdle_playurl();
            isLive = false;
        }

        if (isAutoPlayAllowed()) {
            TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
            TravelMediaPlayerManager.INSTANCE.openMeidaPlayer(mTravelMediaPlayer, playerController, playUrl,
                    isLive, currentArticle.getTitle(), currentArticle.getPic(), true, true);
        } else {
            TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
            TravelMediaPlayerManager.INSTANCE.initMediaPlayer(mTravelMediaPlayer, playerController, playUrl,
                    isLive, currentArticle.getTitle(), currentArticle.getPic(), true, true, true);
        }
    }

    // Auto play is allowed if the auto-play setting is on, on wifi, or the selected article differs from the played one
    private boolean isAutoPlayAllowed() {
        // && binds tighter than ||, so the id check is one clause. With the setting at 0 on mobile
        // data, a matched launch has currentArticleId equal to playedArticleId and returns false,
        // while a later click on another article returns true.
        return videoAutoMode != 0 || NetworkStateManager.INSTANCE.isWifi() ||
                currentArticleId != null && !currentArticleId.equals(playedArticleId);
    }

    /**
     * Rebuilds the list: only the first three recommendations become rows, the rest go to the
     * adapter as the extra list, and lastRecommendIndex is the index of the last shown one. Five
     * recommendations give rows 0 to 2, extras 3 and 4, and index 2; none gives index 0. Each
     * comment gets the current article's coral id so likes and replies target it.
     */
    private void refreshDetailList() {
        detailItems.clear();
        List<LiveDetailItem> moreRecommendItemList = new ArrayList<>();
        int lastRecommendIndex = 0;
        for (int idx = 0, len = recommendArticles.size(); idx < len; idx++) {
            Article article = recommendArticles.get(idx);
            // Only the first recommendation shows the group title; the flag is rewritten on every
            // recommendation at each rebuild.
            article.setIs_show_group_title(idx == 0);

            LiveDetailItem item = new LiveDetailItem();
            item.setItemType(LiveDetailItem.ItemType.LIVE_RECOMMEND);
            item.setArticle(article);
            if (idx >= 3) {
                moreRecommendItemList.add(item);
            } else {
                detailItems.add(item);
                lastRecommendIndex = idx;
            }
        }

        for (int idx = 0, len = comments.size(); idx < len; idx++) {
            Comment comment = comments.get(idx);
            // The first comment shows the group title.
            if (idx == 0) {
                comment.setIs_show_group_title(true);
            }

            comment.setCoral_id(currentArticle.getCoral_id());

            LiveDetailItem item = new LiveDetailItem();
            item.setItemType(LiveDetailItem.ItemType.LIVE_COMMENT);
            item.setComment(comment);
            detailItems.add(item);
        }
        liveListAdapter.setData(detailItems, lastRecommendIndex, moreRecommendItemList);
        liveListAdapter.setSelectedArticleId(currentArticleId);
        liveListAdapter.setCommentTotal(commentTotal);
        liveListAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps the latest page in comment rows with the current coral id; no group title is set,
     * since these rows append below existing comments.
     */
    private List<LiveDetailItem> buildMoreCommentItems() {
        List<LiveDetailItem> itemList = new ArrayList<>();
        for (int idx = 0, len = moreComments.size(); idx < len; idx++) {
            Comment comment = moreComments.get(idx);
            LiveDetailItem item = new LiveDetailItem();
            item.setItemType(LiveDetailItem.ItemType.LIVE_COMMENT);

            comment.setCoral_id(currentArticle.getCoral_id());
            item.setComment(comment);
            itemList.add(item);
        }

        return itemList;
    }

    /**
     * Opens the comment panel for a comment. Counts are parsed from strings: if up fails both stay
     * 0, because the reply count is parsed after it, and if only repnum fails the like count is
     * kept.
     */
    private void showComment(Comment comment) {
        if (comment == null) {
            return;
        }

        selectedComment = comment;

        int likeCount = 0, replyCount = 0;
        try {
            likeCount = Integer.parseInt(comment.getUp());
            replyCount = Integer.parseInt(comment.getRepnum());
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        mLiveCommentViewHolder.show(selectedComment.getCoral_id(), selectedComment.getId(), likeCount, replyCount);
        mLiveCommentViewHolder.setCommentGoodBoolean(selectedComment.getIs_up() == 1);
    }

    /**
     * Called just before commentTotal is increased after a post, so it acts only on the first
     * comment: the empty layout is hidden and the load-more footer shown in its finished state,
     * since the new comment is the only one.
     */
    private void showEmptyFooter() {
        if (commentTotal == 0) {
            mRecyclerView.setLoadMoreFooterViewVisibility(true);
            footerEmptyLayout.setVisibility(View.GONE);
            noMoreComments = true;

            mRecyclerView.setLoadMoreState(false, false, false);
        }
    }

    /**
     * Adds one to the selected comment's reply count when the reply belongs to it; an unparsable
     * count is taken as 0, so the result is 1.
     */
    private void incrementReplyCount(String commentId) {
        if (selectedComment != null && selectedComment.getId().equals(commentId)) {
            int count = 0;
            try {
                count = Integer.parseInt(selectedComment.getRepnum());
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            selectedComment.setRepnum("" + (count + 1));

            liveListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same target as the footer's scroll-to-comments callback: the first comment row
     * after the header and the shown recommendations.
     */
    private void scrollToLatestComment() {
        int position;
        if (liveListAdapter.getRecommendCount() == 0) {
            position = 1;
        } else {
            position = liveListAdapter.getRecommendCount() + 1 + 1;
        }

        if (position >= 0 && position < liveListAdapter.getItemCount()) {
            scrollToPosition(position);
        }
    }

    /**
     * Scrolls the list so that the item at the given position is brought to the top.
     *
     * @param position target position for scroll
     */
    private void scrollToPosition(int position) {
        // Stored for the scroll listener's second step.
        scrollTargetPosition = position;

        // For an on-screen target, the child index is the position minus the first visible
        // position, for example target 6 with first visible 4 gives child 2.
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        if (position <= firstVisiblePosition) {
            // Target is above the visible area
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastVisiblePosition) {
            // Target is on screen: scroll by its offset from the top
            int top = mRecyclerView.getChildAt(position - firstVisiblePosition).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            // Target is below the visible area: move there first,
            // then align it to the top once the scroll listener fires
            mRecyclerView.smoothScrollToPosition(position);
            scrollPending = true;
        }
    }

    //----------------------Begin of Http Interfaces------------------------//
    private void loadVideoDetail() {
        // Fetches the detail and same-city recommendations. The screen shows empty only when both
        // are missing; a null detail with recommendations still continues to
        // MESSAGE_LOAD_VIDEO_DETAIL, and a null data block counts as a failed load.
        Call<VideoDetail> call = ApiClient.getService().getLiveDetailList(videoId, itemType, scenicId);
        call.enqueue(new ApiCallback<VideoDetail>() {
            @Override
            protected void onSuccess(Call<VideoDetail> call, Response<VideoDetail> response) {
                VideoDetail.DataBean detailBean = response.body().getData();
                if (detailBean != null) {
                    currentArticle = detailBean.getDetail();
                    recommendArticles.clear();
                    // recommendArticles is replaced rather than appended, so a list click shows
                    // the new article's recommendations.
                    recommendArticles.addAll(detailBean.getSame_city());

                    if (currentArticle == null && recommendArticles.size() == 0) {
                        messageHandler.sendEmptyMessage(MESSAGE_LOAD_EMPTY);
                    } else {
                        messageHandler.sendEmptyMessage(MESSAGE_LOAD_VIDEO_DETAIL);
                    }

                } else {
                    messageHandler.sendEmptyMessage(MESSAGE_LOAD_FAILED);
                }
            }

            @Override
            protected void onResponseError(Call<VideoDetail> call, Response<VideoDetail> response) {
                Message message = new Message();
                message.what = MESSAGE_LOAD_FAILED;
                message.obj = response;
                messageHandler.sendMessage(message);
            }

            @Override
            protected void onFailure(Call<VideoDetail> call, Throwable t) {
                messageHandler.sendEmptyMessage(MESSAGE_LOAD_ERROR);
            }

            @Override
            protected void onHttpError(Call<VideoDetail> call, Response<VideoDetail> response) {
                Message message = new Message();
                message.what = MESSAGE_LOAD_FAILED;
                message.obj = response;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Fetches only status, opstatus, play_url and record_url for the current article, first
     * refreshing videoId and itemType from it. An error or empty body reschedules a poll a minute
     * later; a usable result goes to the handler, where the apply methods decide whether to poll
     * again.
     */
    private void pollVideoStatus() {
        if (currentArticle == null) {
            return;
        }

        this.videoId = this.currentArticle.getId();
        this.itemType = this.currentArticle.getItemType();

        String videoFields = "status,opstatus,play_url,record_url";
        Call<VideoStatus> call = ApiClient.getService().getLiveDetailById(this.videoId, this.itemType, videoFields);

        call.enqueue(new ApiCallback<VideoStatus>() {
            @Override
            protected void onSuccess(Call<VideoStatus> call, Response<VideoStatus> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {
                    videoStatusData = response.body().getData();
                    messageHandler.sendEmptyMessage(MESSAGE_VIDEO_STATUS_POLLED);
                } else {
                    messageHandler.sendEmptyMessageDelayed(MESSAGE_POLL_VIDEO_STATUS, VIDEO_STATUS_POLL_INTERVAL);
                }
            }

            @Override
            protected void onResponseError(Call<VideoStatus> call, Response<VideoStatus> response) {
                messageHandler.sendEmptyMessageDelayed(MESSAGE_POLL_VIDEO_STATUS, VIDEO_STATUS_POLL_INTERVAL);
            }

            @Override
            protected void onFailure(Call<VideoStatus> call, Throwable t) {
                messageHandler.sendEmptyMessageDelayed(MESSAGE_POLL_VIDEO_STATUS, VIDEO_STATUS_POLL_INTERVAL);
            }
        });
    }

    /**
     * Sends the reminder request for the current event and shows the loading dialog, which each
     * callback dismisses. A returned status goes to the header's reminder button; errors show a
     * toast, including the server code and message when isServerError accepts the code.
     */
    private void subscribeReminder() {
        if (currentArticle == null) {
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show(getSupportFragmentManager(), "");
        }

        videoId = currentArticle.getId();
        Call<LiveRemindStatus> call = ApiClient.getService().getLiveRemindStatus(videoId);
        call.enqueue(new ApiCallback<LiveRemindStatus>() {
            @Override
            protected void onSuccess(Call<LiveRemindStatus> call, Response<LiveRemindStatus> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                if (response != null && response.body() != null && response.body().getData() != null) {
                    String status = response.body().getData().getStatus();
                    eventLiveHeader.setOpenReminderBtnStatus(status);
                } else {
                    TipsToast.INSTANCE.show("设置失败，稍后再试");
                }
            }

            @Override
            protected void onResponseError(Call<LiveRemindStatus> call, Response<LiveRemindStatus> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                if (response != null && response.body() != null
                        && isServerError(response.body().getErrorcode())) {
                    TipsToast.INSTANCE.show(String.format(Locale.US, "%d:%s", response.body().getErrorcode(),
                            response.body().getMsg()) + "，请稍后再试");
                } else {
                    TipsToast.INSTANCE.show("设置失败，稍后再试");
                }
            }

            @Override
            protected void onFailure(Call<LiveRemindStatus> call, Throwable t) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                TipsToast.INSTANCE.show("暂无网络，稍后再试");
            }

            @Override
            protected void onHttpError(Call<LiveRemindStatus> call, Response<LiveRemindStatus> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                TipsToast.INSTANCE.show("设置失败，稍后再试");

            }
        });
    }

    /**
     * Loads the first comment page with a null cursor after resetting cursor and total. Each
     * outcome reorders recommendations and posts MESSAGE_INIT_EVENT_LIVE, so the screen appears
     * even when comments fail, with no comment rows.
     */
    private void loadComments() {
        lastCommentCursor = null;
        commentTotal = 0;

        Call<CommentListInfo> call = ApiClient.getService().getLiveCommentList(currentArticle.getCoral_id(), null);
        ResourceUtils.enqueue(call, new ApiCallback<CommentListInfo>() {
            @Override
            protected void onSuccess(Call<CommentListInfo> call, Response<CommentListInfo> response) {
                moveCurrentToFront();

                CommentListInfo.InnerData commentData = response.body().getData();
                if (commentData != null) {
                    // Total drives the footer count and the empty check; the cursor from getLast
                    // feeds the next page.
                    commentTotal = commentData.getOritotal();
                    comments.clear();
                    comments.addAll(commentData.getOri_list());
                    lastCommentCursor = commentData.getLast();

                    // hasnext 0 means there is no next page
                    noMoreComments = commentData.getHasnext() == 0;
                    messageHandler.sendEmptyMessage(MESSAGE_INIT_EVENT_LIVE);
                } else {
                    comments.clear();
                    messageHandler.sendEmptyMessage(MESSAGE_INIT_EVENT_LIVE);
                }
            }

            @Override
            protected void onResponseError(Call<CommentListInfo> call, Response<CommentListInfo> response) {
                moveCurrentToFront();
                comments.clear();
                messageHandler.sendEmptyMessage(MESSAGE_INIT_EVENT_LIVE);
            }

            @Override
            protected void onFailure(Call<CommentListInfo> call, Throwable t) {
                moveCurrentToFront();
                comments.clear();
                messageHandler.sendEmptyMessage(MESSAGE_INIT_EVENT_LIVE);
            }
        });
    }

    /**
     * Requests the next page from lastCommentCursor. Without a current article, coral id or
     * cursor, the footer goes straight to its failed state.
     */
    private void loadMoreComments() {
        if (currentArticle == null || TextUtils.isEmpty(currentArticle.getCoral_id())
                || TextUtils.isEmpty(lastCommentCursor)) {
            messageHandler.sendEmptyMessage(MESSAGE_LOAD_MORE_FAILED);
            return;
        }

        Call<CommentListInfo> call = ApiClient.getService().getLiveCommentList(currentArticle.getCoral_id(), lastCommentCursor);
        call.enqueue(new ApiCallback<CommentListInfo>() {
            @Override
            protected void onSuccess(Call<CommentListInfo> call, Response<CommentListInfo> response) {
                CommentListInfo.InnerData commentListData = response.body().getData();

                if (commentListData != null) {
                    moreComments.clear();
                    moreComments.addAll(commentListData.getOri_list());
                    lastCommentCursor = commentListData.getLast();
                    noMoreComments = commentListData.getHasnext() == 0;
                    messageHandler.sendEmptyMessage(MESSAGE_LOAD_MORE_SUCCESS);
                }
            }

            @Override
            protected void onResponseError(Call<CommentListInfo> call, Response<CommentListInfo> response) {
                messageHandler.sendEmptyMessage(MESSAGE_LOAD_MORE_FAILED);
            }

            @Override
            protected void onFailure(Call<CommentListInfo> call, Throwable t) {
                messageHandler.sendEmptyMessage(MESSAGE_LOAD_MORE_FAILED);
            }
        });
    }

    /**
     * Sends the like after the local update; every callback is empty, so the UI keeps the
     * optimistic count whatever the result. Nothing is sent unless both ids are present.
     */
    private void likeCommentRemote() {
        if (TextUtils.isEmpty(commentCoralId) || TextUtils.isEmpty(commentId)) {
            return;
        }

        Call<CommentGoodInfo> call = ApiClient.getService().likeLiveComment(commentCoralId, commentId);
        call.enqueue(new ApiCallback<CommentGoodInfo>() {
            @Override
            protected void onSuccess(Call<CommentGoodInfo> call, Response<CommentGoodInfo> response) {
            }

            @Override
            protected void onResponseError(Call<CommentGoodInfo> call, Response<CommentGoodInfo> response) {
            }

            @Override
            protected void onFailure(Call<CommentGoodInfo> call, Throwable t) {
            }

            @Override
            protected void onHttpError(Call<CommentGoodInfo> call, Response<CommentGoodInfo> response) {
            }
        });
    }

    /**
     * Posts a top-level comment with the stored coral id and text, doing nothing if either is
     * empty. On success the comment is added through the adapter, the list scrolls to the comment
     * slot, the footer is updated and the total grows by one.
     */
    private void postComment() {
        if (TextUtils.isEmpty(commentCoralId) || TextUtils.isEmpty(replyContent)) {
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show(getSupportFragmentManager(), "");
        }

        Call<CommentInfo> call = ApiClient.getInstance().postComment(commentCoralId, replyContent);
        call.enqueue(new ApiCallback<CommentInfo>() {
            @Override
            protected void onSuccess(Call<CommentInfo> call, Response<CommentInfo> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                Comment comment = response.body().getData();
                if (comment != null) {
                    comment.setCoral_id(commentCoralId);
                    liveListAdapter.addComment(comment, eventLive);
                    scrollToLatestComment();
                    showEmptyFooter();

                    commentTotal++;
                    mLiveCommentListPostFooter.setCommentCount(commentTotal);

                    TipsToast.INSTANCE.show("发表成功～");
                } else {
                    TipsToast.INSTANCE.show("发表失败，请稍后再试～");
                }
            }

            @Override
            protected void onResponseError(Call<CommentInfo> call, Response<CommentInfo> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // Error codes of 40000 or more with a message show the server's text; everything
                // else shows the generic failure toast. An HTTP error shows a toast asking to log
                // in again.
                if (response != null && response.body() != null &&
                        response.body().getErrorcode() >= 40000 &&
                        !TextUtils.isEmpty(response.body().getMsg())) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                } else {
                    TipsToast.INSTANCE.show("发表失败，请稍后再试～");
                }
            }

            @Override
            protected void onFailure(Call<CommentInfo> call, Throwable t) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                TipsToast.INSTANCE.show("发表失败，请稍后再试～");
            }

            @Override
            protected void onHttpError(Call<CommentInfo> call, Response<CommentInfo> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                TipsToast.INSTANCE.show("发表失败，请重新登录后再试～");
            }
        });
    }

    /**
     * Replies to commentId under commentCoralId with replyContent, doing nothing if any is empty.
     * On success the reply goes into the comment panel and the selected comment's reply count
     * rises by one; errors follow the same toast rules as postComment.
     */
    private void postReply() {
        if (TextUtils.isEmpty(commentCoralId) || TextUtils.isEmpty(commentId) ||
                TextUtils.isEmpty(replyContent)) {
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show(getSupportFragmentManager(), "");
        }

        Call<CommentInfo> call = ApiServices.getExtraApi().replyComment(commentCoralId, replyContent, commentId);
        call.enqueue(new ApiCallback<CommentInfo>() {
            @Override
            protected void onSuccess(Call<CommentInfo> call, Response<CommentInfo> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                Comment comment = response.body().getData();
                if (comment != null) {
                    mLiveCommentViewHolder.addReply(comment);
                    incrementReplyCount(commentId);

                    TipsToast.INSTANCE.show("回复成功～");
                } else {
                    TipsToast.INSTANCE.show("回复失败，请稍后再试～");
                }
            }

            @Override
            protected void onResponseError(Call<CommentInfo> call, Response<CommentInfo> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                if (response != null && response.body() != null &&
                        response.body().getErrorcode() >= 40000 &&
                        !TextUtils.isEmpty(response.body().getMsg())) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                } else {
                    TipsToast.INSTANCE.show("回复失败，请稍后再试～");
                }
            }

            @Override
            protected void onFailure(Call<CommentInfo> call, Throwable t) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                TipsToast.INSTANCE.show("回复失败，请稍后再试～");
            }

            @Override
            protected void onHttpError(Call<CommentInfo> call, Response<CommentInfo> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                TipsToast.INSTANCE.show("发表失败，请重新登录后再试～");
            }
        });
    }
    //----------------------End of Http Interfaces------------------------//

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new timed span for trackPlayEvent. The player is resumed unless a
        // post screen is open, and the player view is told the host resumed in either case.
        enterTime = System.currentTimeMillis();

        if (!awaitingResult) {
            TravelMediaPlayerManager.INSTANCE.resumeMediaPlayer();
        }

        if (mTravelMediaPlayer != null) {
            mTravelMediaPlayer.onHostResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pausing reports the span since enterTime and suspends the player, except while a post
        // screen is open; the player view is told the host paused in either case.
        if (!awaitingResult) {
            TravelMediaPlayerManager.INSTANCE.suspendMediaPlayer();
            trackPlayEvent();
        }

        if (mTravelMediaPlayer != null) {
            mTravelMediaPlayer.onHostPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes queued polls so none runs after destroy, then releases the shared player.
        messageHandler.removeMessages(MESSAGE_POLL_VIDEO_STATUS);

        TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
    }

    @Override
    public void onBackPressed() {
        // Back goes first to the player manager, which can consume it, then closes the comment
        // panel, and only then leaves the screen.
        boolean interruptFlag = TravelMediaPlayerManager.INSTANCE.onBackPressd();
        if (interruptFlag) {
            return;
        }

        if (mLiveCommentViewHolder.isShowing()) {
            mLiveCommentViewHolder.hide();
            return;
        }

        super.onBackPressed();
    }

    /**
     * Reports a play event for the current article with the whole seconds since enterTime, so
     * 95,400 ms gives 95. The item type is set only for live and monitor; other types leave it
     * unset.
     */
    private void trackPlayEvent() {
        if (currentArticle == null) {
            return;
        }

        EventTrackManager.EventTrackBuilder builder = new EventTrackManager.EventTrackBuilder();

        builder.setAction(EventTrackManager.ReportAction.PALY.getValue());
        builder.setPosition("0");
        builder.setItemId(currentArticle.getId());

        String strItemType = "";
        if (itemType.equals("live")) {
            strItemType = EventTrackManager.ReportItemType.LIVE.toString();
        } else if (itemType.equals("monitor")) {
            strItemType = EventTrackManager.ReportItemType.MONITOR.toString();
        }
        if (!TextUtils.isEmpty(strItemType)) {
            builder.setItemType(strItemType);
        }


        Map<String, String> params = new HashMap<>();
        params.put("duration", "" + (System.currentTimeMillis() - enterTime) / 1000);
        builder.setExtras(params);
        EventTrackManager.INSTANCE.trackEvent(builder);
    }

    @Override
    public void addFullScreenView(ViewGroup staticPlayerView) {
        if (currentArticle == null || !currentArticle.isSlowLive() || staticPlayerView == null) {
            return;
        } else if (contentView == null) {
            return;
        }

        if (floatPlayerView == null) {
            return;
        }

        floatVisible = true;

        if (floatPlayerView.getParent() != null) {
            ((ViewGroup) floatPlayerView.getParent()).removeView(floatPlayerView);
        }

        contentView.addView(floatPlayerView, floatLayoutParams);

        floatPlayerView.attach(staticPlayerView, recommendArticles, 1);
    }

    @Override
    public void removeFullScreenView(ViewGroup staticPlayerView) {
        if (currentArticle == null || !currentArticle.isSlowLive()) {
            return;
        } else if (contentView == null || staticPlayerView == null) {
            return;
        }

        if (floatPlayerView == null) {
            return;
        }

        floatVisible = false;

        if (staticPlayerView.getParent() != null) {
            ((ViewGroup) staticPlayerView.getParent()).removeView(staticPlayerView);
        }

        contentView.removeView(floatPlayerView);

        floatPlayerView.detach();
    }

    @Override
    public boolean isFullScreenAttached() {
        return floatVisible;
    }

    /**
     * Called when the full-screen pager lands on another article. Only slow live items switch: the
     * old span is reported, the panel closed, and playback and header change at once. It sends
     * MESSAGE_LOAD_VIDEO_DETAIL directly, so recommendations are kept and only comments reload,
     * and firstLoad false keeps that pass from restarting playback.
     */
    @Override
    @SuppressLint("LogNotTimber")
    public void onArticleSelected(Article article) {
        if (article == null || !article.isSlowLive()) {
            return;
        }

        firstLoad = false;
        trackPlayEvent();
        closeCommentPanel();
        enterTime = System.currentTimeMillis();
        currentArticle = article;
        eventLive = false;
        currentArticleId = article.getId();
        playCurrent();
        updateHeader();
        videoId = article.getId();
        itemType = article.getItemType();

        adjustLoadingLayout();
        messageHandler.sendEmptyMessage(MESSAGE_LOAD_VIDEO_DETAIL);
    }

    private void closeCommentPanel() {
        if (mLiveCommentViewHolder == null) {
            return;
        }

        if (mLiveCommentViewHolder.isShowing()) {
            mLiveCommentViewHolder.hide();
        }
    }

    /**
     * On phones, for items that are not slow live, the player is released when a full-screen
     * change begins and restarted through playCurrent when it ends, with fullScreenFlag tracking
     * the new state.
     */
    @Override
    public void onScreenChangeBegin(boolean fullScreen) {
        if (AppUtils.isTablet()) {
            return;
        }

        if (currentArticle != null && !currentArticle.isSlowLive()) {
            fullScreenFlag = fullScreen;
            TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
        }
    }

    @Override
    public void onScreenChangeEnd(boolean fullScreen) {
        if (AppUtils.isTablet()) {
            return;
        }

        if (currentArticle != null && !currentArticle.isSlowLive()) {
            fullScreenFlag = fullScreen;
            playCurrent();
        }
    }

    @Override
    public boolean isFullScreenFlag() {
        return fullScreenFlag;
    }

    /**
     * Codes 40000 to 50000 inclusive, or below 1000, count as server errors whose code and message
     * are shown. For example 40001 and 999 qualify, while 50001 and 1000 do not.
     */
    private boolean isServerError(int code) {
        return (code >= 40000 && code <= 50000) || code < 1000;
    }
}
