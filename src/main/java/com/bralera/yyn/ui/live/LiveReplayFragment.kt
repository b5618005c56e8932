/*
 * Shows replay videos as a vertically paged list, one article per page, using articles passed in
 * the arguments or pages fetched from the swipe-video endpoint with a page-context cursor.
 * Callbacks from the layout manager drive playback. A change of the checked position sets up that
 * page's VideoMediaPlayer, which is kept in the player view's tag, and an idle state requests the
 * next page. mNowPlayItem, mLastVideoMediaPlayer and audioList are shared by the lifecycle hooks
 * and by the like, share and comment handlers. Like and share requests read their id and share
 * data from mNowPlayItem.
 */
package com.bralera.yyn.ui.live

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewConfigurationCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.view.gone
import app.common.view.visible
import app.listener.ItemStateListener
import com.bralera.yyn.video.listener.ScreenChangeListener
import com.bralera.yyn.video.listener.ShareClickListener
import com.airbnb.lottie.LottieAnimationView
import com.bralera.yyn.R
import com.bralera.yyn.adapter.SimpleAdapter
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.config.AppConfigStore
import com.bralera.yyn.fragment.NetworkTempleteLazyLoadFragment
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.CollectManager
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.manager.ShareManager
import com.bralera.yyn.model.Article
import com.bralera.yyn.model.CollectInfo
import com.bralera.yyn.model.ShareInfo
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.DailyYunnanList
import com.bralera.yyn.network.model.LivePraiseInfo
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.DailyYunLayoutManager
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.DailyCommentListPopupView
import com.bralera.yyn.ui.view.DailyCommentListView
import com.bralera.yyn.ui.view.LiveCoverView
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.KeyboardObserver
import com.bralera.yyn.utils.StatusBarUtils
import com.bralera.yyn.video.manager.MediaPlayerView
import com.bralera.yyn.video.manager.VideoMediaPlayer
import debug.log.ErrorLogger
import retrofit2.Call
import retrofit2.Response

/**
 * Also serves as the comment popup's footer listener and as the cover-action listener of every
 * full-screen LiveCoverView created in the item binder.
 */
class LiveReplayFragment : NetworkTempleteLazyLoadFragment<BaseActivity>(), DailyCommentListView.CommentFooterListener, LiveCoverView.OnCoverActionListener {
    // 当前播放的位置
    private var mPos: Int = 0
    // 第一次进入首页时的提示
    private var tipsLayout: ConstraintLayout? = null
    // 视频滚动的layout
    private var dailyYunLayoutManager: DailyYunLayoutManager? = null
    // 适配器
    private var simpleAdapter: SimpleAdapter<Article>? = null
    // 用来判断滑动的距离
    var mTouchSlop: Int = 0
    // 现在正在播放的文章内容
    var mNowPlayItem: Article? = null
    // 上次正在播放的VideoMediaPlayer
    var mLastVideoMediaPlayer: VideoMediaPlayer? = null
    // 容器
    private var mMediaPlayerView: MediaPlayerView? = null
    // 是否正在加载更多
    internal var isFetching: Boolean = false
    // 提示布局的占位
    private var viewStub: ViewStub? = null
    // 是否可以加载更多
    private var mCanLoadingMore: Boolean = true

    /**
     * Used when sharing needs a login; onActivityResult reopens the share panel for mNowPlayItem
     * when this code comes back with RESULT_OK.
     */
    val REQUEST_CODE_LOGIN = 101

    // 数据列表
    private var audioList = ArrayList<Article>()
    // 分页参数
    private var mPageContext = ""

    // 上次播放的位置
    var mLastPosition = -1
    // Article的ID
    private var mId: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_daily_yun_nan
    }

    /**
     * Shows the first-run tips at most once. The flag is marked before the delayed inflate, so the
     * tips are not retried even if that inflate never runs. A ViewStub with a parent has not been
     * inflated yet.
     */
    private fun showTips() {
        if (isActivityEnable() && isAdded && !isDetached && !AppConfigStore.isDailyYunNanTipsShown()) {
            AppConfigStore.markDailyYunNanTipsShown()
            if (viewStub?.parent != null) {
                view?.findViewById<PullToRefreshRecyclerView>(R.id.dialy_activity_audio_list)?.postDelayed({
                    // Inflation runs 2000 ms after posting on the list view and replaces the stub;
                    // onItemSelected hides the resulting layout later.
                    tipsLayout = viewStub?.inflate() as? ConstraintLayout
                }, 2000)
            }
        }
    }

    override fun initListener() {
        dailyYunLayoutManager?.setListener(object : ItemStateListener {
            override fun onItemStateChanged(itemIsIdle: Boolean, position: Int, itemView: View) {
                ErrorLogger.log("" + position + "$itemIsIdle")
                // playVideoOrRelease stops that item's player whatever value is passed, so every
                // idle or scrolling change on a page ends its playback.
                playVideoOrRelease(if (!itemIsIdle) 1 else 0, itemView)
            }

            override fun onItemSelected(position: Int) {
                if (position > 0) {
                    // Positions above the touch slop hide the tips layout, and only when it is
                    // currently visible.
                    if (position > mTouchSlop) {
                        tipsLayout?.let {
                            if (it.visibility == View.VISIBLE) {
                                it.visibility = View.GONE
                            }
                        }
                    }
                }
            }

            override fun onItemCheckChanged(position: Int, itemIsIdle: Boolean, itemView: View) {
                ErrorLogger.log("" + position + "$itemIsIdle")
                // Playback restarts only when the checked position really changes, so repeated
                // callbacks for the same page do not set the player up again.
                if (position != mLastPosition) {
                    mLastPosition = position
                    // The layout position is used directly as an index into audioList, which backs
                    // the adapter.
                    mNowPlayItem = audioList[position]
                    // The comment popup always follows the article now playing.
                    view!!.findViewById<DailyCommentListPopupView>(R.id.daily_comment_list_popup).setArticle(mNowPlayItem!!)
                    playVideo(position, itemView)
                }
                // Next page is requested on idle; requestMoreData still returns early while a
                // fetch is running or the cursor is empty.
                if (itemIsIdle) {
                    if (mCanLoadingMore) {
                        requestMoreData()
                    }
                }
            }
        })

        // Lets the popup's share footer call onShareFooterClicked.
        view!!.findViewById<DailyCommentListPopupView>(R.id.daily_comment_list_popup).setOnCommentFooterShareViewListerner(this)
    }

    /**
     * dailyYunLayoutManager is created here, and the setListener call in initListener does nothing
     * while it is still null.
     */
    override fun initView() {
        viewStub = view?.findViewById<ViewStub>(R.id.daily_yun_nan_stub)
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(mActivity))
        mRecyclerView = view?.findViewById<PullToRefreshRecyclerView>(R.id.dialy_activity_audio_list)
        mLoadingView = view?.findViewById<LoadingView>(R.id.daily_yun_nan_loading_view)
        arguments?.getString("title", "")
        // Hides the current page's content block while the keyboard is up and shows it again
        // afterwards. The page is found through audioList.indexOf(mNowPlayItem), which is -1 when
        // nothing is playing.
        KeyboardObserver(view!!.findViewById<ConstraintLayout>(R.id.dialy_activity_content_cl))
                .addListener(object : KeyboardObserver.KeyboardListener {
                    override fun onKeyboardShown(keyboardHeight: Int) {
                        val indexOf = audioList.indexOf(mNowPlayItem)
                        dailyYunLayoutManager?.findViewByPosition(indexOf)?.findViewById<ConstraintLayout>(R.id.cl_daily_content)?.gone()
                    }

                    override fun onKeyboardHidden() {
                        val indexOf = audioList.indexOf(mNowPlayItem)
                        dailyYunLayoutManager?.findViewByPosition(indexOf)?.findViewById<ConstraintLayout>(R.id.cl_daily_content)?.visible()
                    }
                })

        // The adapter is bound to audioList itself, so setupView's addAll plus
        // notifyItemRangeInserted keeps adapter and list in step.
        simpleAdapter = mRecyclerView?.bind(audioList)
        mRecyclerView?.adapter = simpleAdapter
        dailyYunLayoutManager = DailyYunLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        // Scrolled to mPos before being attached, so the list opens on the requested article.
        dailyYunLayoutManager?.scrollToPosition(mPos)
        mRecyclerView?.layoutManager = dailyYunLayoutManager

        // Runs for every item on each bind with the item view as this. It creates a new
        // VideoMediaPlayer per bind and stores it in the player view's tag, where playVideo and
        // playVideoOrRelease read it.
        simpleAdapter?.map(R.layout.item_fragment_daily_yun_nan, { true }) { item ->
            val itemView = this
            val mediaPlayer = VideoMediaPlayer(mActivity, itemView.findViewById<MediaPlayerView>(R.id.daily_yun_nan_media_player))
            itemView.findViewById<MediaPlayerView>(R.id.daily_yun_nan_media_player).setShareEnabled(false, true)
            itemView.findViewById<MediaPlayerView>(R.id.daily_yun_nan_media_player).setOnMediaShareClickListener(object : ShareClickListener {
                override fun onShareButtonClicked(layoutNotFullScreen: Boolean) {
                    applyShareView(item, layoutNotFullScreen)
                }
            })

            // The item at mPos seeds the current player and item on its first bind, so onVisible
            // and onResume can play before any check callback. indexOf uses equals and returns the
            // first match.
            val indexOf = audioList.indexOf(item)
            if (mPos == indexOf) {
                if (mLastVideoMediaPlayer == null) {
                    mLastVideoMediaPlayer = mediaPlayer
                    mNowPlayItem = item
                }
            }

            itemView.findViewById<MediaPlayerView>(R.id.daily_yun_nan_media_player).setIMediaPlayerChangeScreenListener(object : ScreenChangeListener {
                override fun onBeforeChangeScreen(toFullScreen: Boolean) {

                }

                // Entering full screen makes the status bar transparent and colours the navigation
                // bar; leaving sets both bars back to the same colour.
                override fun onAfterChangeScreen(toFullScreen: Boolean) {
                    if (toFullScreen) {
                        StatusBarUtils.applyDefaultBar(mActivity.mImmersionBar)
                                .reset()
                                .transparentStatusBar()
                                .navigationBarColor(R.color.color_121219)
                                .autoNavigationBarDarkModeEnable(true)
                                .init()

                    } else {
                        StatusBarUtils.applyDefaultBar(mActivity.mImmersionBar)
                                .barColor(R.color.color_121219)
                                .init()
                    }

                }

            })
            // 自定义点赞视图
            val liveCoverView = LiveCoverView(mActivity)
            // Praise taps on this cover view go to onCoverPraiseClick, which likes mNowPlayItem
            // through mMediaPlayerView.
            liveCoverView.setOnCoverViewClickListener(this@LiveReplayFragment)
            liveCoverView.bindData("", "", null, null, item.like)
            itemView.findViewById<MediaPlayerView>(R.id.daily_yun_nan_media_player).setFullScreenRightCoverView(liveCoverView)
            // Same view id as the MediaPlayerView above; the tag written here is the player that
            // playback code reads back.
            itemView.findViewById<RelativeLayout>(R.id.daily_yun_nan_media_player).tag = mediaPlayer
            // Uses the same option flags as playVideo, onVisible and onResume.
            mediaPlayer.setUpWithOptions(item.play_url, false, item.title, item.pic, false, true, true, true, false)
            // 景区地址
            if (!FormatUtils.isBlank(item.url_title)) {
                itemView.findViewById<TextView>(R.id.tv_daily_secnic_address).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_daily_secnic_address).text = item.url_title
            } else {
                // INVISIBLE keeps the address row's space in the layout; the click listener below
                // is attached in both cases.
                itemView.findViewById<TextView>(R.id.tv_daily_secnic_address).visibility = View.INVISIBLE
            }
            itemView.findViewById<TextView>(R.id.tv_daily_secnic_address).setOnClickListener {
                SchemeRouter.openUrl(itemView.context, item.url)
                AnalyticsManager.trackEvent("yyn_live_playback_jump_live")
            }
            // 主播头像
            if (!FormatUtils.isBlank(item.headImgUrl)) {
                // Avatar and author name are shown or hidden together, depending only on
                // headImgUrl being non-blank.
                itemView.findViewById<AsyncImageView>(R.id.ivHead).setUrl(item.headImgUrl ?: "")
                itemView.findViewById<TextView>(R.id.tvName).text = item.author ?: ""
                itemView.findViewById<AsyncImageView>(R.id.ivHead).visible()
                itemView.findViewById<TextView>(R.id.tvName).visible()
            } else {
                itemView.findViewById<AsyncImageView>(R.id.ivHead).gone()
                itemView.findViewById<TextView>(R.id.tvName).gone()
            }

            // 视频标题
            itemView.findViewById<TextView>(R.id.tv_daily_secnic_name).text = item.title
            // 日期
            if (item.date.isNullOrEmpty().not()) {
                // Brief and date are joined by a newline, and only when a date is present.
                itemView.findViewById<TextView>(R.id.tv_daily_secnic_intro).text = item.brief + "\n" + item.date
            }
            // 评论
            if (item.comment == "0") {
                // A count of exactly "0" is shown as empty text rather than the digit.
                itemView.findViewById<TextView>(R.id.tv_comment_count).text = ""
            } else {
                itemView.findViewById<TextView>(R.id.tv_comment_count).text = item.comment
            }
            // 아이템 설정 ( 좋아요 )
            if (item.like == "0") {
                // A like count of exactly "0" is shown as empty text.
                itemView.findViewById<TextView>(R.id.tv_like_count).text = ""
            } else {
                itemView.findViewById<TextView>(R.id.tv_like_count).text = item.like
            }
            // 背景图
            itemView.findViewById<AsyncImageView>(R.id.daily_yun_nan_bg).loadImageWithSize(item.pic, 25, 4, 4)
            // 댓글 팝업
            itemView.findViewById<TextView>(R.id.tv_bottom_comment_hint).setOnClickListener {
                view!!.findViewById<DailyCommentListPopupView>(R.id.daily_comment_list_popup).showCommentInput()
            }

            itemView.findViewById<TextView>(R.id.tv_comment_count).setOnClickListener {
                toggleCommentListView()
            }

            // Views are rebound on scroll, so old listeners are removed first; otherwise each bind
            // would add another listener.
            itemView.findViewById<LottieAnimationView>(R.id.lav_like).removeAllAnimatorListeners()
            itemView.findViewById<LottieAnimationView>(R.id.lav_like).addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                // The Lottie view covers the static like icon only while the animation runs; end
                // and cancel both swap them back.
                override fun onAnimationEnd(animation: Animator?) {
                    itemView.findViewById<ImageView>(R.id.iv_like).visibility = View.VISIBLE
                    itemView.findViewById<LottieAnimationView>(R.id.lav_like).visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator?) {
                    itemView.findViewById<ImageView>(R.id.iv_like).visibility = View.VISIBLE
                    itemView.findViewById<LottieAnimationView>(R.id.lav_like).visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animator?) {
                    itemView.findViewById<ImageView>(R.id.iv_like).visibility = View.INVISIBLE
                    itemView.findViewById<LottieAnimationView>(R.id.lav_like).visibility = View.VISIBLE
                }

            })
            // The animation plays at once, before the like response. praiseLive takes this item's
            // __ref but sends mNowPlayItem's id.
            val relaysListener = View.OnClickListener {
                val ref = item.__ref
                this@LiveReplayFragment.praiseLive(ref, itemView.findViewById<TextView>(R.id.tv_like_count))
                itemView.findViewById<LottieAnimationView>(R.id.lav_like).visibility = View.VISIBLE
                itemView.findViewById<LottieAnimationView>(R.id.lav_like).playAnimation()
            }
            // Both the count text and the heart icon trigger the same like action.
            itemView.findViewById<TextView>(R.id.tv_like_count).setOnClickListener(relaysListener)
            itemView.findViewById<ImageView>(R.id.iv_like).setOnClickListener(relaysListener)

            // 分享
            itemView.findViewById<ImageView>(R.id.iv_share_hint).setOnClickListener {
                applyShareView(item, false)
            }
        }
    }

    /**
     * Always calls showPanel, whatever the panel's current state.
     */
    private fun toggleCommentListView() {
        view!!.findViewById<DailyCommentListPopupView>(R.id.daily_comment_list_popup).showPanel()
    }

    override fun onCoverAudioClick() {
    }

    /**
     * Uses the cover view attached to mMediaPlayerView, which playVideo sets. Before any page has
     * played, mMediaPlayerView is null and nothing happens.
     */
    override fun onCoverPraiseClick() {
        if (mNowPlayItem == null) return
        mMediaPlayerView?.let {
            val audioView = it.fullScreenRightCoverView
            audioView?.let {
                praiseLive(mNowPlayItem?.__ref ?: "", audioView.findViewById<View>(R.id.media_player_praise_tv) as? TextView)
            }
        }
    }

    /**
     * The count is written to mNowPlayItem, while the row to update is found from the index of the
     * nowPlayItem argument.
     */
    override fun onLikeChanged(likeCount: String, nowPlayItem: Article) {
        mNowPlayItem?.like = likeCount
        val indexOf = audioList.indexOf(nowPlayItem)
        dailyYunLayoutManager?.findViewByPosition(indexOf)?.findViewById<TextView>(R.id.tv_like_count)?.text = likeCount
    }

    override fun onShareFooterClicked() {
        mNowPlayItem?.let {
            applyShareView(it)
        }
    }

    // 点赞

    private fun praiseLive(ref: String, likeCountView: TextView?) {
        if (mNowPlayItem == null) return
        ApiServices.getExtraApi().likeLive(mNowPlayItem?.id ?: "", "video", ref)
                .enqueue(object : NetCallback<LivePraiseInfo>() {
                    override fun onSuccessCallback(call: Call<LivePraiseInfo>, response: Response<LivePraiseInfo>) {
                        val body = response.body()
                        val data = body?.data
                        if (data != null) {
                            mNowPlayItem?.let {
                                if (data.likes != null) {
                                    it.like = data.likes
                                    likeCountView?.text = data.likes
                                    it.isLiked = true
                                    AnalyticsManager.trackEvent("yyn_live_playback_like")
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Does nothing when the article has no share data. The item-click listener opens login with
     * REQUEST_CODE_LOGIN when logged out. The collect callback flips this article's isCollection.
     */
    private fun applyShareView(article: Article, layoutNotFullScreen: Boolean = false) {
        if (article.share != null) {
            val itemClickListener = ShareManager.ShareItemClickListener {
                var loginManager = LoginMgr.getInstance()
                if (!loginManager.isLogin()) {
                    LoginHomeActivity.startIntent(mActivity, REQUEST_CODE_LOGIN)
                }
            }
            val callback = ArticleCollectCallback(article)
            shareArticle(mActivity, article, layoutNotFullScreen, ShareManager.SHARE_TYPE.SHARE_TYPE_ALL, itemClickListener, callback)

        }
    }

    // 分享的是当前正在播放的内容
    private fun shareArticle(context: Context, article: Article,
                             changeToPortrait: Boolean,
                             type: ShareManager.SHARE_TYPE,
                             itemClickListener: ShareManager.ShareItemClickListener,
                             collectCallback: CollectManager.Callback) {
        // Share and collect data come from mNowPlayItem and not from the article argument, so the
        // panel always describes the playing item.
        if (mNowPlayItem == null)
            return
        var share = mNowPlayItem?.share
        if (share == null)
            return
        val shareInfo = ShareInfo(share.url, share.pic, share.title)
        shareInfo.share_content = share.content
        // Always shared as a mini-program, using the share's wxapp_id and page.
        shareInfo.isMiniProgram = true
        shareInfo.miniProgramId = share.wxapp_id
        shareInfo.miniProgramPath = share.page

        val collectInfo = CollectInfo()
        collectInfo.id = mNowPlayItem?.id
        collectInfo.__ref = mNowPlayItem?.__ref
        // Counts as favoured only when isCollection is exactly 1, matching the 0/1 toggle in
        // ArticleCollectCallback.
        collectInfo.isCurrentFavor = mNowPlayItem?.isCollection == 1
        collectInfo.type = "video"

        val loginManager = LoginMgr.getInstance()

        // Collecting is offered only to logged-in users; the listener above handles the logged-out
        // tap.
        collectInfo.isAllowCollect = loginManager.isLogin()
        collectInfo.itemClickListener = itemClickListener
        collectInfo.callback = collectCallback

        ShareManager.getInstance().share(context
                , shareInfo
                , type
                , collectInfo
                , null)

        AnalyticsManager.trackEvent("yyn_live_playback_share")
    }

    /**
     * Requests 20 items with the current cursor. Returns early while a request is running or when
     * there is no page context. Results go to setupView with isLoadMore false, so the tips are not
     * shown for later pages.
     */
    fun requestMoreData() {
        if (isFetching || TextUtils.isEmpty(mPageContext)) return
        isFetching = true
        ApiServices.getExtraApi().getSwipeVideoList(mPageContext, "20").enqueue(object : NetCallback<DailyYunnanList>() {
            // The flag is cleared in this hook, and another page can be requested once it has run.
            override fun onBeforeCallback() {
                isFetching = false
            }

            override fun onSuccessCallback(call: Call<DailyYunnanList>, response: Response<DailyYunnanList>) {
                setupView(0, false, response)
            }
        })
    }

    /**
     * Loads the preloaded article list, the start id, the cursor, the load-more flag and the start
     * position from the arguments; the title, tab_id and branch reads keep no result.
     */
    override fun retriveIntent() {
        arguments?.getString("title", "")
        arguments?.getParcelableArrayList<Article>("audio_list")?.let {
            audioList.addAll(it)
        }
        mId = arguments?.getString("",
                "") ?: ""
        mPageContext = arguments?.getString("page_context", "") ?: ""
        arguments?.getString("tab_id", "")
        // Defaults to true when the argument or the whole bundle is missing.
        mCanLoadingMore = arguments?.getBoolean("can_loading_more", true) ?: true
        mPos = arguments?.getInt("pos", 0) ?: 0
        arguments?.getString("branch", "")

    }

    /**
     * 请求数据
     */
    override fun requestData(isLoadMore: Boolean) {
        // Fetches only when no articles were passed in. It passes type 0 and a flag that is true
        // only when mPageContext is empty.
        if (audioList.isEmpty()) {
            val call = ApiServices.getExtraApi().getSwipeVideoList(mPageContext, "20")
            fetchData(0, (TextUtils.isEmpty(mPageContext)), call)
        }
    }

    override fun setupView(type: Int, isLoadMore: Boolean, response: Response<*>) {
        // The tips are shown only for calls flagged as load-more.
        if (isLoadMore) {
            // 第一次进来是显示用户说明
            showTips()
        }
        val body = response.body() as? DailyYunnanList
        val data = body?.data
        if (data != null) {
            // The cursor is replaced by each page's context and is read by the next
            // requestMoreData.
            mPageContext = data.context
            val start = audioList.size
            val size = data.list.size
            audioList.addAll(data.list)
            // Example: with 5 articles present and a 20-item page, this notifies an insert of 20
            // items starting at index 5.
            simpleAdapter?.notifyItemRangeInserted(start, size)
            val mutableList = data.list
            val iterator = mutableList.withIndex().iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val i = item.index
                val article = item.value
                // Every matching article moves mPos and mNowPlayItem, so the last match wins. i
                // counts within this page: a match at index 3 of a page appended after 5 items
                // sets mPos to 3, not 8.
                if (article.id == mId) {
                    mPos = i
                    mNowPlayItem = article
                    dailyYunLayoutManager?.scrollToPosition(mPos)
                    view?.findViewById<DailyCommentListPopupView>(R.id.daily_comment_list_popup)?.setArticle(mNowPlayItem!!)
                }
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Sets the remembered player up again for the current item whenever the fragment becomes
        // visible.
        mLastVideoMediaPlayer?.setUpWithOptions(mNowPlayItem?.play_url, false, mNowPlayItem?.title, mNowPlayItem?.pic, false, true, true, true, false)
    }

    override fun onInvisible() {
        super.onInvisible()
        mLastVideoMediaPlayer?.pause()
    }

    /**
     * Remembers the page's player view for cover praise, takes its VideoMediaPlayer from the tag
     * and sets it up for mNowPlayItem. It counts a play and starts the play-time timer on every
     * call.
     */
    private fun playVideo(position: Int, itemView: View?) {
        itemView ?: return
        mMediaPlayerView = itemView.findViewById(R.id.daily_yun_nan_media_player)
        mLastVideoMediaPlayer = mMediaPlayerView?.tag as? VideoMediaPlayer
        mLastVideoMediaPlayer?.setUpWithOptions(mNowPlayItem?.play_url, false, mNowPlayItem?.title, mNowPlayItem?.pic, false, true, true, true, false)
        AnalyticsManager.trackEvent("yyn_live_playback_play_count")
        AnalyticsManager.startTimedEvent("yyn_live_playback_play_time")
    }

    override fun onPause() {
        super.onPause()
        // Only acts while the fragment is visible to the user, mirroring onResume, so a hidden tab
        // does not end a timer it never started.
        if (isVisible2User) {
            mLastVideoMediaPlayer?.pause()
            AnalyticsManager.endTimedEvent("yyn_live_playback_play_time")
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisible2User) {
            mLastVideoMediaPlayer?.setUpWithOptions(mNowPlayItem?.play_url, false, mNowPlayItem?.title, mNowPlayItem?.pic, false, true, true, true, false)
            AnalyticsManager.startTimedEvent("yyn_live_playback_play_time")
        }
    }

    private fun playVideoOrRelease(position: Int, itemView: View?) {
        itemView ?: return
        // The tag is null when the page was never bound, and then nothing is stopped, but the
        // timer is still ended.
        val mediaPlayer = itemView.findViewById<MediaPlayerView>(R.id.daily_yun_nan_media_player)?.tag as? VideoMediaPlayer
        val videoViewPlayer = mediaPlayer?.videoPlayer
        videoViewPlayer?.stopPlayback()
        AnalyticsManager.endTimedEvent("yyn_live_playback_play_time")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful login reopens the share panel for the item now playing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_LOGIN -> {
                    mNowPlayItem?.apply {
                        applyShareView(this, false)
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cleared after release so the lifecycle hooks no longer touch a released player.
        mLastVideoMediaPlayer?.release()
        mLastVideoMediaPlayer = null

        AnalyticsManager.endTimedEvent("yyn_live_playback_play_time")
    }


    companion object {
        /**
         * Only title and id are set, so the other arguments fall back to their defaults: pos 0,
         * load-more on, an empty page context and no preloaded list.
         */
        fun newInstance(title: String?, id: String?): LiveReplayFragment {
            Intent()
            val args = Bundle()
            args.putString("title", title)
            args.putString("", id)
            val fragment = LiveReplayFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
