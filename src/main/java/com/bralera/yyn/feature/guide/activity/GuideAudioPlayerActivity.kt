/*
 * Shows the guide audio player, an optional announcer row and a fetched playlist in one
 * RecyclerView, plus a detail page that is swapped in and out with it. onCreate reads the scenic
 * and topic ids from the intent, builds both pages and calls requestList. toLoadingState and
 * toListState swap only the tail of the shared `items` list (tracked in listItems), so the fixed
 * header and player rows stay in place. Player callbacks reach updatePlayUI through
 * onUpdatePlayerUI, which refreshes the header, detail text, colours and play state. The
 * companion's startIntent remembers the last mode and id, opens the screen, and starts, resumes or
 * pauses playback.
 */
package com.bralera.yyn.feature.guide.activity

import android.animation.Animator
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.common.view.dp
import app.common.view.gone
import app.common.view.visible
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.bralera.yyn.R
import com.bralera.yyn.audio.AudioPlayerUiListener
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.audio.AudioSettings
import com.bralera.yyn.feature.guide.model.GuideAudioEvent
import com.bralera.yyn.feature.guide.model.GuideItemModel
import com.bralera.yyn.feature.guide.provider.GuideAudioAnnouncerProvider
import com.bralera.yyn.feature.guide.provider.GuideAudioContentListItemProvider
import com.bralera.yyn.feature.guide.provider.GuideAudioContentTitleProvider
import com.bralera.yyn.feature.guide.provider.GuideAudioLoadingProvider
import com.bralera.yyn.feature.guide.provider.GuideAudioPlayerProvider
import com.bralera.yyn.feature.guide.provider.GuideAudioTitleProvider
import com.bralera.yyn.feature.guide.provider.GuideSpaceProvider
import com.bralera.yyn.feature.guide.provider.NoMoreDataProvider
import com.bralera.yyn.feature.guide.utils.TransitionUtils
import com.bralera.yyn.feature.guide.view.CanScrollLinearLayoutManager
import com.bralera.yyn.model.Audio
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.GuidePlayListResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.decoration.FlexibleDividerItemDecoration
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.utils.StatusBarUtils
import kotlinx.android.synthetic.main.activity_guide_audio_player.*
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response
import debug.log.ErrorLogger

@Suppress("PrivatePropertyName")
class GuideAudioPlayerActivity : BaseActivity(), AudioPlayerUiListener {

    /**
     * Filled from intent extras in onCreate, or "" when absent; both ids go into every playlist
     * request, and startIntent sets at most one of them.
     */
    private var scenicId: String
    private var topicId: String
    /**
     * Backing list shared with the adapter: the header and player rows come first, and the current
     * listItems tail is appended after them.
     */
    private val items: Items

    private lateinit var adapter: SimpleAdapter
    /**
     * The rows currently appended to items, kept so the next state change can remove exactly them
     * with removeAll.
     */
    private val listItems: Items
    /**
     * Number of rows ahead of the tail at the moment the tail was rebuilt; addDecoration passes it
     * plus one to setRange.
     */
    private var noShowDividerSize: Int = 0
    private var guideAudioContentTitleProvider: GuideAudioContentTitleProvider? = null
    /**
     * True while the announcer row is inserted; it keeps openAnnouncer from inserting a second row
     * and makes closeAnnouncer do nothing when no row is open.
     */
    private var isShowStar: Boolean = false
    /**
     * Set by the scroll listener, so that updatePlayUI shows the same header variant that the
     * scroll position chose.
     */
    private var canShowHeader = false

    init {
        this.scenicId = ""
        this.topicId = ""
        this.items = Items()
        this.listItems = Items()
        noShowDividerSize = 0
        isShowStar = false
        canShowHeader = false
    }

    /**
     * Removes the decoration at index 0 before adding a new one, so repeated calls from
     * toLoadingState keep a single divider decoration whose range matches the current
     * noShowDividerSize.
     */
    private fun addDecoration() {
        if (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(FlexibleDividerItemDecoration(this).apply {
            setDividerColorWidth(R.color.white, 24F)
            setRange(noShowDividerSize + 1, 0)
        })
    }

    /**
     * Undoes openAnnouncer: it removes the announcer row, slides the header back to translationY 0
     * and makes it visible as the animation starts, then scrolls to the top and unlocks scrolling.
     */
    private fun closeAnnouncer(manager: CanScrollLinearLayoutManager) {
        if (isShowStar) {
            isShowStar = false
            // map builds a separate list, so removing a row from the adapter does not disturb this
            // iteration; every item must be a GuideItemModel or the cast throws.
            adapter.items?.map { item -> (item as GuideItemModel) }?.filterNotNull()?.forEachIndexed { index, announcerModel ->
                if (announcerModel.type == GuideItemModel.TYPE_AUDIO_ANNOUNCER) {
                    adapter.removeItem(index)
                    clAudioHeader.animate().translationY(0F).setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(p0: Animator?) {
                        }

                        override fun onAnimationEnd(p0: Animator?) {
                            isShowStar = false
                        }

                        override fun onAnimationCancel(p0: Animator?) {
                        }

                        override fun onAnimationStart(p0: Animator?) {
                            clAudioHeader.visible()
                        }

                    }).setDuration(250L).start()

                    manager.scrollToPositionWithOffset(0, 0)
                    manager.canScrollVertically = true
                }
            }
        }
    }

    /**
     * The first call seeds the header and player rows (size 0 to 2). Later calls strip the
     * previous tail and leave the fixed rows. It returns the same items instance, so callers
     * mutate the adapter's list directly.
     */
    private fun getDefaultStateItems(): Items {
        if (items!!.size == 0) {
            items!!.add(GuideItemModel().apply {
                type = GuideItemModel.TYPE_AUDIO_HEADER
            })
            items!!.add(GuideItemModel().apply {
                type = GuideItemModel.TYPE_AUDIO_PLAYER
            })
        } else {
            // Removes by equality the rows that were appended last time; an announcer row inserted
            // by openAnnouncer is not in listItems, so it stays.
            items!!.removeAll(listItems!!)
        }
        return items
    }

    private fun initAudioPage() {
        // Removed again in onDestroy; until then, player changes arrive through onUpdatePlayerUI.
        AudioPlayerManager.getInstance().addListener(this)
        ivCloseAudio.setOnClickListener {
            finishWithAnim()
        }
        srlAudio.setEnableLoadMore(false)
        srlAudio.setOnMultiListener(object : SimpleMultiListener() {

            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight)
                // Pulling down acts as a dismiss gesture rather than a refresh: once the finger is
                // released with the header offset beyond 70dp, the screen closes with its
                // transition.
                if (!isDragging && offset > 70.dp) {
                    finishWithAnim()
                }
            }
        })
        val manager = CanScrollLinearLayoutManager(this)
        recyclerView.layoutManager = manager

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A first visible position above 1 means both fixed rows have scrolled away, so
                // the compact title bar and the to-top button take their place.
                if (manager.findFirstVisibleItemPosition() > 1) {
                    canShowHeader = true
                    llGuideTitleHeader.visible()
                    ivToTop.visible()
                    clGroupAnnouncer.gone()
                    tvGuideTips.gone()
                } else {
                    canShowHeader = false
                    llGuideTitleHeader.gone()
                    ivToTop.gone()
                    clGroupAnnouncer.visible()
                }
            }

        })


        // The adapter wraps the same items list, so every change to items followed by
        // notifyDataSetChanged shows up. Each row type needs its provider registered here.
        @Suppress("CAST_NEVER_SUCCEEDS")
        adapter = SimpleAdapter(this, items, recyclerView as RecyclerView).apply {
            register(GuideAudioTitleProvider())
            // Switches from the audio page to the detail page; initDetailPage handles the way
            // back.
            register(GuideAudioPlayerProvider().apply {
                onPageChangeClick = {
                    flAudio.gone()
                    llDetail.visible()
                }
            })
            register(GuideAudioAnnouncerProvider().apply {
                onCollapse = {
                    closeAnnouncer(manager)
                }
            })

            register(GuideAudioContentTitleProvider().apply {
                guideAudioContentTitleProvider = this
                // Changing the sort and retrying from the loading row both re-run requestList; the
                // sort value lives in the companion's sortType.
                setOnSortChange {
                    requestList()
                }
            })
            register(GuideAudioContentListItemProvider())
            register(NoMoreDataProvider())
            register(GuideAudioLoadingProvider().apply {
                setOnRefresh {
                    requestList()
                }
            })
            register(GuideSpaceProvider())
        }

        // Turns off change cross-fades, so the frequent notifyDataSetChanged calls redraw the rows
        // without flicker.
        @Suppress("CAST_NEVER_SUCCEEDS")
        (recyclerView as RecyclerView).itemAnimator?.let {
            if (it is SimpleItemAnimator) {
                it.supportsChangeAnimations = false
            }
        }
        recyclerView.adapter = adapter
        // The tip appears 1 s after setup and hides at 6 s; scrolling or opening the announcer
        // hides it earlier.
        tvGuideTips.apply {
            postDelayed({
                visible()
            }, 1000)
            postDelayed({
                gone()
            }, 6000)
        }
        ivAnnouncer.setOnClickListener {
            openAnnouncer(manager)
        }
        // consumes the click
        clAudioHeader.setOnClickListener { }

        // The empty listener keeps taps on the title bar from reaching the list underneath.
        llGuideTitleHeader.setOnClickListener { }

        ivToTop.setOnClickListener {
            recyclerView.smoothScrollToPosition(0)
        }
        // The first refresh is delayed 250 ms, so it runs after the list has been laid out.
        recyclerView.postDelayed({
            updatePlayUI()
        }, 250)
    }

    /**
     * The close button and a tap on the content both return to the audio page; pulling down past
     * 70dp closes the whole screen, as on the audio page.
     */
    private fun initDetailPage() {
        ivCloseDetail.setOnClickListener {
            flAudio.visible()
            llDetail.gone()
        }
        srlDetail.setEnableLoadMore(false)
        srlDetail.setOnMultiListener(object : SimpleMultiListener() {

            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight)
                if (!isDragging && offset > 70.dp) {
                    finishWithAnim()
                }
            }
        })

        llContentDetail.setOnClickListener {
            llDetail.gone()
            flAudio.visible()
        }
    }

    private fun initUI() {
        initDetailPage()
        initAudioPage()
    }

    /**
     * Slides the header up by 44dp and hides it when the slide ends. It scrolls row 1 to the top
     * and locks scrolling, then inserts the announcer at index 1, between the header and player
     * rows. Scrolling stays locked until closeAnnouncer.
     */
    private fun openAnnouncer(manager: CanScrollLinearLayoutManager) {
        tvGuideTips?.gone()
        if (isShowStar) {
            return
        }
        isShowStar = true
        clAudioHeader.animate().translationY((-44.dp).toFloat()).setDuration(250L).setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                clAudioHeader.gone()
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
            }
        }).start()
        manager.scrollToPositionWithOffset(1, 0)
        manager.canScrollVertically = false
        adapter!!.insertItem(1, GuideItemModel().apply {
            type = GuideItemModel.TYPE_AUDIO_ANNOUNCER
        })
    }

    /**
     * Shows a loading row, then fetches with topicId, scenicId, the voice tag and sortType. A
     * failure or missing network leaves a non-loading row whose refresh retries. A success with a
     * null body or null data leaves the loading row in place.
     */
    private fun requestList() {
        toLoadingState(true)
        ApiServices.getMiscApi().guidePlayList(topicId, scenicId, AudioSettings.voiceTag, sortType).enqueue(object : NetCallback<GuidePlayListResponse>() {
            override fun onSuccessCallback(call: Call<GuidePlayListResponse>, response: Response<GuidePlayListResponse>) {
                super.onSuccessCallback(call, response)
                response.body()?.apply {
                    if (this.data != null) {
                        toListState(this.data)
                    }
                }
            }

            override fun onFailureCallback(call: Call<GuidePlayListResponse?>, response: Response<GuidePlayListResponse?>?) {
                super.onFailureCallback(call, response)
                toLoadingState(false)
            }

            override fun onHandledNoNetWorkCallback(call: Call<GuidePlayListResponse?>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                toLoadingState(false)
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate and setContentView add the
        // content, otherwise requestFeature throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            window.enterTransition = TransitionUtils.getEnterTransition()
            window.returnTransition = TransitionUtils.getReturnTransition()
            window.exitTransition = TransitionUtils.getReturnTransition()
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_audio_player)
        StatusBarUtils.setTransparentStatusBar(mImmersionBar, viewTitle, true, false, false)
        // A missing extra becomes "", so the request still runs with the other id.
        scenicId = intent.getStringExtra("scenicId") ?: ""
        topicId = intent.getStringExtra("topicId") ?: ""
        initUI()
        requestList()
    }

    /**
     * Rebuilds the tail as a loading row and a spacer row. For example, on the first call items
     * grows from 0 to 2 fixed rows, noShowDividerSize becomes 2, and the list ends with 4 rows.
     */
    private fun toLoadingState(isLoading: Boolean) {
        val items = getDefaultStateItems()
        noShowDividerSize = items.size
        listItems.clear()

        listItems!!.add(GuideItemModel().apply {
            type = GuideItemModel.TYPE_AUDIO_LOADING
            isLoadingModel = isLoading
        })
        listItems.add(GuideItemModel().apply {
            type = GuideItemModel.TYPE_AUDIO_SPACE
        })
        items!!.addAll(listItems)
        addDecoration()
        adapter.notifyDataSetChanged()
    }

    /**
     * With no current audio both header variants are hidden. Otherwise it fills the detail page
     * and hides each metadata field, with its divider, when it is empty or "0". For example,
     * listenSum "0", duration "120" and distance null hide the listen count, the first divider,
     * the second divider and the distance, so only the duration shows.
     */
    private fun updatePlayUI() {
        val audio = AudioPlayerManager.getInstance().currentAudio
        if (audio != null) {
            if (canShowHeader) {
                llGuideTitleHeader.visible()
                clGroupAnnouncer.gone()
            } else {
                llGuideTitleHeader.gone()
                clGroupAnnouncer.visible()
            }
            tvDetailName.text = audio.name
            tvDetail.text = audio.intro
            tvDetailListenSum.visible()
            viewDivider.visible()
            tvDetailDuration.visible()
            viewDividerSecond.visible()
            tvDetailDistance.visible()
            if (audio.listenSum.isNullOrEmpty() || audio.listenSum == "0") {
                tvDetailListenSum.gone()
                viewDivider.gone()
            }

            if (audio.duration.isNullOrEmpty() || audio.duration == "0") {
                tvDetailDuration.gone()
                viewDividerSecond.gone()
            }

            if (audio.distance.isNullOrEmpty()) {
                viewDividerSecond.gone()
                tvDetailDistance.gone()
            }
            tvDetailListenSum.text = audio.listenSum ?: ""
            tvDetailDistance.text = audio.distance ?: ""
            tvDetailDuration.text = audio.duration ?: ""
            tvDetailAddress.text = audio.addr
            ivAnnouncer.loadUriWithResource(audio.headUri, R.drawable.ic_yuyin_women)
            if (AudioPlayerManager.getInstance().isPlaying) {
                ivPlayState.setImageResource(R.drawable.ic_guide_title_pause)
            } else {
                ivPlayState.setImageResource(R.drawable.ic_guide_title_play)
            }
            try {
                // bgColor is given a '#' prefix; Color.parseColor throws IllegalArgumentException
                // for a value it cannot parse, which is logged here and leaves the previous
                // colours in place.
                val color = Color.parseColor("#${AudioPlayerManager.getInstance().bgColor}")
                clAudioHeader.setBackgroundColor(color)
                llColorBg.setBackgroundColor(color)
                mImmersionBar.reset().statusBarColorInt(color).navigationBarColor(R.color.white).autoDarkModeEnable(true)
                        .titleBarMarginTop(viewTitle).init()
            } catch (ex: Exception) {
                ErrorLogger.logError(ex)
            }
            if (AudioPlayerManager.getInstance().isPlaying) {
                tvPlayState.text = getString(R.string.audio_playing)
                lavPlayState.playAnimation()
            } else {
                tvPlayState.text = getString(R.string.audio_paused)
                lavPlayState.pauseAnimation()
            }
            // Rebinds all rows so the list items reflect the new audio and play state.
            recyclerView.post {
                adapter.notifyDataSetChanged()
            }
        } else {
            clGroupAnnouncer.gone()
            llGuideTitleHeader.gone()
        }
    }

    /**
     * On Lollipop and later this plays the return transition set in onCreate before the screen
     * closes.
     */
    fun finishWithAnim() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition()
        }else {
            finish()
        }
    }

    /**
     * Posts GuideAudioEvent so subscribers learn that the screen has closed, and unregisters so
     * the player stops calling into this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(GuideAudioEvent())
        AudioPlayerManager.getInstance().removeListener(this)
    }

    /**
     * post runs updatePlayUI on the main thread, after any pending layout of the list.
     */
    override fun onUpdatePlayerUI(audio: Audio?) {
        recyclerView.post {
            updatePlayUI()
        }
    }

    override fun onPlayerEnd() {
        // nothing to do when playback ends
    }

    /**
     * Replaces the tail with the content header, one row per audio and a no-more-data row. When
     * the tagged audio is found, the player's playlist is rebuilt around it.
     */
    fun toListState(data: GuidePlayListResponse.DataBean) {
        if (items != null) {
            items!!.removeAll(listItems!!)
        }
        noShowDividerSize = items!!.size
        listItems!!.clear()
        data.list?.forEachIndexed { index, audioModel ->
            listItems!!.add(GuideItemModel().apply {
                type = GuideItemModel.TYPE_AUDIO_CONTENT_LIST_ITEM
                audioListModel = audioModel
            })
            // Runs the rebuild when an entry matches currentTagAudio; with several matches, each
            // one rebuilds again and the last match wins.
            if (audioModel.id == AudioPlayerManager.getInstance().currentTagAudio?.id) {
                // prepend
                val listPrefix = data.list.filterIndexed { idx, _ ->
                    idx < index
                }

                val listSuffix = data.list.filterIndexed { idx, _ ->
                    idx > index
                }

                // With list [a, b, c, d] and c tagged at index 2, the prefix is [a, b] and the
                // suffix is [d], so the playlist becomes a, b, current, d.
                AudioPlayerManager.getInstance().cleanPlaylist()
                AudioPlayerManager.getInstance().prependAudios(listPrefix)
                AudioPlayerManager.getInstance().addAudios(listSuffix)
            }
        }

        // if no match currentAudio
        if (!data.list.any { it.id == AudioPlayerManager.getInstance().currentAudio?.id ?: "" }) {
            // Reached when no entry matches the current audio: that audio is shown as the first
            // list row, and the playlist is replaced with the whole fetched list.
            val audio = AudioPlayerManager.getInstance().currentAudio
            if (audio != null) {
                listItems!!.add(0, GuideItemModel().apply {
                    type = GuideItemModel.TYPE_AUDIO_CONTENT_LIST_ITEM
                    audioListModel = audio
                })
            }
            AudioPlayerManager.getInstance().cleanPlaylist()
            AudioPlayerManager.getInstance().addAudios(data.list)
        }
        // Inserted at index 0 after the loop, so the content header ends up above the prepended
        // current-audio row.
        listItems!!.add(0, GuideItemModel().apply {
            type = GuideItemModel.TYPE_AUDIO_CONTENT_HEADER
            contentDataModel = data
        })
        listItems!!.add(GuideItemModel().apply {
            type = GuideItemModel.TYPE_AUDIO_NO_MORE_DATA
        })
        items!!.addAll(listItems)
        // No decoration rebuild happens here, so the divider range is still the one set by the
        // preceding toLoadingState call.
        recyclerView.postDelayed({
            adapter.notifyDataSetChanged()
        }, 250)
    }


    companion object {

        /**
         * Shared by all instances and sent with every request; 1 is the starting sort.
         */
        var sortType = 1
        /**
         * These last* fields record the most recent launch so the parameterless startIntent can
         * reopen the same list; lastMode -1 matches neither mode, so no id extra is added.
         */
        var lastScenicIdt = ""
        var lastTopicId = ""
        var lastId = ""
        var lastMode = -1

        const val MODE_SCENIC = 100

        const val MODE_TOPIC = 101

        /**
         * Reopens with no new audio, and passes the current isPlaying as play, so the playback
         * state stays as it is.
         */
        fun startIntent(context: Context) {
            startIntent(context, null, lastMode, lastId, AudioPlayerManager.getInstance().isPlaying)
        }

        /**
         * The id goes under the extra key for the given mode; any other mode adds no extra. On
         * Lollipop and later, context must be an Activity because of the cast for the scene
         * transition.
         */
        fun startIntent(context: Context, audio: Audio?, mode: Int, id: String, play: Boolean = true) {
            val intent = Intent(context, GuideAudioPlayerActivity::class.java)
            when (mode) {
                MODE_SCENIC -> {
                    lastScenicIdt = id
                    intent.putExtra("scenicId", id)
                }
                MODE_TOPIC -> {
                    lastTopicId = id
                    intent.putExtra("topicId", id)
                }
            }
            lastMode = mode
            lastId = id
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context as Activity).toBundle())
            } else {
                context.startActivity(intent)
            }
            // 不相同的点播，才触发播放
            if (context is Activity && audio != null) {
                // Before playAudio, playWhenReady is set to false so the new audio loads without
                // starting on its own; the play flag below then decides whether it resumes.
                if (audio.id != AudioPlayerManager.getInstance().currentAudio?.id) {
                    AudioPlayerManager.getInstance().isSuppressed = audio.isIs_special && audio.valideSpecial()
                    AudioPlayerManager.getInstance().ensurePlayer().playWhenReady = false
                    AudioPlayerManager.getInstance().playAudio(context, audio)
                }
            }
            // With play true, paused audio is resumed; with play false, playing audio is paused.
            // Because play defaults to true, a normal launch leaves audio playing.
            if (play) {
                if (!AudioPlayerManager.getInstance().isPlaying) {
                    AudioPlayerManager.getInstance().resume()
                }
            } else {
                if (AudioPlayerManager.getInstance().isPlaying) {
                    AudioPlayerManager.getInstance().pause()
                }
            }
        }
    }
}
