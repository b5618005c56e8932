/*
 * Shows one guide cast by id: a header, a vertical list of scenic items and a horizontal row of
 * playable voice highlights. onCreate sets up views, adapters and the audio listener in initView,
 * then fetchData starts the request. The network callbacks post numbered messages to mHandler,
 * which switches the loading view and title bar and, on success, calls setUpData to fill
 * everything from mData. A single AudioPlayer serves every highlight, and mPlayPostion records
 * which one it holds. The player callbacks change the status and progress of each Voice in place
 * and refresh the highlights adapter.
 */
package com.bralera.yyn.feature.guide.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bralera.yyn.utils.DensityUtil
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.audio.AudioPlayer
import com.bralera.yyn.audio.AudioSettings
import com.bralera.yyn.feature.guide.model.GuideCastDetailData
import com.bralera.yyn.feature.guide.model.GuideCastDetailResponse
import com.bralera.yyn.feature.guide.model.GuideHighlights
import com.bralera.yyn.feature.guide.model.Scenic
import com.bralera.yyn.feature.guide.model.Voice
import com.bralera.yyn.feature.guide.provider.GuideCastDetailBottomProvider
import com.bralera.yyn.feature.guide.provider.GuideCastDetailTopHighlightsProvider
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.utils.BundleExtraUtils
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ImmersionUtil
import java.util.Properties
import kotlinx.android.synthetic.main.activity_guide_cast_detail.*
import retrofit2.Call
import retrofit2.Response

/**
 * @desc 听风景页面
 */
class GuideCastDetailActivity : BaseActivity(), ImmersionUtil.OnTitleBarStatusChangeListener {

    /**
     * Adapter for the bottom list; only Scenic items are registered with it.
     */
    lateinit var mAdapter: SimpleAdapter
    /**
     * Adapter for the horizontal highlights row; it holds the Voice objects that the player
     * callbacks mutate.
     */
    lateinit var mHighlightsAdapter: SimpleAdapter
    /**
     * Stays null until a response with data arrives; setUpData returns early while it is null.
     */
    private var mData: GuideCastDetailData?= null
    private var mResponse: GuideCastDetailResponse?= null
    /**
     * Index of the highlight the player currently holds, or -1 for none. It is written by the
     * click listener and by the player callbacks, and the click listener reads it to choose
     * between play, switch and pause or resume.
     */
    @Volatile
    private var mPlayPostion: Int = -1
    /**
     * Shared by every highlight item and released in onDestroy.
     */
    private val mAudioPlyer = AudioPlayer<Voice>()

    /**
     * Filled from special.name in setUpData and shown in the title bar only in light mode.
     */
    var mTitleStr: String = ""
    var mId: String = "" // bundle id

    companion object {
        /**
         * Extra key for the id, written by startIntent and read back in fetchData.
         */
        private var SCENIC_ID = "scenic_id"

        /**
         * Starts without an id extra, so fetchData leaves mId as it is.
         */
        fun startIntent(context: Context?) {
            val intent = Intent(context, GuideCastDetailActivity::class.java)
            context?.startActivity(intent)
        }

        fun startIntent(context: Context?, id: String) {
            val intent = Intent(context, GuideCastDetailActivity::class.java)
            intent.putExtra(SCENIC_ID, id)
            context?.startActivity(intent)
        }
    }

    /**
     * Message codes: 1 success, 2 error with the Response in obj, 3 no data, 4 no network, 5
     * loading. Returning true marks the message as handled.
     */
    val mHandler = WeakHandler(Handler.Callback {
        when (it.what) {
            1 -> {
                // On success the loading view is hidden, the title bar turns transparent over the
                // header, and the views are filled.
                ldv_activity_guide_cast_detail?.visibility = View.GONE
                itb_activity_guide_cast_detail.setTransparentImmersion()
                setUpData()
            }
            2 -> {
                // A safe cast, so an obj that is not a Response is passed on as null.
                ldv_activity_guide_cast_detail?.showResponseError(it.obj as? Response<*>)
                itb_activity_guide_cast_detail.setWhiteImmersion()
            }
            3 -> {
                ldv_activity_guide_cast_detail?.showNoData(CodeUtil.getStringResource(R.string.no_data))
                itb_activity_guide_cast_detail.setWhiteImmersion()
            }
            4 -> {
                ldv_activity_guide_cast_detail.showNetworkError()
                itb_activity_guide_cast_detail.setWhiteImmersion()
            }
            5 -> {
                ldv_activity_guide_cast_detail?.showLoading()
            }
        }
        true
    })

    /**
     * The synthetic view references need setContentView first. initView must run before fetchData
     * so that the adapters and listener exist when setUpData runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_guide_cast_detail)
        initView()
        fetchData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and clears the voice tag that setUpData set globally.
        mAudioPlyer.release()
        AudioSettings.voiceTag = ""
    }

    private fun fetchData() {
        // mId is only overwritten when the extra is non-empty.
        if (!TextUtils.isEmpty(BundleExtraUtils.getStringOrEmpty(intent.extras, SCENIC_ID))) {
            mId = BundleExtraUtils.getStringOrEmpty(intent.extras, SCENIC_ID) ?: ""
        }
        // The loading state is shown before the request is queued.
        mHandler.sendEmptyMessage(5)
        ApiServices.getMiscApi().getGuideCastDetail(mId).enqueue(object: NetCallback<GuideCastDetailResponse>() {
            override fun onSuccessCallback(call: Call<GuideCastDetailResponse>, response: Response<GuideCastDetailResponse>) {
                mResponse = response.body() as GuideCastDetailResponse
                mData = mResponse?.data
                // A response without data is shown as a response error, with the response attached
                // for the error view.
                if (mData == null) {
                    val message = Message.obtain()
                    message.what = 2
                    message.obj = response
                    mHandler.sendMessage(message)
                    return
                }
                mHandler.sendEmptyMessage(1)
            }

            override fun onFailureCallback(call: Call<GuideCastDetailResponse>, response: Response<GuideCastDetailResponse>?) {
                val message = Message()
                message.what = 2
                message.obj = response
                mHandler.sendMessage(message)
            }

            override fun onHandledNoNetWorkCallback(call: Call<GuideCastDetailResponse>, t: Throwable) {
                mHandler.sendEmptyMessage(4)
            }

        })
    }

    /**
     * Copies scenicList into a fresh Items; the result is empty when mData or the list is null.
     */
    private fun genBottomItems(): Items {
        val items = Items()
        mData?.let {
            it.scenicList?.let {
                items.addAll(it)
            }
        }
        return items
    }

    /**
     * Mutates each Voice in place before adding it. It stores its index as position and scales
     * voiceLength by 1000, so 90 becomes 90000; a null length becomes 0.
     */
    private fun genHighlightsItems(): Items {
        val items = Items()
        mData?.let {
            val voiceList = it.special?.voiceList
            voiceList?.let {
                val length = it.size
                for (i in 0 until length) {
                    val voice = it[i]
                    voice.position = i
                    if (voice.voiceLength != null) {
                        voice.voiceLength?.let {
                            voice.voiceLength = it * 1000
                        }
                    } else {
                        voice.voiceLength = 0
                    }
                    voice.progress = voice.voiceLength  // progress counts down from the full length
                    items.add(voice)
                }
            }
        }

        return items
    }

    private fun initView() {

        // Attaches the title bar with this activity as its status listener, which is how the three
        // mode methods below get called.
        itb_activity_guide_cast_detail.attach(this, this)

        // The 55dp bar plus the status bar height becomes the top margin, pushing the icon border
        // below the overlaid title bar. For example, at density 3 with a 72px status bar this is
        // 165 + 72 = 237px.
        val itbHeight = DensityUtil.dp2px(this, 55f) + com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        val top = iv_activity_guide_cast_detail_top_icon_border
        val lp = top.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = itbHeight
        iv_activity_guide_cast_detail_top_icon_border.layoutParams = lp

        mAdapter = SimpleAdapter(this, rv_activity_guide_cast_detail)
        val bottomProvider = GuideCastDetailBottomProvider()
        mAdapter.register(bottomProvider, Scenic::class.java)
        // Opening a scenic item routes to its audio_scheme and stops any highlight playback.
        bottomProvider.setOnItemClickListener { _, d ->
            SchemeRouter.routeUrl(this, d?.audio_scheme)
            mAudioPlyer.stop()
        }
        rv_activity_guide_cast_detail.adapter = mAdapter
        rv_activity_guide_cast_detail.layoutManager = LinearLayoutManager(this)
        rv_activity_guide_cast_detail.isNestedScrollingEnabled = false
        // Scroll offsets are forwarded to the title bar, which decides when to switch between
        // transparent and light mode.
        sv_activity_guide_cast_detail_top.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
            itb_activity_guide_cast_detail.onContentScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        })

        mHighlightsAdapter = SimpleAdapter(
            this,
            rv_activity_guide_cast_detail_top_hightlights
        )
        val highlightsProvider = GuideCastDetailTopHighlightsProvider()
        mHighlightsAdapter.register(highlightsProvider, Voice::class.java)
        rv_activity_guide_cast_detail_top_hightlights.adapter = mHighlightsAdapter
        rv_activity_guide_cast_detail_top_hightlights.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_activity_guide_cast_detail_top_hightlights.isNestedScrollingEnabled = false
        (rv_activity_guide_cast_detail_top_hightlights.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // If nothing is active, the item plays. If another item is active, the player is stopped
        // and the new item plays. If the same item is tapped again, playback toggles between pause
        // and resume. The analytics event fires only when a new item starts.
        highlightsProvider.setOnPlayClickListener { position: Int, data: Voice? ->
            if (mPlayPostion == -1) {
                mAudioPlyer.play(data)
                mPlayPostion = position
                mtaTrackAudioPlay(data)
            } else if (mPlayPostion != position) {
                mAudioPlyer.stop()
                mAudioPlyer.play(data)
                mPlayPostion = position
                mtaTrackAudioPlay(data)
            } else {
                if (mAudioPlyer.isPlaying()) {
                    mAudioPlyer.pause()
                } else {
                    mAudioPlyer.resume()
                }
            }
        }

        // Each callback writes status and progress onto the Voice it gets. The end, stop and error
        // callbacks also release mPlayPostion, but only for the item that currently holds it.
        mAudioPlyer.setListener(object: AudioPlayer.AudioPlayerListener<Voice> {
            override fun onStart(data: Voice?) {
                data?.status = GuideHighlights.STATUS_PALYING
                data?.position?.let {
                    mPlayPostion = it
                }
                // The length is replaced with the player's content duration, so the later progress
                // math uses the player's own figure.
                data?.voiceLength = mAudioPlyer.getPlayer().contentDuration
                mHighlightsAdapter.notifyDataSetChanged()
            }

            override fun onResume(data: Voice?) {
                data?.status = GuideHighlights.STATUS_PALYING
                mHighlightsAdapter.notifyDataSetChanged()
            }

            override fun onPause(data: Voice?) {
                data?.status = GuideHighlights.STATUS_NORMAL
                mHighlightsAdapter.notifyDataSetChanged()
            }

            override fun onEnd(data: Voice?) {
                data?.status = GuideHighlights.STATUS_NORMAL
                // Progress goes back to the full length, so the item shows its whole remaining
                // time again.
                data?.progress = data?.voiceLength
                mHighlightsAdapter.notifyDataSetChanged()
                // The position check stops a late callback for an earlier item from clearing a
                // newer selection.
                if (data?.position == mPlayPostion) {
                    mPlayPostion = -1
                }
            }

            override fun onStop(data: Voice?) {
                data?.progress = data?.voiceLength
                data?.status = GuideHighlights.STATUS_NORMAL
                mHighlightsAdapter.notifyDataSetChanged()
                // After a switch, the old item's stop leaves mPlayPostion alone once it already
                // points at the new item.
                if (data?.position == mPlayPostion) {
                    mPlayPostion = -1
                }
            }

            override fun onError(data: Voice?, t: Throwable) {
                data?.status = GuideHighlights.STATUS_NORMAL
                data?.progress = data?.voiceLength
                mHighlightsAdapter.notifyDataSetChanged()
                if (data?.position == mPlayPostion) {
                    mPlayPostion = -1
                }
                // Besides resetting the item, an error also tells the user through a toast.
                TipsToast.show(getString(R.string.guide_cast_play_error))
            }

            override fun onBuffering(data: Voice?) {
                data?.status = GuideHighlights.STATUS_LOADING
                mHighlightsAdapter.notifyDataSetChanged()
            }

            override fun onAudioFocusChange(focusChange: Int, data: Voice?) {
                // Only a permanent focus loss pauses playback; transient losses are not handled
                // here.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    mAudioPlyer.pause()
                }
            }

            // duration is taken as elapsed time, so the remaining progress is voiceLength minus
            // duration. For example, 90000 minus 30000 gives 60000, and only that item is
            // refreshed.
            override fun onProgress(data: Voice?, duration: Long) {
                data?.status = GuideHighlights.STATUS_PALYING
                data?.progress = data?.voiceLength?.minus(duration)
                notifyItemChanged(data?.position)
            }
        })
        itb_activity_guide_cast_detail.setOnBackClickListener {
            finish()
        }
        ldv_activity_guide_cast_detail.setOnRetryListener {
            fetchData()
        }
    }

    /**
     * Sends the play event with the voice content as its title, or an empty title when the content
     * is null.
     */
    private fun mtaTrackAudioPlay(data: Voice?) {
        val properties = Properties()
        properties.setProperty("title", data?.content ?: "")
        AnalyticsManager.trackEvent("guide_scenic_area_collection_trial_click", properties)
    }

    /**
     * Falls back to a full refresh when the position is null or -1.
     */
    private fun notifyItemChanged(position: Int?) {
        if (position != null && position != -1) {
            mHighlightsAdapter.notifyItemChanged(position)
        } else {
            mHighlightsAdapter.notifyDataSetChanged()
        }
    }

    private fun setUpData() {
        val data = mData ?: return
        // Global tag for the voice being shown; onDestroy clears it.
        AudioSettings.voiceTag = data.special?.specialName ?: ""
        iv_activity_guide_cast_detail_top_icon.setUrl(data.special?.headUrl)
        // Keeps the previous title when the special has no name.
        mTitleStr = data.special?.name ?: mTitleStr
        tv_activity_guide_cast_detail_top_title.text = mTitleStr
        tv_activity_guide_cast_detail_top_subtitle.text =
                getString(R.string.guide_cast_subtitle, data.special?.scenicSum ?: "", data.special?.listenSum ?: "")

        tv_activity_guide_cast_detail_top_description.text = data.special?.desc ?: ""
        // 0 stands for "no colour". Parse failures are swallowed, and "ff8800" is tried as
        // "#ff8800". A colour that parses to 0, such as fully transparent black, is ignored just
        // like a failure.
        var enableColor: Int = 0
        data.special?.extend?.bg_color?.let {
            try {
                enableColor = Color.parseColor("#$it")
            } catch (e: Exception) {
            }
            if (enableColor != 0) {
                cl_activity_guide_cast_detail_top.setBackgroundColor(enableColor)
            }
        }

        mAdapter.setItems(genBottomItems())
        mAdapter.notifyDataSetChanged()

        // An empty list hides the highlights section. A null list leaves both views as the layout
        // set them.
        val voiceList = data.special?.voiceList
        if (voiceList != null) {
            if (voiceList.size > 0) {
                tv_activity_guide_cast_detail_top_rv_title.visibility = View.VISIBLE
                rv_activity_guide_cast_detail_top_hightlights.visibility = View.VISIBLE
                mHighlightsAdapter.setItems(genHighlightsItems())
                mHighlightsAdapter.notifyDataSetChanged()
            } else {
                tv_activity_guide_cast_detail_top_rv_title.visibility = View.GONE
                rv_activity_guide_cast_detail_top_hightlights.visibility = View.GONE
            }
        }
        // Pull-to-refresh and load-more are both turned off for the bottom list.
        rv_activity_guide_cast_detail.setRefreshAndLoadMoreEnabled(false, false)
    }

    /**
     * Light mode uses a grey back icon and dark title text, and shows the stored title.
     */
    override fun setLightMode(titlebar: View?) {
        if (itb_activity_guide_cast_detail != null) {
            itb_activity_guide_cast_detail.backButton.setImageResource(R.drawable.ic_back_gray)
            itb_activity_guide_cast_detail.setTitleTextColor(resources.getColor(R.color.color_4a4a4a))
            itb_activity_guide_cast_detail.titleTv.text = mTitleStr
        }
    }

    /**
     * Transparent mode uses a white back icon and clears the title text.
     */
    override fun setTransparentMode(titlebar: View?) {
        if (itb_activity_guide_cast_detail != null) {
            itb_activity_guide_cast_detail.backButton.setImageResource(R.drawable.ic_back_white)
            itb_activity_guide_cast_detail.titleTv.text = ""
        }
    }

    /**
     * The transition percentage is ignored, so the bar changes only at the light and transparent
     * switches.
     */
    override fun setTransitionMode(titlebar: View?, percent: Float) {
    }
}
