package com.bralera.yyn.ui.view.find

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.model.Article
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.video.manager.MediaPlayerManager
import com.bralera.yyn.video.manager.MediaPlayerView

/**
 * Header of the Find video tab: the banner title and description above the first banner article's
 * video (16:9, full width). Hidden when there is neither a title nor an article.
 */
class FindVideoHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleTv = TextView(context)
    private val descriptionTv = TextView(context)
    private val playerView = MediaPlayerView(context)
    private var mediaPlayer: MediaPlayerManager? = null

    /** True while the video plays full screen; asking also leaves full screen (a back press). */
    val isFullScreen: Boolean
        get() = mediaPlayer?.isFullScreenPlaying == true

    init {
        orientation = VERTICAL
        val padding = DisplayUtil.dpToPixels(context, 16f)
        setPadding(padding, padding, padding, 0)
        titleTv.textSize = 18f
        descriptionTv.textSize = 13f
        addView(titleTv)
        addView(descriptionTv)
        val width = PhoneInfoManager.INSTANCE.getScreenWidthPx() - 2 * padding
        addView(playerView, LayoutParams(LayoutParams.MATCH_PARENT, width * 9 / 16))
    }

    fun data(title: String?, description: String?, firstBanner: Article?, fragment: Fragment) {
        if (TextUtils.isEmpty(title) && firstBanner == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        titleTv.text = title
        descriptionTv.text = description
        descriptionTv.visibility = if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
        if (firstBanner == null || TextUtils.isEmpty(firstBanner.play_url)) {
            playerView.visibility = View.GONE
            return
        }
        playerView.visibility = View.VISIBLE
        // The player lives as long as the header; a new banner replaces the one set before.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayerManager(fragment.activity ?: context, playerView).apply {
            setUp(firstBanner.play_url, false, firstBanner.title, firstBanner.cover_image, false, true, false)
        }
    }

    fun onResume() {
        mediaPlayer?.resume()
    }

    fun onPause() {
        mediaPlayer?.pause()
    }

    fun destroyHeader() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
