/*
 * Shows a vertical feed of short videos that moves one item at a time, and binds each row to its
 * own player, address link, author, counts, like animation and share buttons. Articles come either
 * from the arguments bundle or from getDailyYunnanList. Each response appends to audioList and
 * replaces pageId and branch for the next request. DailyYunLayoutManager reports which row has
 * settled, and that callback makes the row nowPlayItem, points the comment popup at it, sets up
 * its player and may fetch more. The lifecycle hooks pause, set up again or release
 * lastVideoPlayer, and the share and praise paths read ids, share data and counts from
 * nowPlayItem.
 */
package com.bralera.yyn.fragment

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
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.CollectManager
import com.bralera.yyn.manager.LoginMgr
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
import com.bralera.yyn.ui.live.ScenicLiveActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.DailyCommentListPopupView
import com.bralera.yyn.ui.view.DailyCommentListView
import com.bralera.yyn.ui.view.LiveCoverView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.KeyboardObserver
import com.bralera.yyn.utils.StatusBarUtils
import com.bralera.yyn.video.manager.MediaPlayerView
import com.bralera.yyn.video.manager.VideoMediaPlayer
import retrofit2.Call
import retrofit2.Response
import debug.log.ErrorLogger

/**
 * Also receives the comment popup's footer share clicks and the full-screen cover's praise clicks,
 * both applied to nowPlayItem.
 */
class DailyYunNanFragment : NetworkTempleteLazyLoadFragment<BaseActivity>(), DailyCommentListView.CommentFooterListener,
    LiveCoverView.OnCoverActionListener {

    companion object Factory {
        /**
         * Packs every argument into a Bundle that retriveIntent reads back under the same keys.
         * The list is put only when it is non-null, so a null list leads requestData to fetch the
         * first page.
         */
        fun newInstance(itemId: String?, tabId: String?, title: String?, list: ArrayList<Article>?, context: String,
                        canLoadingMore: Boolean = true, initialPos: Int = 0, branch: String= ""): DailyYunNanFragment {

            val intent = Intent()
            val bundle = Bundle()
            bundle.putString("title", title)
            if (list != null) {
                bundle.putParcelableArrayList("audio_list", list)
            }
            bundle.putString("page_context", context)
            bundle.putString("tab_id", tabId)
            bundle.putBoolean("can_loading_more", canLoadingMore)
            bundle.putString("branch", branch)
            bundle.putInt("pos", initialPos)
            // itemId goes under the key that retriveIntent reads it back from.
            bundle.putString("", itemId)
            return DailyYunNanFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Holds the tips layout until it is first inflated. Inflating detaches the stub from its
     * parent, and inflateTipsView checks that to avoid a second inflate.
     */
    private var viewStub: ViewStub? = null
    private var tipsLayout: ConstraintLayout? = null
    /**
     * branch and pageId go with every list request and are replaced from each response in
     * setupView.
     */
    private var branch = ""
    private var canLoadingMore = true
    private var itemId = ""
    private var pageId = ""
    private var tabId = ""
    /**
     * Adapter position scrolled to first. bindItem also uses it to pick the row whose player
     * becomes the first lastVideoPlayer.
     */
    private var initialPos = 0
    /**
     * Request code for the login screen opened from the share sheet. onActivityResult reopens
     * sharing only for this code.
     */
    private val requestCodeLogin = 101
    private var layoutManager: DailyYunLayoutManager? = null
    private var simpleAdapter: SimpleAdapter<Article>? = null
    private var audioList: ArrayList<Article> = arrayListOf()

    /**
     * Starts at -1, so the first position reported by the layout manager always counts as a
     * change.
     */
    private var lastPosition = -1

    private var nowPlayItem: Article? = null

    private var lastVideoPlayer: VideoMediaPlayer? = null
    /**
     * Paging touch slop in pixels, compared in onItemSelected before the tips are hidden.
     */
    private var touchSlop = 0
    /**
     * Player view of the row last played. onCoverPraiseClick reads its full-screen cover, so cover
     * praise does nothing until playVideo has run once.
     */
    private var mediaPlayerView: MediaPlayerView? = null

    /**
     * Guards requestMoreData so that repeated load-more triggers start only one request at a time.
     */
    private var isFetching = false

    // 首次进入时延迟显示提示View
    private fun inflateTipsView() {
        // Touching views after the fragment has left its activity would fail, so those states
        // return early.
        if (!isActivityEnable || !isAdded || isDetached) {
            return
        }

        if (AppConfigStore.isDailyYunNanTipsShown()) {
            return
        }

        // The tips are marked as shown before the delayed inflate, so they count as shown even if
        // that inflate never runs.
        AppConfigStore.markDailyYunNanTipsShown()

        // ViewStub 尚未 inflate
        if (viewStub?.parent != null) {
            // Posting on the list view waits 2000 ms. The cast leaves tipsLayout null if the
            // stub's layout is not a ConstraintLayout.
            view?.findViewById<PullToRefreshRecyclerView>(R.id.dialy_activity_audio_list)?.postDelayed({
                tipsLayout = viewStub?.inflate() as? ConstraintLayout
            }, 2000)
        }
    }

    private fun toggleCommentPopup() {
        // requireView throws if the fragment has no view at that point.
        requireView().findViewById<DailyCommentListPopupView>(R.id.daily_comment_list_popup).showPanel()
    }

    override fun initListener() {
        // layoutManager is created in initView. If it is still null here, no listener is attached
        // and playback never follows scrolling.
        layoutManager?.setListener(object : ItemStateListener {
            // Worked example: lastPosition 2 and a report for 3 set lastPosition to 3, make
            // audioList[3] current, hand it to the comment popup and set up its player. A second
            // report for 3 only checks load-more. audioList[position] throws if the position is
            // past the list end.
            override fun onItemCheckChanged(position: Int, isOutAndVisble: Boolean, itemview: View) {
                ErrorLogger.debug("" + position + "" + isOutAndVisble)
                val mLastPosition = lastPosition
                if (position != mLastPosition) {
                    lastPosition = position
                    nowPlayItem = audioList[position]
                    requireView().findViewById<DailyCommentListPopupView>(R.id.daily_comment_list_popup)
                        .setArticle(nowPlayItem)
                    playVideo(position,itemview)
                }
                // requestMoreData ignores the call while a request is in flight.
                if (isOutAndVisble && canLoadingMore) {
                    requestMoreData()
                }
            }

            override fun onItemStateChanged(b: Boolean, pos: Int, itemView: View) {
                ErrorLogger.debug("" + pos + "" + b)
                // Stops the player stored in the row's player-view tag and ends the play-time
                // timer.
                releaseVideo(if (!b) 1 else 0, itemView)
            }

            override fun onItemSelected(pos: Int) {
                // Worked example: with touchSlop 16, a value of 20 hides visible tips and a value
                // of 10 leaves them.
                if (pos > 0 && pos > touchSlop) {
                    tipsLayout?.run {
                        if (this.visibility == View.VISIBLE) {
                            this.visibility = View.GONE
                        }
                    }
                }
            }
        })

        requireView().findViewById<DailyCommentListPopupView>(R.id.daily_comment_list_popup)
            .setOnCommentFooterShareViewListerner(this)
    }

    /**
     * mRecyclerView and mLoadingView are base-class fields filled here from this layout.
     */
    override fun initView() {
        viewStub = view?.findViewById(R.id.daily_yun_nan_stub)

        this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(this.mActivity))
        mRecyclerView = view?.findViewById(R.id.dialy_activity_audio_list)
        mLoadingView = view?.findViewById(R.id.daily_yun_nan_loading_view)
        arguments?.getString("title", "")

        // 键盘弹出时隐藏当前条目的内容区域，收起时再显示
        KeyboardObserver(requireView().findViewById<ConstraintLayout>(R.id.dialy_activity_content_cl))
            .addListener(object : KeyboardObserver.KeyboardListener {
                override fun onKeyboardShown(contentHeightWithInput: Int) {
                    // indexOf gives -1 when nowPlayItem is null or absent, and for duplicates it
                    // gives the first match.
                    val index = audioList.indexOf(nowPlayItem)
                    val child = layoutManager?.findViewByPosition(index)
                    child?.findViewById<ConstraintLayout>(R.id.cl_daily_content)?.let {
                        it.gone()
                    }
                }

                override fun onKeyboardHidden() {
                    val index = audioList.indexOf(nowPlayItem)
                    val child = layoutManager?.findViewByPosition(index)
                    child?.findViewById<ConstraintLayout>(R.id.cl_daily_content)?.let {
                        it.visible()
                    }
                }
            })

        // The adapter wraps the same audioList instance, so addAll followed by
        // notifyItemRangeInserted in setupView shows new rows.
        simpleAdapter = mRecyclerView?.bind(audioList)
        mRecyclerView?.adapter = simpleAdapter
        // A list the screen before handed is shown at once: no first fetch answers to hide the loading view.
        if (audioList.isNotEmpty()) mLoadingView?.visibility = View.GONE
        // The scroll target is set before the manager is attached, so the first layout starts at
        // initialPos.
        layoutManager = DailyYunLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false).apply {
            scrollToPosition(initialPos)
        }
        mRecyclerView?.layoutManager = layoutManager
        // Every item matches the always-true predicate and uses one row layout, filled by
        // bindItem.
        simpleAdapter?.map(R.layout.item_fragment_daily_yun_nan, { true }, { bindItem(this, it) })
    }

    /**
     * These accessors and the setters at the end of the class expose the playback state shared by
     * the callbacks here.
     */
    fun getMLastPosition(): Int {
        return lastPosition
    }

    fun getMLastVideoMediaPlayer(): VideoMediaPlayer? {
        return lastVideoPlayer
    }

    fun getMNowPlayItem(): Article? {
        return nowPlayItem
    }

    fun getMTouchSlop(): Int {
        return touchSlop
    }

    fun getRequestCodeLogin(): Int {
        return requestCodeLogin
    }

    /**
     * Runs on every bind, including rebinding a recycled view. Each run makes a fresh
     * VideoMediaPlayer and stores it in the player view's tag, where playVideo and releaseVideo
     * look it up.
     */
    private fun bindItem(itemView: View, b: Article) {
        itemView.run {
            val player = VideoMediaPlayer(mActivity, findViewById<MediaPlayerView>(R.id.daily_yun_nan_media_player))
            findViewById<MediaPlayerView>(R.id.daily_yun_nan_media_player).setShareEnabled(false, true)

            findViewById<MediaPlayerView>(R.id.daily_yun_nan_media_player)
                .setOnMediaShareClickListener(object : ShareClickListener {
                    override fun onShareButtonClicked(isFullScreen: Boolean) {
                        applyShareView(b, isFullScreen)
                    }
                })

            val index = audioList.indexOf(b)
            // Only the row at initialPos seeds the state, and only while no player is held yet.
            // For example, with initialPos 2, binding row 2 sets lastVideoPlayer and nowPlayItem,
            // and later binds skip this block.
            if (initialPos == index && lastVideoPlayer == null) {
                lastVideoPlayer = player
                nowPlayItem = b
                // 首个条目不在0位时不会触发onItemCheckChanged，评论框需要当前条目
                requireView().findViewById<DailyCommentListPopupView>(R.id.daily_comment_list_popup).setArticle(b)
            }

            findViewById<MediaPlayerView>(R.id.daily_yun_nan_media_player)
                .setIMediaPlayerChangeScreenListener(object : ScreenChangeListener {
                    override fun onBeforeChangeScreen(isFull: Boolean) {
                    }

                    override fun onAfterChangeScreen(isFull: Boolean) {
                        // Entering full screen resets the bar to a transparent status bar with a
                        // dark navigation bar. Leaving it only sets the bar colour. Both casts
                        // assume the host is a BaseActivity.
                        if (isFull) {
                            StatusBarUtils.applyDefaultBar(
                                (mActivity as BaseActivity).mImmersionBar
                            )
                                .reset()
                                .transparentStatusBar()
                                .navigationBarColor(R.color.color_121219)
                                .autoNavigationBarDarkModeEnable(true)
                                .init()
                        } else {
                            StatusBarUtils.applyDefaultBar(
                                (mActivity as BaseActivity).mImmersionBar
                            )
                                .barColor(R.color.color_121219)
                                .init()
                        }
                    }
                })

            // 全屏播放时，设置详情信息
            val liveCoverView = LiveCoverView(mActivity)
            liveCoverView.setOnCoverViewClickListener(this@DailyYunNanFragment)
            // The cover receives only the like count. Its praise taps come back through
            // onCoverPraiseClick.
            liveCoverView.bindData(
                "",
                "",
                null,
                null,
                b.like
            )
            findViewById<MediaPlayerView>(R.id.daily_yun_nan_media_player).fullScreenRightCoverView = liveCoverView
            val tag = findViewById<MediaPlayerView>(R.id.daily_yun_nan_media_player)
            tag.tag = player
            // Prepares the player with the row's own url, title and picture, independent of
            // nowPlayItem.
            player.setUp(b.play_url, false, b.title, b.pic, false, true, true, true, false)

            // 地址
            if (FormatUtils.isBlank(b.city_name)) {
                findViewById<TextView>(R.id.tv_daily_secnic_address).visibility = View.INVISIBLE
            } else {
                findViewById<TextView>(R.id.tv_daily_secnic_address).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_daily_secnic_address).text = b.city_name
            }

            findViewById<TextView>(R.id.tv_daily_secnic_address).setOnClickListener {
                // goto_type 0 opens the scenic detail by scenic_id, 1 opens the city detail by
                // city_id and 2 opens the live room by scenic_live_id. Any other value makes the
                // tap do nothing.
                if (b.goto_type == 0) {
                    DestnationDetailActivity.startIntent(
                            context, "scenic", b.scenic_id)
                    AnalyticsManager.reportEvent("yyn_video_recommd_realize_click_count")
                } else if (b.goto_type == 1) {
                    DestnationDetailActivity.startIntent(
                            context, "city", b.city_id)
                    AnalyticsManager.reportEvent("yyn_video_recommd_realize_click_count")
                } else if (b.goto_type == 2) {
                    findViewById<TextView>(R.id.tv_daily_secnic_address).setText(b.scenic_live_name)
                    // The !! throws if the fragment is detached when the tap arrives.
                    ScenicLiveActivity.startIntent(this@DailyYunNanFragment.getActivity()!!, b.scenic_live_id, 1)
                    AnalyticsManager.reportEvent("yyn_live_playback_jump_live")
                }
            }

            // 头像
            if (FormatUtils.isBlank(b.headImgUrl)) {
                findViewById<AsyncImageView>(R.id.ivHead).gone()
                findViewById<TextView>(R.id.tvName).gone()
            } else {
                findViewById<AsyncImageView>(R.id.ivHead).setUrl(b.headImgUrl ?: "")
                findViewById<TextView>(R.id.tvName).text = b.author ?: ""

                findViewById<AsyncImageView>(R.id.ivHead).visible()
                findViewById<TextView>(R.id.tvName).visible()
            }

            // 名称
            findViewById<TextView>(R.id.tv_daily_secnic_name).text = b.title ?: ""

            // 介绍
            findViewById<TextView>(R.id.tv_daily_secnic_intro).text = b.brief ?: ""

            // 评论数量
            if ("0" == b.comment) {
                findViewById<TextView>(R.id.tv_comment_count).text = ""
            } else {
                findViewById<TextView>(R.id.tv_comment_count).text = b.comment ?: ""
            }

            // 点赞数量
            if ("0" == b.like) {
                findViewById<TextView>(R.id.tv_like_count).text = ""
            } else {
                findViewById<TextView>(R.id.tv_like_count).text = b.like ?: ""
            }

            // background
            findViewById<AsyncImageView>(R.id.daily_yun_nan_bg).loadImageWithSize(b.pic, 25, 4, 4)

            // 点赞评论
            findViewById<TextView>(R.id.tv_bottom_comment_hint).setOnClickListener {
                requireView().findViewById<DailyCommentListPopupView>(R.id.daily_comment_list_popup).showCommentInput()
            }

            findViewById<TextView>(R.id.tv_comment_count).setOnClickListener {
                toggleCommentPopup()
            }

            // Shared by the like count and the heart icon. The request carries this row's ref, but
            // the id and the count update come from nowPlayItem. The count text changes only when
            // the server returns likes.
            val onClickListener = View.OnClickListener {
                praiseLive(b.get__ref(), findViewById<TextView>(R.id.tv_like_count))
                findViewById<LottieAnimationView>(R.id.lav_like).visibility = View.VISIBLE
                findViewById<LottieAnimationView>(R.id.lav_like).playAnimation()
            }

            // Old listeners are cleared first because views are rebound, and otherwise each bind
            // would add another listener to the same animation.
            findViewById<LottieAnimationView>(R.id.lav_like).removeAllAnimatorListeners()
            findViewById<LottieAnimationView>(R.id.lav_like)
                    .addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            findViewById<ImageView>(R.id.iv_like).visibility = View.VISIBLE
                            // 一次赞播完，隐藏
                            findViewById<LottieAnimationView>(R.id.lav_like).visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            findViewById<ImageView>(R.id.iv_like).visibility = View.VISIBLE
                            findViewById<LottieAnimationView>(R.id.lav_like).visibility = View.GONE
                        }

                        // The hand icon is INVISIBLE rather than GONE while the animation plays,
                        // so the layout does not shift. End and cancel both restore it.
                        override fun onAnimationStart(animation: Animator) {
                            // 播放赞的时候，隐藏小手
                            findViewById<ImageView>(R.id.iv_like).visibility = View.INVISIBLE
                            findViewById<LottieAnimationView>(R.id.lav_like).visibility = View.VISIBLE
                        }
                    })

            findViewById<TextView>(R.id.tv_like_count).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.iv_like).setOnClickListener(onClickListener)
            findViewById<ImageView>(R.id.iv_share_hint).setOnClickListener {
                applyShareView(b, false)
            }
        }
    }

    /**
     * Does nothing when the article has no share data. The second flag is passed on as the
     * full-screen state.
     */
    private fun applyShareView(article: Article, isShare: Boolean) {
        if (article.share != null) {
            val onShareItemClickListener = object : ShareManager.ShareItemClickListener {
                override fun onItemClick(type: Int) {
                    // A share-sheet item tapped while logged out opens login for a result, and
                    // onActivityResult then reopens sharing.
                    if (!LoginMgr.getInstance().isLogin) {
                        LoginHomeActivity.startIntent(this@DailyYunNanFragment.mActivity, requestCodeLogin)
                    }
                }
            }

            // The collect callback flips the flag on the article passed here.
            val collectCallback = ArticleCollectCallback(article)
            submitVideoShare(mActivity, article, isShare, ShareManager.SHARE_TYPE.SHARE_TYPE_ALL, onShareItemClickListener, collectCallback)
        }
    }

    // 分享内容取自当前播放的条目
    private fun submitVideoShare(context: Context, article: Article, isFullScreen: Boolean, type: ShareManager.SHARE_TYPE,
                                 collectItemListener: ShareManager.ShareItemClickListener, collectCallBack: CollectManager.Callback) {
        // Returns silently when nothing is playing or the current item has no share data.
        val share = nowPlayItem?.share ?: return
        val shareInfo = ShareInfo(share.url, share.pic, share.title)
        shareInfo.setShare_content(share.content)
        shareInfo.setMiniProgram(true)
        shareInfo.setMiniProgramId(share.wxapp_id)
        shareInfo.setMiniProgramPath(share.page)
        val collectInfo = CollectInfo()
        collectInfo.setId(nowPlayItem?.id)
        collectInfo.set__ref(nowPlayItem?.get__ref())
        // Only isCollection equal to 1 counts as already collected, and collecting is offered only
        // to a logged-in user.
        collectInfo.setCurrentFavor(nowPlayItem?.isCollection == 1)
        collectInfo.setType("video")
        collectInfo.setAllowCollect(LoginMgr.getInstance().isLogin)
        collectInfo.setItemClickListener(collectItemListener)
        collectInfo.setCallback(collectCallBack)
        ShareManager.getInstance().share(context, shareInfo, type, collectInfo, null)
        AnalyticsManager.reportEvent("yyn_live_playback_share")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from the login request reopens sharing for the current item.
        if (resultCode == Activity.RESULT_OK && requestCode == requestCodeLogin) {
            nowPlayItem?.let { applyShareView(nowPlayItem!!, false) }
        }
    }

    private fun releaseVideo(position: Int, mItemView: View?) {
        if(mItemView==null){
            return
        }
        // The safe cast yields null for an untagged view, and then only the timer is ended.
        val player = mItemView.findViewById<MediaPlayerView>(R.id.daily_yun_nan_media_player)?.tag as? VideoMediaPlayer
        player?.videoPlayer?.stopPlayback()
        AnalyticsManager.endTimedEvent("yyn_live_playback_play_time")
    }
    private fun playVideo(position: Int, mItemView: View?) {
         if(mItemView==null){
             return
         }

       // Called right after onItemCheckChanged sets nowPlayItem, so the setUp data below matches
       // this row.
       mediaPlayerView = mItemView.findViewById(R.id.daily_yun_nan_media_player)
        lastVideoPlayer = mediaPlayerView?.tag as? VideoMediaPlayer
        lastVideoPlayer?.setUp(
           (nowPlayItem?.play_url),
           false,
           (nowPlayItem?.title),
           (nowPlayItem?.pic),
           false,
           true,
           true,
           true,
           false
       )
        AnalyticsManager.reportEvent("yyn_live_playback_play_count")
        // Starts the play-time timer that releaseVideo, onPause and onDestroy end.
        AnalyticsManager.beginTimedEvent("yyn_live_playback_play_time")
    }

    private fun praiseLive(mRef: String, tvPraiseLikes: TextView?) {
        if (nowPlayItem == null) {
            return
        }

        // A missing id is sent as an empty string.
        val id = nowPlayItem?.id?: ""
        ApiServices.getExtraApi().likeLive(id, "video", mRef).enqueue(object : NetCallback<LivePraiseInfo>() {
            override fun onSuccessCallback(call: Call<LivePraiseInfo>, response: Response<LivePraiseInfo>) {
                // Nothing changes unless the body, its data and likes are all non-null.
                // nowPlayItem is read again when the response arrives.
                response.body()?.run {
                    val praiseInfoData = data ?: return

                    if (nowPlayItem== null) {
                        return
                    }

                    if (praiseInfoData.likes == null) {
                        return
                    }

                    // The server's likes string replaces both the stored count and the shown text,
                    // and the item is marked as liked.
                    nowPlayItem?.like = praiseInfoData.likes
                    tvPraiseLikes?.text = praiseInfoData.likes

                    nowPlayItem?.setLiked(true)

                    AnalyticsManager.reportEvent("yyn_live_playback_like")
                }
            }
        })
    }

    override fun onCoverPraiseClick() {
        if (nowPlayItem == null) {
            return
        }

        // Praise goes through only once mediaPlayerView has a full-screen cover.
        mediaPlayerView?.fullScreenRightCoverView?.let {
            // If the cover has no TextView under that id, the request is still sent but no count
            // text is updated.
            val tvLikeCount = it.findViewById<View>(R.id.media_player_praise_tv) as? TextView
            val ref = nowPlayItem?.get__ref()?: ""

            praiseLive(ref, tvLikeCount)
        }
    }

    override fun onCoverAudioClick() {
    }

    override fun onLikeChanged(likeCount: String, nowPlayItem: Article) {
        // The parameter shadows the field. The count is stored on the field's item, while the row
        // updated is the one at the parameter's index.
        this.nowPlayItem?.like = likeCount
        val index = audioList.indexOf(nowPlayItem)
        val child = layoutManager?.findViewByPosition(index)
        child?.findViewById<TextView>(R.id.tv_like_count)?.text = likeCount
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released and cleared so later lifecycle calls do nothing.
        lastVideoPlayer?.release()
        lastVideoPlayer = null
        AnalyticsManager.endTimedEvent("yyn_live_playback_play_time")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_daily_yun_nan
    }

    override fun onInvisible() {
        super.onInvisible()
        lastVideoPlayer?.pause()
    }

    override fun onPause() {
        super.onPause()
        // Pausing and ending the timer happen only while the fragment is visible to the user,
        // matching onResume.
        if ( isVisible2User) {
            lastVideoPlayer?.pause()
            AnalyticsManager.endTimedEvent("yyn_live_playback_play_time")
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisible2User) {
            // Sets up the current item's player again on resume and restarts the timer.
            lastVideoPlayer?.setUp(
                (nowPlayItem?.play_url),
                false,
                (nowPlayItem?.title),
                (nowPlayItem?.pic),
                false,
                true,
                true,
                true,
                false
            )
            AnalyticsManager.beginTimedEvent("yyn_live_playback_play_time")
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Sets up the player again when the fragment becomes visible, but does not start the
        // play-time timer.
        lastVideoPlayer?.setUp(
            (nowPlayItem?.play_url),
            false,
            (nowPlayItem?.title),
            (nowPlayItem?.pic),
            false,
            true,
            true,
            true,
            false
        )
    }

    fun requestMoreData() {
        if (isFetching) {
            return
        }

        // The flag is set before enqueueing, so scroll callbacks during the request return early.
        isFetching = true

        ApiServices.getExtraApi().getDailyYunnanList(itemId, pageId, tabId, branch).enqueue(object : NetCallback<DailyYunnanList>() {
            override fun onBeforeCallback() {
                // The flag is cleared in onBeforeCallback, so another request is allowed once that
                // hook has run.
                setFetching(false)
            }

            override fun onSuccessCallback(call: Call<DailyYunnanList>, response: Response<DailyYunnanList>) {
                // Passing false for loadingmore means these pages never inflate the tips view.
                setupView(0, false, response)
            }
        })
    }

    fun setFetching(fetching: Boolean) {
        this.isFetching = fetching
    }

    override fun requestData(refresh: Boolean) {
        // A list handed in through the arguments skips the first fetch entirely.
        if (audioList.isEmpty()) {
            fetchData<DailyYunnanList>(0, TextUtils.isEmpty(pageId), ApiServices.getExtraApi().getDailyYunnanList(itemId, pageId, tabId, branch))
        }
    }

    override fun retriveIntent() {
        arguments?.getString("title", "")
        val list = arguments?.getParcelableArrayList<Article>("audio_list")
        list?.let {
            // Handed-in items are appended to audioList.
            this@DailyYunNanFragment.audioList.addAll(it)
        }

        itemId = arguments?.getString("", "") ?: ""
        pageId = arguments?.getString("page_context", "") ?: ""
        this@DailyYunNanFragment.tabId = arguments?.getString("tab_id", "") ?: ""
        // Missing keys fall back to canLoadingMore true, position 0 and empty strings.
        this@DailyYunNanFragment.canLoadingMore = arguments?.getBoolean("can_loading_more", true)?:true
        this@DailyYunNanFragment.initialPos = arguments?.getInt("pos", 0)?:0
        this@DailyYunNanFragment.branch = arguments?.getString("branch", "")?:""
    }

    override fun setupView(status: Int, loadingmore: Boolean, response: Response<*>) {
        if (loadingmore) {
            // The tips are considered only when the caller passes loadingmore as true.
            inflateTipsView()
        }

        (response.body() as? DailyYunnanList)?.data?.let {
            pageId = it.context
            this@DailyYunNanFragment.branch = it.branch
            // Worked example: with 10 items present and 5 received, rows 10 to 14 are inserted
            // with notifyItemRangeInserted(10, 5).
            val startPosition = audioList.size
            val itemCount = it.content_list.size
            this@DailyYunNanFragment.audioList.addAll(it.content_list)
            simpleAdapter?.notifyItemRangeInserted(startPosition, itemCount)
        }
    }

    override fun onShareFooterClicked() {
        // The footer shares the current item in non-full-screen mode.
        nowPlayItem?.let {
            applyShareView(nowPlayItem!!, false)
        }
    }

    fun setMLastPosition(lastPosition: Int) {
        this.lastPosition = lastPosition
    }

    fun setMLastVideoMediaPlayer(mLastVideoMediaPlayer: VideoMediaPlayer?) {
        this.lastVideoPlayer = mLastVideoMediaPlayer
    }

    fun setMNowPlayItem(mNowPlayItem: Article?) {
        this.nowPlayItem = mNowPlayItem
    }
}
