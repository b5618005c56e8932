/*
 * Shows one user's travel memory: a text summary and a video playlist. The caller passes a user
 * name, a travel time and scenic ids as extras through start, and requestData sends them to
 * getMyMemory through fetchData. setupView receives the response, fills the text views and hands
 * the playlist to VideoPlayerHelper. initView scales margins and sizes to the current screen
 * height before any data arrives. The network-state listener registered when the playlist is set
 * up is unregistered in onDestroy.
 */
package com.bralera.yyn.ui.live

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.gone
import app.common.view.visible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.manager.GprsVideoManager
import com.bralera.yyn.manager.NetworkStateManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.MyMemoryResp
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.layout.QMUIConstraintLayout
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.StatusBarUtils
import com.bralera.yyn.viedoplayer.TyMediaPlayer
import com.bralera.yyn.viedoplayer.TyMediaPlayerControl
import com.bralera.yyn.viedoplayer.VideoPlayerHelper
import com.bralera.yyn.video.listener.ScreenChangeListener
import retrofit2.Response

class MyMemoryActivity : NetworkTempleteActivity(), ScreenChangeListener {
    companion object {
        /**
         * The three extras keys written here are the ones requestData reads back, so the keys must
         * stay in sync.
         */
        fun start(context: Context, userName: String, travelTime: String, scenicIds: String) {
            val intent = Intent(context, MyMemoryActivity::class.java)
            intent.putExtra("user_name", userName)
            intent.putExtra("travel_time", travelTime)
            intent.putExtra("scenic_ids", scenicIds)
            context.startActivity(intent)
        }
    }

    override fun retriveIntent() {

    }

    // Scales a size given for a 773dp-tall design screen to the current screen height, in pixels
    private fun getAdjustedHeight(height: Float): Int {
        // Worked example: on a screen 700dp tall, 64 becomes 64 / 773 * 700, about 58dp, which is
        // then converted to pixels.
        return DisplayUtil.dpToPixels(this, height / 773 * DisplayUtil.pixelsToDp(this, DisplayUtil.getDisplayMetrics2(this).heightPixels.toFloat()))
    }

    override fun initView() {
        mLoadingView = findViewById<LoadingView>(ViewIds.loading_view)
        findViewById<ImmersionTitleBar>(ViewIds.title_bar).setOnClickListener {
            onBackPressed()
        }

        (findViewById<QMUIConstraintLayout>(ViewIds.csl_content).layoutParams as ConstraintLayout.LayoutParams).topMargin = getAdjustedHeight(64F)
        (findViewById<Button>(ViewIds.btn_share).layoutParams as ConstraintLayout.LayoutParams).bottomMargin = getAdjustedHeight(64F)
        (findViewById<TextView>(ViewIds.tv_username).layoutParams as ConstraintLayout.LayoutParams).topMargin = getAdjustedHeight(24F)
        (findViewById<TextView>(ViewIds.tv_date).layoutParams as ConstraintLayout.LayoutParams).topMargin = getAdjustedHeight(24F)
        (findViewById<TextView>(ViewIds.tv_detail).layoutParams as ConstraintLayout.LayoutParams).topMargin = getAdjustedHeight(16F)

        findViewById<TextView>(ViewIds.tv_detail).setLineSpacing((getAdjustedHeight(16F)).toFloat(), 1F)
        findViewById<TextView>(ViewIds.tv_detail).setPadding(0, 0, 0, getAdjustedHeight(48F))

        findViewById<TyMediaPlayer>(ViewIds.player).layoutParams.height = getAdjustedHeight(190F)

        findViewById<Button>(ViewIds.btn_share).layoutParams.height = getAdjustedHeight(46F)


        // The layout params above are changed in place, so the root is asked to lay out again for
        // them to take effect.
        findViewById<ConstraintLayout>(ViewIds.csl_root).requestLayout()

    }

    override fun initListener() {

    }

    /**
     * The content card is hidden while loading and shown again once the list state is reached.
     */
    override fun onShowList() {
        super.onShowList()
        findViewById<QMUIConstraintLayout>(ViewIds.csl_content)?.visible()
    }

    override fun onShowLoading() {
        super.onShowLoading()
        findViewById<QMUIConstraintLayout>(ViewIds.csl_content)?.gone()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_memory
    }

    override fun requestData(refresh: Boolean) {
        // The request code 0 is passed on to setupView, which does not branch on it.
        fetchData(0, refresh, ApiServices.getExtraApi().getMyMemory(intent.getStringExtra("user_name"), intent.getStringExtra("travel_time"), intent.getStringExtra("scenic_ids")))
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        (response.body() as? MyMemoryResp)?.data?.let {
            findViewById<TextView>(ViewIds.tv_detail).text = it.desc
            findViewById<TextView>(ViewIds.tv_date).text = it.travel_time
            // TextUtils.isEmpty treats null and "" alike, so the date row is hidden in both cases.
            findViewById<TextView>(ViewIds.tv_date).visibility = if (TextUtils.isEmpty(it.travel_time)) View.GONE else View.VISIBLE
            findViewById<TextView>(ViewIds.tv_username).text = "TO " + it.username + ":"
            it.list?.also { articleList ->
                val playUrls = ArrayList<String>()
                // An empty string here means no break-play article has been seen yet.
                var playUrl = ""
                // Articles without the break flag go into playUrls in list order, and only the
                // first flagged article's URL is kept. For example, A (plain), B (flagged), C
                // (flagged), D (plain) gives playUrls [A, D] and playUrl B; C is dropped.
                for (article in articleList) {
                    if (!article.isIs_break_play) {
                        playUrls.add(article.play_url)
                    } else {
                        if (TextUtils.isEmpty(playUrl)) {
                            playUrl = article.play_url
                        }
                    }
                }

                // The control view is configured before preparePlaylist receives it. The clock is
                // shown in portrait, while the other overlays are turned off or given empty
                // values.
                val controlView: TyMediaPlayerControl = TyMediaPlayerControl(this)
                controlView.setRightControlViewVisible(false)
                controlView.setGuideLogoVisible("", false)
                controlView.setArrowLogoVisible(false, false)
                controlView.setLiveTagVisible(false)
                controlView.setRealTimeClockVisibleInPortrait(true)
                controlView.setWeatherIcon("")
                controlView.setWeatherTemperature("")
                // The activity is passed to the player as its lifecycle owner.
                findViewById<TyMediaPlayer>(ViewIds.player)?.setLifecycleOwner(this)
                VideoPlayerHelper.preparePlaylist(findViewById<TyMediaPlayer>(ViewIds.player), controlView, playUrls, playUrl, true, it.guide?.src, it.music?.src, null, it.cover_url, false, true)

                // Screen rotations of the player report back to onBeforeChangeScreen and
                // onAfterChangeScreen below.
                findViewById<TyMediaPlayer>(ViewIds.player).setScreenChangedListener(this)

                // The tip check reads the current connection state and network class immediately
                // after the listener is registered.
                GprsVideoManager.registerNetStateListener()
                GprsVideoManager.checkNetWorkChangeAndTryShowTips(NetworkStateManager.isConnected(), NetworkStateManager.getNetworkClass())
            }
        }
    }

    override fun onBeforeChangeScreen(isLandscape: Boolean) {

    }

    override fun onAfterChangeScreen(isLandscape: Boolean) {
        if (isLandscape) {
            // In landscape the status bar is set to white. In portrait the default bar is restored
            // with a black status bar color.
            StatusBarUtils.setWhiteStatusBar(mImmersionBar, null)
        } else {
            StatusBarUtils.applyDefaultBar(mImmersionBar).statusBarColor(R.color.black).init()
        }
    }

    override fun onBackPressed() {
        findViewById<TyMediaPlayer>(ViewIds.player)?.let {
            // When the player reports ready, this back press is consumed and the activity stays
            // open. Otherwise the player is released before the default back handling finishes the
            // activity.
            if (it.isReady()) {
                findViewById<TyMediaPlayer>(ViewIds.player).isInitialized()
                return
            } else {
                findViewById<TyMediaPlayer>(ViewIds.player).release()
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is the matching unregister for the listener registered in setupView.
        GprsVideoManager.unRegisterNetStateListener()
    }
}
