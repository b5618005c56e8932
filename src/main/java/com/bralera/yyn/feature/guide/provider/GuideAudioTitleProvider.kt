/*
 * Shows the name of the player's current audio in the header row. The name is read from the player
 * manager, not from the row model.
 */
package com.bralera.yyn.feature.guide.provider

import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.feature.guide.model.GuideItemModel
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * The first row of the audio player page: the name of the audio being played.
 */
class GuideAudioTitleProvider : ItemViewProvider<GuideItemModel>() {

    override fun getLayoutId() = R.layout.item_guide_audio_title

    override fun accept(model: GuideItemModel?, position: Int): Boolean {
        return model != null && model.type == GuideItemModel.TYPE_AUDIO_HEADER
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, model: GuideItemModel, position: Int) {
        // The name is read at bind time, so the row shows a new audio only once it is bound again.
        // With no current audio the text is empty.
        holder.getView<TextView>(R.id.tvAudioTitle).text = AudioPlayerManager.getInstance().currentAudio?.name
    }
}
