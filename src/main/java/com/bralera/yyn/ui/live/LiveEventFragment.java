/*
 * Runs the detail page of an event live stream: it plays the stream in a 16:9 player, shows the
 * event header, and lists comments either in one list or, when the article's enable_anchor is "1",
 * in three swipeable pages (about, anchor comments, general comments). Setup runs in onViewCreated
 * in the order initView, initListener, initData, updatePlayer, and only when the passed detail
 * data is present; later methods rely on the article, adapters and dialog created there. A
 * LiveCommentPresenter does the requests and answers through the LiveCommentView callbacks, which
 * update counts, adapters, list footers and the comment bar. A WeakHandler drives two timers: a
 * 30-second status refresh, rescheduled while the returned opstatus is neither "1" nor "3", and in
 * tab mode a 20-second reload of both comment lists. Actions that need an account send logged-out
 * users to LoginHomeActivity with a request code, which onActivityResult hands back to the host
 * activity.
 */
package com.bralera.yyn.ui.live;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.LiveAnchorListAdapter;
import com.bralera.yyn.adapter.LiveListAdapter;
import com.bralera.yyn.fragment.BaseLazyFragment;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.network.model.CommentGoodInfo;
import com.bralera.yyn.network.model.LiveRemindStatus;
import com.bralera.yyn.network.model.VideoDetail;
import com.bralera.yyn.network.model.VideoStatus;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.view.CommonListDialog;
import com.bralera.yyn.ui.view.EventLiveHeader;
import com.bralera.yyn.ui.view.LiveCommentDetailPopupView;
import com.bralera.yyn.ui.view.LiveCommentDetailView;
import com.bralera.yyn.ui.view.LiveCommentDialog;
import com.bralera.yyn.ui.view.LiveCommentListPostFooter;
import com.bralera.yyn.ui.view.LiveCoverView;
import com.bralera.yyn.ui.view.SlidingTabLayout;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.ViewPagerEx;
import com.bralera.yyn.ui.view.cycleview.TitledViewPagerAdapter;
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.AppUtils2;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.video.manager.MediaPlayerManager;
import com.bralera.yyn.video.manager.MediaPlayerView;
import app.listener.AnimationEndListener;
import com.bralera.yyn.video.listener.ScreenChangeListener;
import com.bralera.yyn.video.listener.ShareClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 事件直播
 */
public class LiveEventFragment extends BaseLazyFragment<LiveDetailActivity> implements LiveCommentView, LiveCoverView.OnCoverActionListener, LiveListAdapter.CommentActionListener, LiveCommentDialog.OnCommentSubmitListener {

    /**
     * Message codes handled by messageHandler's callback: UPDATE_STATUS applies statusData,
     * REFRESH_PAGE re-requests the stream status, POLLING reloads the comment lists. Their values
     * only need to differ from one another.
     */
    private static final int MESSAGE_UPDATE_STATUS = 257;
    private static final int MESSAGE_REFRESH_PAGE = 258;
    private static final int MESSAGE_POLLING = 259;
    /**
     * Poll period in milliseconds: 20000, so in tab mode both comment lists are reloaded about
     * every 20 seconds until onDestroyView removes the pending message.
     */
    private static final int DELAY_MILLIS_QUESTION = 20000;
    private Unbinder butterKnifeUnbinder;
    /**
     * Read from the "ref" argument; passed on to praiseLive and to the play-time report in
     * onPause.
     */
    private String refSource;
    private Article article;
    /**
     * Read from the "data" argument; onViewCreated skips all setup when it or its detail is null.
     */
    private VideoDetail.DataBean videoDetailData;
    private String articleId;
    private String itemType;
    /**
     * Totals of the general and anchor comment lists. They start from the total given to
     * showCommentList and showComments, move by one on a local add or delete (floored at zero on
     * delete), and feed the list footers and the comment bar.
     */
    private int normalCommentCount;
    private int anchorCommentCount;
    /**
     * Set in onResume; onPause subtracts it from the current time to report whole seconds watched.
     */
    private long resumeTimeMillis;

    private LiveCommentPresenter presenter;
    private WeakHandler messageHandler;
    /**
     * Latest status payload from showVideoStatus; updateLiveStatus reads it when
     * MESSAGE_UPDATE_STATUS arrives, so it is assigned before that message is sent.
     */
    private VideoStatus.InnerData statusData;
    /**
     * Optional outside listener set through setScreenChangeListener; full-screen changes reach it
     * after the player has been handled.
     */
    private ScreenChangeListener screenChangeListener;

    MediaPlayerView mMediaPlayerView;
    LinearLayout mAnchorGroup;
    SlidingTabLayout mSlidingTabLayout;
    ViewPagerEx mViewPager;
    PullRefreshRecyclerView mRecyclerView;
    LiveCommentListPostFooter mCommentFooterView;
    LiveCommentDetailPopupView mCommentDetailPopView;
    /**
     * These three views are built in code by setupAnchorTabs and setupAnchorList, so they stay
     * null in the single-list mode.
     */
    NestedScrollView anchorAboutView;
    PullRefreshRecyclerView anchorCommentList;
    PullRefreshRecyclerView eventCommentList;

    /**
     * Created in initView around mMediaPlayerView; the lifecycle methods check it for null because
     * they also run when setup was skipped.
     */
    private MediaPlayerManager playerController;
    private LiveCommentDialog commentDialog;
    /**
     * commentLayoutManager is shared: the single-list mode attaches it to mRecyclerView, tab mode
     * to eventCommentList. anchorLayoutManager exists only in tab mode.
     */
    private LinearLayoutManager commentLayoutManager;
    private LinearLayoutManager anchorLayoutManager;

    /**
     * headerView holds the event header; in single-list mode it becomes the first row of
     * mRecyclerView, in tab mode the content of the about page. footerView holds emptyFooter and
     * goes on whichever list shows general comments.
     */
    private EventLiveHeader eventHeader;
    private View headerView;
    private View footerView;

    private LinearLayout emptyFooter;
    private LinearLayout anchorEmptyFooter;

    /**
     * Views of the comment the user last liked, kept so updateCommentGoodState can animate and
     * update them once the presenter answers. praiseCountView is set only by the detail popup's
     * like handler.
     */
    private TextView praiseCountView;
    private LottieAnimationView likeAnimationView;

    /**
     * Last comment acted on through a like, the detail popup or the comment menu; it is the target
     * of likes, complaints, deletes and reply-count updates.
     */
    private Comment selectedComment;

    private LiveCoverView coverView;
    private LiveListAdapter liveListAdapter;
    private LiveAnchorListAdapter anchorListAdapter;
    /**
     * Tab title views in page order, filled by setupSlidingTabs and restyled by selectTab.
     */
    private ArrayList<TextView> tabTextViews = new ArrayList<>();

    /**
     * The presenter gets this fragment as its view, and both it and the handler exist before any
     * lifecycle call, so callbacks and messages can arrive at any point afterwards.
     */
    public LiveEventFragment() {
        presenter = new LiveCommentPresenter(this);
        messageHandler = new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Messages that arrive once the host activity is no longer usable are swallowed,
                // so no timer touches views that are gone.
                if (!isActivityEnable()) {
                    return true;
                }
                switch (msg.what) {
                    case MESSAGE_UPDATE_STATUS:
                        updateLiveStatus();
                        break;
                    case MESSAGE_REFRESH_PAGE:
                        // Several paths schedule this refresh, so queued copies are dropped before
                        // the request. The field list asks for exactly the values updateLiveStatus
                        // reads: status, opstatus, play_url and record_url.
                        messageHandler.removeMessages(MESSAGE_REFRESH_PAGE);
                        presenter.loadVideoStatus(articleId, itemType, "status,opstatus,play_url,record_url");
                        break;
                    case MESSAGE_POLLING:
                        // Same de-duplication, then both lists reload and the next poll is queued,
                        // so the poll keeps itself going every 20 seconds.
                        messageHandler.removeMessages(MESSAGE_POLLING);
                        presenter.loadComments(true);
                        presenter.loadComments2(true);
                        messageHandler.sendEmptyMessageDelayed(MESSAGE_POLLING, DELAY_MILLIS_QUESTION);
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Reads the two keys written by newInstance2; it runs from onCreateView, before onViewCreated
     * checks videoDetailData.
     */
    private void initArgument() {
        refSource = BundleExtraUtils.getStringOrEmpty(getArguments(), "ref");
        videoDetailData = (VideoDetail.DataBean) BundleExtraUtils.getParcelable(getArguments(), "data");
    }

    /**
     * The presenter gets the article first because bindArticleDetail goes on to start comment
     * loads through it.
     */
    private void initData() {
        presenter.setArticle(videoDetailData.getDetail());
        bindArticleDetail(videoDetailData);
    }

    private void initListener() {
        mMediaPlayerView.setIMediaPlayerChangeScreenListener(new ScreenChangeListener() {
            @Override
            public void onAfterChangeScreen(boolean isFullScreen) {
                // On phones the player is released before a full-screen switch and set up again
                // here by updatePlayer for the new layout; tablets keep the running player. The
                // article check skips this when bindArticleDetail never ran.
                if (!AppUtils2.isTablet() && isActivityEnable() && article != null) {
                    updatePlayer();
                }

                if (screenChangeListener != null) {
                    screenChangeListener.onAfterChangeScreen(isFullScreen);
                }
            }

            @Override
            public void onBeforeChangeScreen(boolean isFullScreen) {
                if (!AppUtils2.isTablet() && isActivityEnable() && article != null) {
                    playerController.release();
                }

                if (screenChangeListener != null) {
                    screenChangeListener.onBeforeChangeScreen(isFullScreen);
                }
            }
        });
        // These listeners use commentDialog, liveListAdapter and eventHeader, which initView
        // creates, so initView has to run first.
        commentDialog.setOnCommentSubmitListener(this);
        liveListAdapter.setListener(this);
        mMediaPlayerView.setOnMediaShareClickListener(new ShareClickListener() {
            @Override
            public void onShareButtonClicked(boolean isFullScreen) {
                share(ShareManager.SHARE_TYPE.SHARE_TYPE_ALL, isFullScreen);
            }
        });

        eventHeader.setOnEventLiveReminderListener(new EventLiveHeader.OnEventLiveReminderListener() {
            @Override
            public void onReminderClick() {
                // The presenter answers through showRemindStatus, which updates the header's
                // reminder state.
                String articleId = LiveEventFragment.this.articleId;
                presenter.setLiveRemind(articleId, getFragmentManager());
            }
        });
        mCommentFooterView.setOnCommentPostFooterViewListerner(new LiveCommentListPostFooter.OnFooterActionListener() {
            @Override
            public void onTotalClick() {
                if (isActivityEnable()) {
                    // Jumps to the comments. Tab mode with is_anchor "1" shows page 1 and the
                    // anchor list: with 3 anchor comments it scrolls to 0, with none to 1. Tab
                    // mode otherwise shows page 2 and scrolls the general list to 0 or 1.
                    // Single-list mode scrolls mRecyclerView to 1 (the first comment after the
                    // header) when comments exist, or to 2 when it is empty.
                    int commentCount = normalCommentCount;
                    LinearLayoutManager layoutManager = commentLayoutManager;
                    int position = 1;
                    if (isAnchorEnabled()) {
                        if ("1".equals(article.getIs_anchor())) {
                            commentCount = anchorCommentCount;
                            layoutManager = anchorLayoutManager;
                            selectTab(1);
                        } else {
                            selectTab(2);
                        }
                    } else {
                        position = 2;
                    }

                    if (commentCount > 0) {
                        layoutManager.scrollToPosition(getAnchorTabOffset());
                    } else {
                        layoutManager.scrollToPosition(position);
                    }
                }
            }

            @Override
            public void onPraiseClick() {
                onCoverPraiseClick();
            }

            @Override
            public void onCommentClick() {
                if (article != null && isActivityEnable()) {
                    // A new top-level comment: coral id from getCommentCoralId and no parent id.
                    // Logged-out users go to login with request code 2, which onActivityResult
                    // forwards to the host.
                    commentDialog.setArgs(getCommentCoralId(), null);
                    if (LoginManager.getInstance().isLogin()) {
                        commentDialog.show(getFragmentManager(), "");
                    } else {
                        LoginHomeActivity.startIntent(LiveEventFragment.this, 2);
                    }
                }

                // Reported whether or not the dialog opened.
                CodeUtil.reportLiveEvent(article, "yyn_live_detail_comment_click");
            }

            @Override
            public void onShareClick(Article article) {
                share(ShareManager.SHARE_TYPE.SHARE_TYPE_ALL, false);
            }
        });

        mCommentDetailPopView.setOnLiveCommentDetailClickListerner(new LiveCommentDetailView.OnPostFooterClickListener() {
            @Override
            public void onPostCommentClick(String coralId, String commentId) {
                if (!isActivityEnable()) {
                    return;
                }
                commentDialog.setArgs(coralId, commentId);
                if (LoginManager.getInstance().isLogin()) {
                    commentDialog.show(getFragmentManager(), "");
                } else {
                    LoginHomeActivity.startIntent(LiveEventFragment.this, 3);
                }
            }

            @Override
            public void onGoodClick(Comment comment, LottieAnimationView likeAnimationView1, TextView likeCountView) {
                if (!isActivityEnable()) {
                    return;
                }
                // The stored views are consumed by updateCommentGoodState. This path sends the
                // like with false, while the list adapter's like sends true; logged-out users get
                // request code 1.
                selectedComment = comment;
                praiseCountView = likeCountView;
                likeAnimationView = likeAnimationView1;
                if (LoginManager.getInstance().isLogin()) {
                    presenter.likeComment(selectedComment, false);
                } else {
                    LoginHomeActivity.startIntent(LiveEventFragment.this, 1);
                }
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Height is width * 9 / 16 in integer math: a 1080 px width gives 9720 / 16 = 607 px, with
        // the fraction dropped.
        playerController = new MediaPlayerManager(mActivity, mMediaPlayerView);
        ViewGroup.LayoutParams videoParams = mMediaPlayerView.getLayoutParams();
        videoParams.width = PhoneInfoManager.INSTANCE.getScreenWidthPx();
        videoParams.height = PhoneInfoManager.INSTANCE.getScreenWidthPx() * 9 / 16;
        mMediaPlayerView.setLayoutParams(videoParams);
        mMediaPlayerView.setShareEnabled(true, true);

        commentLayoutManager = new LinearLayoutManager(mActivity);
        liveListAdapter = new LiveListAdapter(mActivity);

        headerView = View.inflate(mActivity, R.layout.layout_live_header, null);

        eventHeader = headerView.findViewById(R.id.layout_live_event_header);
        // The shared header layout carries two variants; the non-event part is hidden so only the
        // event header shows.
        headerView.findViewById(R.id.layout_live_real_header).setVisibility(View.GONE);

        footerView = View.inflate(mActivity, R.layout.layout_live_footer, null);
        emptyFooter = footerView.findViewById(R.id.layout_live_footer_empty_llt);
        emptyFooter.findViewById(R.id.layout_live_footer_hot_comment_tv).setVisibility(isAnchorEnabled() ? View.GONE : View.VISIBLE);
        // Starts hidden; refreshNormalFooter shows it when the general total is zero or less.
        emptyFooter.setVisibility(View.GONE);

        // One dialog instance serves every comment and reply; the setArgs call before each show
        // decides where the text goes.
        commentDialog = LiveCommentDialog.newInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count. If the user is now logged in, the host activity receives
        // the request code (0 to 5 at the startIntent calls here) to carry on with the interrupted
        // action.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (LoginManager.getInstance().isLogin() && isActivityEnable()) {
            mActivity.request(true, requestCode);
        }

    }

    @Override
    public boolean onBackPressed() {
        // Returns false while the player is full screen, or when the comment detail popup is open
        // (it is closed first), and true otherwise; what follows from the result is up to the
        // caller.
        if (playerController != null && playerController.isFullScreenPlaying()) {
            return false;
        }
        if (mCommentDetailPopView != null && mCommentDetailPopView.isContentShown()) {
            mCommentDetailPopView.hidePopup();
            return false;
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Open dialogs are dismissed on a configuration change such as rotation.
        if (isActivityEnable()) {
            if (coverView != null) {
                coverView.dismissDialogs();
            }
            if (commentDialog != null) {
                commentDialog.dismiss();
            }
            ShareManager.getInstance().dismissDialog();
        }
    }


    /**
     * 直播点赞
     */
    @Override
    public void onCoverPraiseClick() {
        if (!isActivityEnable()) {
            return;
        }

        // The new like total comes back through showToast, which updates the article, cover and
        // comment bar.
        presenter.praiseLive(refSource);

        CodeUtil.reportLiveEvent(article, "yyn_live_detail_praise_click");
    }

    @Override
    public void onCoverAudioClick() {
        //不处理音频播放
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_event_detail, container, false);

        // The unbinder is kept so onDestroyView can release the binding; arguments are read here
        // so they are ready before onViewCreated.
        butterKnifeUnbinder = ButterKnife.bind(this, rootView);

        initArgument();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Teardown: the player is released, the share dialog closed, and pending refresh and poll
        // messages removed so no reload starts after the view is gone; the watched time is then
        // reported.
        if (playerController != null) {
            playerController.release();
        }
        ShareManager.getInstance().dismissDialog();

        messageHandler.removeMessages(MESSAGE_REFRESH_PAGE);
        messageHandler.removeMessages(MESSAGE_POLLING);
        CodeUtil.trackLivePlayTime(article);

        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (playerController != null) {
            playerController.disableOrientationListener();
        }

        // Example: resume at 10,000 ms and pause at 75,900 ms gives 65,900 ms, divided by 1000 to
        // 65, reported as "65". Nothing is reported or paused before the article is bound.
        if (article != null && playerController != null) {
            long endTimeMillis = System.currentTimeMillis();
            long stayTimeMillis = endTimeMillis - resumeTimeMillis;
            stayTimeMillis = stayTimeMillis / 1000;
            String duration = "" + stayTimeMillis;

            CodeUtil.trackPlayEvent(article, duration, refSource);
            playerController.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();

        if (playerController != null) {
            playerController.enableOrientationListener();
        }

        // Playback restarts on resume only after an article has been bound.
        if (article != null) {
            if (playerController != null) {
                playerController.startPlayback();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All setup is skipped when the detail data is missing, leaving the player, adapters and
        // dialog null.
        if (isActivityEnable()
            && videoDetailData != null && videoDetailData.getDetail() != null) {
            initView();
            initListener();
            initData();
            updatePlayer();
        }
    }

    /**
     * 选中 TAB
     *
     * @param position position
     */
    private void selectTab(int position) {
        // In single-list mode the pager has no adapter, so the page is not changed, but the footer
        // count and tab styling below still run.
        if (mViewPager != null && mViewPager.getAdapter() != null && position < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(position);
        }

        // Page 1 shows the anchor total and page 2 the general total; page 0 leaves the count as
        // it was.
        if (position == 1) {
            mCommentFooterView.setCommentCount(anchorCommentCount);
        } else if (position == 2) {
            mCommentFooterView.setCommentCount(normalCommentCount);
        }

        if (tabTextViews != null && tabTextViews.size() > 0) {
            int len = tabTextViews.size();
            // The selected tab is bold at 18dip, all others normal at 14dip; list index i is
            // assumed to be page i.
            for (int i = 0; i < len; i++) {
                TextView textView = tabTextViews.get(i);
                if (textView != null) {
                    if (position == i) {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    } else {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    }
                }
            }
        }
    }

    /**
     * 判断是否为事件主播，根据 enable_anchor 值为 1 时
     */
    private boolean isAnchorEnabled() {
        return article != null && "1".equals(article.getEnable_anchor());
    }

    /**
     * General comments live in eventCommentList in tab mode and in mRecyclerView otherwise; footer
     * and load-more updates go through this choice.
     */
    private PullRefreshRecyclerView currentCommentList() {
        if (isAnchorEnabled()) {
            return eventCommentList;
        } else {
            return mRecyclerView;
        }
    }

    /**
     * Scroll position of the first general comment: 1 in single-list mode, where headerView is the
     * first row, and 0 in tab mode, where the header sits on the about page.
     */
    private int getAnchorTabOffset() {
        if (isAnchorEnabled()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Tab mode with is_anchor "1" posts to the anchor coral id while page 0 or 1 is showing and to
     * the general coral id on page 2; every other case uses the general coral id. An empty string
     * comes back when no article is bound.
     */
    private String getCommentCoralId() {
        String coralId = "";
        if (article != null) {
            if (isAnchorEnabled()
                && "1".equals(article.getIs_anchor())
                && mViewPager.getCurrentItem() != 2) {
                coralId = article.getAnchor_coral_id();
            } else {
                coralId = article.getCoral_id();
            }
        }

        return coralId;
    }

    private void updateLiveStatus() {
        // Applies statusData fetched by MESSAGE_REFRESH_PAGE. Status and opstatus are copied onto
        // the article first so the header and adapter see the new values.
        if (article == null || !article.isEventLive() || !isActivityEnable()) {
            return;
        }
        String opstatus = statusData.getOpstatus();
        article.setStatus(statusData.getStatus());
        article.setOpstatus(opstatus);

        switch (opstatus) {
            // "1" sets up the play URL with true as the second argument; "3" sets up the record
            // URL with false and turns sharing off in the player. Both refresh header and list and
            // schedule nothing more, so the refresh cycle stops; "2" and any other value retry in
            // 30000 ms.
            case "1":
                eventHeader.setArticle(article);
                String playUrl = statusData.getPlay_url();
                article.setPlay_url(playUrl);
                liveListAdapter.notifyDataSetChanged();
                playerController.setUp(playUrl, true, article.getTitle(), article.getPic(), true, true, true);
                break;
            case "2":
                messageHandler.sendEmptyMessageDelayed(MESSAGE_REFRESH_PAGE, 30000L);
                break;
            case "3":
                eventHeader.setArticle(article);
                String recordUrl = statusData.getRecord_url();
                article.setRecord_url(recordUrl);
                liveListAdapter.notifyDataSetChanged();
                playerController.setUp(recordUrl, false, article.getTitle(), article.getPic(), true, true, true);
                mMediaPlayerView.setShareEnabled(false, false);
                break;
            default:
                messageHandler.sendEmptyMessageDelayed(MESSAGE_REFRESH_PAGE, 30000L);
                break;
        }
    }

    /**
     * 显示大腕分享顶部样式，显示评论框
     */
    private void setupAnchorTabs() {
        // Tab mode: the pager group replaces the single list.
        mAnchorGroup.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);

        // The same layout is inflated twice so each tab gets its own recycler view;
        // setupAnchorList needs both before it runs.
        View rootView = View.inflate(mActivity, R.layout.layout_live_comment, null);
        anchorCommentList = rootView.findViewById(R.id.fragment_event_comment_recycler_view);

        View rootView1 = View.inflate(mActivity, R.layout.layout_live_comment, null);
        eventCommentList = rootView1.findViewById(R.id.fragment_event_comment_recycler_view);

        setupAnchorList();

        TitledViewPagerAdapter adapter = new TitledViewPagerAdapter();
        // LinkedHashMap keeps insertion order, which fixes the page indices: 0 about, 1 anchor
        // comments, 2 general comments. selectTab, getCommentCoralId, refreshCommentCounts and
        // addReplyComment rely on these indices.
        LinkedHashMap map = new LinkedHashMap();

        map.put(getString(R.string.live_event_anchor_about), anchorAboutView);
        map.put(getString(R.string.live_event_anchor), rootView);
        map.put(getString(R.string.live_event_anchor_comment), rootView1);

        adapter.setData(map);
        mViewPager.setAdapter(adapter);
        setupSlidingTabs();

        // First load of both lists, then the first poll 20 seconds later.
        presenter.loadComments(true);
        presenter.loadComments2(true);
        messageHandler.sendEmptyMessageDelayed(MESSAGE_POLLING, DELAY_MILLIS_QUESTION);
    }

    /**
     * 刷新大腕页脚状态
     */
    private void refreshAnchorFooter() {
        // A total of zero or less hides the load-more footer and shows the empty footer; any
        // positive total does the reverse.
        if (anchorCommentCount <= 0) {
            anchorCommentList.setLoadMoreFooterViewVisibility(false);
            anchorEmptyFooter.setVisibility(View.VISIBLE);
        } else {
            anchorCommentList.setLoadMoreFooterViewVisibility(true);
            anchorEmptyFooter.setVisibility(View.GONE);
        }
    }

    /**
     * 设置大腕 + 评论列表
     */
    private void setupAnchorList() {
        // headerView becomes the about page inside a scroll container; in this mode it is not
        // added to any list, with its divider hidden and 20dp of bottom padding.
        anchorAboutView = new NestedScrollView(getActivity());
        anchorAboutView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        eventHeader.setDividerVisible(false);
        eventHeader.setPadding(0, 0, 0, (int) DisplayUtil.dpToPixelsFloat(20));
        anchorAboutView.addView(headerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        anchorLayoutManager = new LinearLayoutManager(getActivity());
        anchorListAdapter = new LiveAnchorListAdapter(getActivity());
        anchorListAdapter.setCommentActionListener(this);

        anchorCommentList.setLayoutManager(anchorLayoutManager);
        anchorCommentList.setAdapter(anchorListAdapter);

        // The anchor list gets its own footer inflated from the same layout, because footerView
        // goes to the general list.
        View anchorFootView = View.inflate(mActivity, R.layout.layout_live_footer, null);
        anchorEmptyFooter = anchorFootView.findViewById(R.id.layout_live_footer_empty_llt);
        anchorEmptyFooter.findViewById(R.id.layout_live_footer_hot_comment_tv).setVisibility(isAnchorEnabled() ? View.GONE : View.VISIBLE);
        anchorEmptyFooter.setVisibility(View.GONE);
        anchorCommentList.addFooterView(anchorFootView);
        anchorCommentList.setOnClickFootViewListener(new FootViewClickListener() {
            @Override
            public void onClickFootView() {
                // Tapping the anchor list footer asks for the next page with loadComments2(false);
                // the general list uses loadComments(false).
                presenter.loadComments2(false);
            }
        });

        eventCommentList.setLayoutManager(commentLayoutManager);
        // The same liveListAdapter serves the general tab with groups hidden; single-list mode
        // sets this back to false.
        liveListAdapter.setGroupHidden(true);
        eventCommentList.setAdapter(liveListAdapter);
        eventCommentList.addFooterView(footerView);
        eventCommentList.setOnClickFootViewListener(new FootViewClickListener() {
            @Override
            public void onClickFootView() {
                presenter.loadComments(false);
            }
        });
    }

    /**
     * 设置简介和评论 TAB
     */
    private void setupSlidingTabs() {
        mSlidingTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getActivity(), R.color.common_app_main_color));
        mSlidingTabLayout.setTabViewIds(R.layout.layout_live_event_anchor_sliding_tab_view, R.id.layout_live_event_anchor_sliding_tab_view_tv);
        // The tab strip's children only exist after setViewPager, so the text views are read after
        // this call.
        mSlidingTabLayout.setViewPager(mViewPager);

        // TAB TEXTVIEW
        LinearLayout tabStrip = mSlidingTabLayout.getTabStrip();
        if (tabStrip != null && tabStrip.getChildCount() > 0) {
            // Cleared so a repeated setup does not keep stale views.
            tabTextViews.clear();
            int len = tabStrip.getChildCount();
            for (int i = 0; i < len; i++) {
                View itemView = tabStrip.getChildAt(i);
                if (itemView != null) {
                    tabTextViews.add((TextView) itemView.findViewById(R.id.layout_live_event_anchor_sliding_tab_view_tv));
                }
            }
        }

        // Opening page: the anchor list (1) when opstatus is "1" or "3", the about page (0)
        // otherwise.
        if ("1".equals(article.getOpstatus()) || "3".equals(article.getOpstatus())) {
            selectTab(1);
        } else {
            selectTab(0);
        }

        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes go through selectTab so styling and the footer count follow the visible
                // page.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void refreshNormalFooter() {
        if (normalCommentCount <= 0) {
            currentCommentList().setLoadMoreFooterViewVisibility(false);
            emptyFooter.setVisibility(View.VISIBLE);
        } else {
            currentCommentList().setLoadMoreFooterViewVisibility(true);
            emptyFooter.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新评论总数和点赞数
     */
    private void refreshCommentCounts() {
        // Tab mode shows the anchor total on page 1 and the general total on any other page.
        if (isAnchorEnabled()) {
            mCommentFooterView.bindData(article, article.getLike(), mViewPager.getCurrentItem() == 1 ? anchorCommentCount : normalCommentCount);
        } else {
            mCommentFooterView.bindData(article, article.getLike(), normalCommentCount);
        }
    }

    /**
     * 根据直播状态更新播放器
     */
    private void updatePlayer() {
        // Chooses the URL and player controls from the article's current status; called after
        // binding and after each full-screen switch.
        if (article == null || !article.isEventLive() || !isActivityEnable()) {
            return;
        }

        String videoUrl;
        boolean isVideo = true;
        boolean containPraise = true;
        boolean containFullScreen = true;

        String opstatus = article.getOpstatus();
        switch (opstatus) {
            // "1" with status 1 plays play_url as video; any other status plays idle_playurl with
            // isVideo false. "2" sets up an empty URL without praise or full-screen controls and
            // schedules a status refresh in 30 seconds. "3" plays record_url with isVideo false;
            // any other value plays play_url.
            case "1":
                if (article.getStatus() == 1) {
                    videoUrl = article.getPlay_url();
                } else {
                    videoUrl = article.getIdle_playurl();
                    isVideo = false;
                }
                break;
            case "2":
                containPraise = false;
                containFullScreen = false;
                videoUrl = "";
                messageHandler.sendEmptyMessageDelayed(MESSAGE_REFRESH_PAGE, 30 * 1000);
                break;
            case "3":
                videoUrl = article.getRecord_url();
                isVideo = false;
                break;
            default:
                videoUrl = article.getPlay_url();
                break;
        }

        playerController.setUp(videoUrl, isVideo, article.getTitle(), article.getPic(), true, containPraise, containFullScreen);
    }

    /**
     * 显示一般直播列表
     */
    private void setupNormalList() {
        // Single-list mode: the pager group is hidden.
        mRecyclerView.setVisibility(View.VISIBLE);
        mAnchorGroup.setVisibility(View.GONE);

        liveListAdapter.setGroupHidden(false);
        mRecyclerView.setLayoutManager(commentLayoutManager);
        mRecyclerView.setAdapter(liveListAdapter);
        // The header is the first row, which is why getAnchorTabOffset returns 1 in this mode.
        mRecyclerView.addHeaderView(headerView);
        mRecyclerView.addFooterView(footerView);
        mRecyclerView.setOnClickFootViewListener(new FootViewClickListener() {
            @Override
            public void onClickFootView() {
                //加载更多页
                presenter.loadComments(false);
            }
        });
        // Only the general list is loaded here, and no poll is started in this mode.
        presenter.loadComments(true);
    }

    @Override
    public void showLoading() {
        if (isActivityEnable()) {
            // Puts the anchor list's load-more footer into the (false, true, true) state.
            anchorCommentList.setLoadMoreState(false, true, true);
        }
    }

    @Override
    public void hideLoading() {
        if (isActivityEnable()) {
            // Each call schedules another status refresh 30 seconds later.
            messageHandler.sendEmptyMessageDelayed(MESSAGE_REFRESH_PAGE, 30 * 1000);
        }
    }

    @Override
    public void onMoreClick(final Comment comment) {
        if (comment == null || !isActivityEnable()) {
            return;
        }
        // The menu has one entry: delete for the user's own comment, complain otherwise;
        // handleCommentMenuAction gets its index 0.
        ArrayList<String> list = new ArrayList();
        if (CodeUtil.isCommentOwner(comment)) {
            list.add(getString(R.string.live_comment_delete));
        } else {
            list.add(getString(R.string.live_comment_complain));
        }

        CommonListDialog dialog = CommonListDialog.createWithData(list);
        dialog.setItemListener(new CommonListDialog.ItemClickListener() {
            @Override
            public void onItemSelected(int index, String item) {
                handleCommentMenuAction(comment, index);
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Writes the "ref" and "data" keys that initArgument reads.
     */
    public static LiveEventFragment newInstance2(VideoDetail.DataBean video, String ref) {
        LiveEventFragment fragment = new LiveEventFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ref", ref);
        bundle.putParcelable("data", video);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showVideoStatus(VideoStatus videoStatus) {
        if (!isActivityEnable()) {
            return;
        }
        // A missing payload retries in 30 seconds; otherwise the payload is stored and applied
        // through a handler message, so updateLiveStatus runs from the handler queue.
        if (videoStatus == null || videoStatus.getData() == null) {
            messageHandler.sendEmptyMessageDelayed(MESSAGE_REFRESH_PAGE, 30000L);
            return;
        }

        statusData = videoStatus.getData();
        messageHandler.sendEmptyMessage(MESSAGE_UPDATE_STATUS);
    }

    @Override
    public void showComments(List<Comment> dataList, int total, boolean end) {
        // When the adapter reports the same leading comments, the update is skipped, so a poll
        // with no new anchor comments does not reset the scroll position.
        if (!isActivityEnable() || article == null || anchorListAdapter.isSameLeadingComments(dataList)) {
            return;
        }

        anchorCommentCount = total;
        // The adapter gets the total before the new items.
        anchorListAdapter.onPositionChanged(total);
        anchorListAdapter.addDataList(dataList);
        anchorListAdapter.notifyDataSetChanged();
        anchorLayoutManager.scrollToPosition(0);

        boolean hasMoreData = !end;
        // With end false the list keeps offering more pages; with end true it shows its end state.
        anchorCommentList.setLoadMoreState(hasMoreData, !hasMoreData, false);
        refreshCommentCounts();
        refreshAnchorFooter();
    }

    /**
     * 刷新页面（大腕或一般样式）
     */
    public void bindArticleDetail(VideoDetail.DataBean responseValue) {
        if (!isActivityEnable() || responseValue == null || responseValue.getDetail() == null) {
            return;
        }

        // article becomes the bound detail; its id and item type are kept for the status refresh
        // request.
        article = responseValue.getDetail();
        articleId = article.getId();
        itemType = article.getItemType();
        eventHeader.setArticle(article);

        // A cover for the full-screen player shows the like total and routes its clicks back here.
        coverView = new LiveCoverView(mActivity);
        coverView.setData(article.getLike());
        coverView.setOnCoverViewClickListener(this);
        mMediaPlayerView.setFullScreenRightCoverView(coverView);
        mMediaPlayerView.setLiveMessageData(responseValue.getMessag_list());

        // The display mode is chosen once here; every later isAnchorEnabled call reads the same
        // article.
        if (isAnchorEnabled()) {
            setupAnchorTabs();
        } else {
            setupNormalList();
        }
        CodeUtil.trackLiveDetailPlayTime(article);
    }

    @Override
    public void showMoreComments(List<Comment> dataList, boolean end) {
        if (!isActivityEnable()) {
            return;
        }

        // Appends the next page without the duplicate check used for first pages.
        anchorListAdapter.addDataList(dataList);
        anchorListAdapter.notifyDataSetChanged();

        boolean hasMoreData = !end;
        anchorCommentList.setLoadMoreState(hasMoreData, !hasMoreData, false);
    }

    @Override
    public void addReplyComment(String coralId, Comment comment) {
        // Any missing piece is treated as a failed post and reported with a toast.
        if (article == null
            || comment == null
            || !isActivityEnable()
            || TextUtils.isEmpty(coralId)) {
            TipsToast.INSTANCE.show(R.string.live_comment_post_fail);
            return;
        }

        comment.setCoral_id(coralId);
        // The target list follows the coral id. Anchor comments are prepended and page 1 shown, so
        // an anchor total of 4 becomes 5; others are added through liveListAdapter and page 2
        // shown.
        if (coralId.equals(article.getAnchor_coral_id())) {
            anchorListAdapter.prependComment(comment);
            anchorCommentCount += 1;

            refreshAnchorFooter();
            anchorListAdapter.onPositionChanged(anchorCommentCount);
            anchorListAdapter.notifyDataSetChanged();
            anchorLayoutManager.scrollToPosition(0);

            selectTab(1);
        } else {
            liveListAdapter.addComment(comment);
            normalCommentCount += 1;

            refreshNormalFooter();
            liveListAdapter.setTotalCount(normalCommentCount);
            liveListAdapter.notifyDataSetChanged();
            commentLayoutManager.scrollToPosition(getAnchorTabOffset());

            selectTab(2);
        }

        TipsToast.INSTANCE.show(R.string.live_comment_post_success);
        // The draft is cleared only after a successful post.
        commentDialog.removeDraft();
    }

    @Override
    public void showCommentList(@NonNull List<Comment> dataList, int total, boolean isEnd) {
        if (!isActivityEnable() || article == null) {
            return;
        }
        // A result whose ids match what the adapter holds is dropped, so unchanged polls leave the
        // list alone.
        if (liveListAdapter.hasSameIds(dataList)) {
            return;
        }

        // The total is stored before the adapter update so footer and comment bar below see the
        // new value.
        normalCommentCount = total;
        liveListAdapter.setTotalCount(total);
        liveListAdapter.addDataList(dataList);
        liveListAdapter.notifyDataSetChanged();
        commentLayoutManager.scrollToPosition(0);

        refreshCommentCounts();

        boolean hasMoreData = !isEnd;
        currentCommentList().setLoadMoreState(hasMoreData, !hasMoreData, false);

        refreshNormalFooter();
    }

    @Override
    public void showMoreCommentList(@NonNull List<Comment> dataList, boolean end) {
        if (!isActivityEnable()) {
            return;
        }

        liveListAdapter.addDataList(dataList);
        liveListAdapter.notifyDataSetChanged();

        boolean hasMoreData = !end;
        currentCommentList().setLoadMoreState(hasMoreData, !hasMoreData, false);
    }

    @Override
    public void hideCommentInput() {
        if (isActivityEnable()) {
            // Puts the general list's load-more footer into the (false, true, true) state.
            currentCommentList().setLoadMoreState(false, true, true);
        }
    }

    /**
     * 回复成功
     */
    private void incrementReplyCount(String commentId) {
        // Only the comment last opened in the popup is updated: a repnum of "7" becomes "8".
        if (selectedComment != null && selectedComment.getId().equals(commentId)) {
            int count = FormatUtils.parseIntOrZero(selectedComment.getRepnum()) + 1;
            selectedComment.setRepnum(count + "");
            liveListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRemindStatus(LiveRemindStatus remindStatus) {
        if (!isActivityEnable() || remindStatus == null || remindStatus.getData() == null) {
            return;
        }

        LiveRemindStatus.InnerData innerData = remindStatus.getData();
        // The header shows the returned reminder status and count.
        eventHeader.updateReminderState(innerData.getStatus(), innerData.getRemind_count());
    }

    private void share(ShareManager.SHARE_TYPE shareType, boolean isFullScreen) {
        // Nothing happens without share data on the article.
        if (article == null || article.getShare() == null || !isActivityEnable()) {
            return;
        }
        ShareManager.ShareItemClickListener clickListener = new ShareManager.ShareItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Share taps by logged-out users open login with request code 5.
                if (!LoginManager.getInstance().isLogin() && isActivityEnable()) {
                    LoginHomeActivity.startIntent(LiveEventFragment.this, 5);
                }
            }
        };

        CollectManager.CollectCallback collectCallback = new CollectManager.CollectCallback() {
            @Override
            public void success() {
                if (isActivityEnable() && article != null) {
                    // A successful collect flips the local is_collect flag.
                    article.setIs_collect(!article.isIs_collect());
                }
            }

            @Override
            public void failure() {

            }
        };
        // SHARE_TYPE_ALL comes from the player and the comment bar, SHARE_TYPE_ONLY_COLLECT from
        // menu position 5.
        CodeUtil.shareArticle(mActivity, article, isFullScreen, shareType, clickListener, collectCallback, null);
    }

    @Override
    public void removeComment(Comment comment) {
        // A comment without a coral id cannot be matched to a list and is ignored without a toast.
        if (!isActivityEnable() || comment == null || TextUtils.isEmpty(comment.getCoral_id())) {
            return;
        }
        boolean hasDeleted = false;
        // Same coral id split as addReplyComment. Totals are floored: with 0 comments, Math.max(0,
        // 0 - 1) keeps 0.
        if (comment.getCoral_id().equals(article.getAnchor_coral_id())) {
            if (anchorListAdapter.removeComment(comment)) {
                hasDeleted = true;
                TipsToast.INSTANCE.show(R.string.live_comment_delete_success);

                anchorCommentCount = Math.max(0, anchorCommentCount - 1);
                refreshAnchorFooter();
                anchorListAdapter.onPositionChanged(anchorCommentCount);
                anchorListAdapter.notifyDataSetChanged();
                mCommentFooterView.setCommentCount(anchorCommentCount);
            }
        } else {
            if (liveListAdapter.removeComment(comment)) {
                hasDeleted = true;
                TipsToast.INSTANCE.show(R.string.live_comment_delete_success);

                normalCommentCount = Math.max(0, normalCommentCount - 1);
                refreshNormalFooter();
                liveListAdapter.setTotalCount(normalCommentCount);
                liveListAdapter.notifyDataSetChanged();
                mCommentFooterView.setCommentCount(normalCommentCount);
            }
        }

        // Shown when the matching adapter did not find the comment.
        if (!hasDeleted) {
            TipsToast.INSTANCE.show(R.string.live_comment_delete_fail);
        }
    }

    /**
     * 评论框提交
     */
    @Override
    public void onSubmit(String coralId, String id, String text, boolean isReply) {
        if (!isActivityEnable()) {
            return;
        }
        // Replies go to replyComment; a new comment is sent with type "anchor" when its coral id
        // matches the anchor coral id, "normal" otherwise.
        if (isReply) {
            presenter.replyComment(coralId, id, text, getFragmentManager());
        } else {
            String type;
            if (coralId != null && article != null && coralId.equals(article.getAnchor_coral_id())) {
                type = "anchor";
            } else {
                type = "normal";
            }
            presenter.sendComment(article.getId(), coralId, text, type, getFragmentManager());
        }
    }

    @Override
    public void updateReplyComment(String commentId, Comment comment) {
        if (!isActivityEnable()) {
            return;
        }
        if (comment != null) {
            // A non-null comment refreshes the popup and bumps the reply count; null is reported
            // as a failed reply.
            mCommentDetailPopView.bindComment(comment);

            incrementReplyCount(commentId);
            TipsToast.INSTANCE.show(R.string.live_comment_reply_success);
            commentDialog.removeDraft();
        } else {
            TipsToast.INSTANCE.show(R.string.live_comment_reply_fail);
        }
    }

    /**
     * 根据操作码执行对应操作
     */
    public void handleArticleMenuAction(Article value, int position) {
        // Positions 0 and 1 like selectedComment with true or false, 2 opens the dialog for a new
        // comment, 3 opens it with its last arguments, 4 opens a complaint, 5 shares with collect
        // only. Other positions only replace the article.
        if (value == null) {
            return;
        }

        article = value;
        switch (position) {
            case 0:
                //点赞
                presenter.likeComment(selectedComment, true);
                break;
            case 1:
                //点赞
                presenter.likeComment(selectedComment, false);
                break;
            case 2:
                //评论
                commentDialog.setArgs(getCommentCoralId(), null);
                commentDialog.show(getFragmentManager(), "");
                break;
            case 3:
                //回复
                commentDialog.show(getFragmentManager(), "");
                break;
            case 4:
                //投诉
                LiveComplaintActivity.startIntent(mActivity, selectedComment);
                break;
            case 5:
                share(ShareManager.SHARE_TYPE.SHARE_TYPE_ONLY_COLLECT, false);
                break;
        }
    }

    @Override
    public void onGoodClick(Comment comment, LottieAnimationView likeAnimationView, ImageView likeIcon, TextView likeCountView) {
        if (comment == null || !isActivityEnable()) {
            return;
        }

        selectedComment = comment;
        this.likeAnimationView = likeAnimationView;
        // Logged-out users open login with request code 0.
        if (LoginManager.getInstance().isLogin()) {
            //已登录
            presenter.likeComment(comment, true);
        } else {
            //未登录
            LoginHomeActivity.startIntent(this, 0);
        }
    }

    @Override
    public void updateCommentGoodState(CommentGoodInfo.InnerData commentGoodInfoInner, boolean isEvent) {
        if (commentGoodInfoInner == null || selectedComment == null || likeAnimationView == null || !isActivityEnable()) {
            return;
        }

        // Stores the server's up count and marks the comment as liked.
        selectedComment.setUp(commentGoodInfoInner.getUp());
        selectedComment.setIs_up(1);
        // The listener removes itself after the first end so repeated likes do not stack
        // listeners, and the list refresh waits for the animation to finish.
        final LottieAnimationView animView = likeAnimationView;
        likeAnimationView.playAnimation();
        likeAnimationView.addAnimatorListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animView.removeAnimatorListener(this);
                liveListAdapter.notifyDataSetChanged();
            }
        });

        // Only the popup's like handler stores praiseCountView, so this count text and the popup's
        // like state are updated for popup likes.
        if (!isEvent && this.praiseCountView != null) {
            //更新Post Comment Footer Praise
            this.praiseCountView.setText(getString(R.string.live_praise_count, commentGoodInfoInner.getUp()));
            mCommentDetailPopView.setCommentGoodBoolean(true);
        }
    }

    @Override
    public void onItemClick2(Comment model) {
        if (model == null || !isActivityEnable() || model.getCoral_id() == null) {
            return;
        }
        // Anchor comments do not open the detail popup; all others are shown in it with their
        // current like state.
        if (!model.getCoral_id().equals(article.getAnchor_coral_id())) {
            selectedComment = model;
            mCommentDetailPopView.showComment(selectedComment);
            mCommentDetailPopView.setCommentGoodBoolean(selectedComment.getIs_up() == 1);
        }
    }

    /**
     * 处理评论菜单的菜单事件
     */
    private void handleCommentMenuAction(Comment comment, int position) {
        if (!isActivityEnable() || comment == null) {
            return;
        }
        selectedComment = comment;
        // The owner's index 0 deletes. Any other case opens a complaint when logged in, or login
        // with request code 4.
        if (CodeUtil.isCommentOwner(selectedComment) && position == 0) {
            //删除
            presenter.deleteComment(selectedComment, getFragmentManager());
        } else {
            if (LoginManager.getInstance().isLogin()) {
                LiveComplaintActivity.startIntent(mActivity, selectedComment);
            } else {
                LoginHomeActivity.startIntent(LiveEventFragment.this, 4);
            }
        }
    }

    @Override
    public void showToast(String like) {
        if (article == null || like == null) {
            return;
        }
        if (!isActivityEnable()) {
            return;
        }

        // Stores the new like total on the article and shows it on the cover and in the comment
        // bar.
        article.setLike(like);
        if (coverView != null) {
            coverView.setPraiseTotal(like);
        }
        if (mCommentFooterView != null) {
            mCommentFooterView.setPraiseCount(like);
        }
    }

    /**
     * The listener is called after the player has been released or set up again.
     */
    public void setScreenChangeListener(ScreenChangeListener screenChangeListener) {
        this.screenChangeListener = screenChangeListener;
    }
}
