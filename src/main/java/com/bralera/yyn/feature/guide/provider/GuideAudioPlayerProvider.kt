/*
 * Renders an audio player row in a mixed guide list, for items whose type is the audio-player
 * type. When a holder is created, its player control is attached to the player from
 * AudioPlayerManager. On the first bind of a model, it wires click handlers and may show a
 * first-use overlay. Every bind tints the content area from the manager's colour. Tapping either
 * the control or the overlay calls onPageChangeClick and records in AppConfigStore that the audio
 * player guide has been shown.
 */
package com.bralera.yyn.feature.guide.provider

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.common.view.gone
import app.common.view.visible
import debug.log.ErrorLogger
import com.bralera.yyn.R
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.config.AppConfigStore
import com.bralera.yyn.feature.guide.model.GuideItemModel
import com.bralera.yyn.ui.mapguide.view.AudioPlayerControlView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class GuideAudioPlayerProvider : ItemViewProvider<GuideItemModel>() {

    //点击事件
    var onPageChangeClick = { }

    override fun onCreateViewHolder(context: Context, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        val holder = super.onCreateViewHolder(context, inflater, parent)
        val audioPlayerView = holder.getView(R.id.audioPlyer) as AudioPlayerControlView
        val instance = AudioPlayerManager.getInstance()
        // This runs once per holder, so every later bind of a recycled holder reuses the player
        // attached here.
        audioPlayerView.setPlayer(instance.ensurePlayer())
        return holder
    }

    override fun accept(model: GuideItemModel?, position: Int): Boolean {
        return null != model && model.type == GuideItemModel.TYPE_AUDIO_PLAYER
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, model: GuideItemModel, position: Int) {
        val llFitrst = holder.getView(R.id.llFitrst) as LinearLayout
        val flContent = holder.getView(R.id.flContent) as FrameLayout
        val audioPlayerView = holder.getView(R.id.audioPlyer) as AudioPlayerControlView
        val clickView = audioPlayerView.clickView

        // Clearing the model's flag means listeners and overlay visibility are set only on that
        // model's first bind; later binds only refresh the background.
        if (model.isNeedBind) {
            model.isNeedBind = false
            clickView.setOnClickListener {
                onPageChangeClick()
                llFitrst.gone()
                AppConfigStore.markAudioPlayerGuideShown()
            }
            // The overlay stays hidden once markAudioPlayerGuideShown has stored the flag.
            if (!AppConfigStore.isAudioPlayerGuideShown()) {
                llFitrst.visible()
            }
            llFitrst.setOnClickListener {
                onPageChangeClick()
                AppConfigStore.markAudioPlayerGuideShown()
                it.gone()
            }
        }
        try {
            val manager = AudioPlayerManager.getInstance()
            // bgColor is joined to '#' as hex digits, so "FF8800" becomes "#FF8800"; a malformed
            // or null value makes parseColor throw, which is logged and leaves the background as
            // it was.
            flContent.setBackgroundColor(Color.parseColor("#" + manager.bgColor))
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    override fun getLayoutId() = R.layout.item_guide_audio_player

}
