/*
 * Fills one audio row of a guide list from the model's audioListModel, and does nothing when that
 * model is null. The title colour and the playing animation depend on whether the row's id equals
 * the id of the audio held by the AudioPlayerManager singleton. The subtitle text depends on the
 * static lastMode of GuideAudioPlayerActivity. Tapping the row looks up the same item in the
 * player's list and seeks there.
 */
package com.bralera.yyn.feature.guide.provider

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.feature.guide.activity.GuideAudioPlayerActivity
import com.bralera.yyn.feature.guide.model.GuideItemModel
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.LottieAnimView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class GuideAudioContentListItemProvider : ItemViewProvider<GuideItemModel>() {

    /**
     * A null model is never accepted, because the safe call gives null, which cannot equal the
     * type constant.
     */
    override fun accept(t: GuideItemModel?, position: Int): Boolean {
        return t?.type == GuideItemModel.TYPE_AUDIO_CONTENT_LIST_ITEM
    }

    override fun getLayoutId(): Int {
        return R.layout.item_guide_audio_content_list_item
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, model: GuideItemModel, position: Int) {
        val audioListModel = model.audioListModel
        if (audioListModel != null) {
            val lavPlaying = holder.getView<LottieAnimView>(R.id.lavPlaying)
            val tvTitle = holder.getView<TextView>(R.id.tvTitle)
            val tvSubTitle = holder.getView<TextView>(R.id.tvSubTitle)
            val ivCover = holder.getView<AsyncImageView>(R.id.ivCover)

            val llSpecial = holder.getView<LinearLayout>(R.id.llSpecial)
            val ivSpecialHead = holder.getView<AsyncImageView>(R.id.ivSpecialHead)
            val tvPlayNum = holder.getView<TextView>(R.id.tvPlayNum)
            val tvTime = holder.getView<TextView>(R.id.tvTime)
            val viewDivider = holder.getView<View>(R.id.viewDivider)

            // With no current audio the id falls back to "", so only a row whose own id is ""
            // could match.
            val currentAudio = AudioPlayerManager.getInstance().currentAudio
            val currentAudioId = currentAudio?.id ?: ""
            if (currentAudioId == audioListModel.id) {
                tvTitle.setTextColor(ContextCompat.getColor(holder.context, R.color.common_app_main_color))
                lavPlaying.visible()
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(holder.context, R.color.color_333333))
                lavPlaying.gone()
            }

            tvTitle.text = audioListModel.name
            // When lastMode is 101 the subtitle shows the address; any other mode shows the
            // distance.
            if (GuideAudioPlayerActivity.lastMode == 101) {
                tvSubTitle.text = audioListModel.addr
            } else {
                tvSubTitle.text = audioListModel.distance
            }

            // The last loaded picture URL is kept in the view's tag, so a recycled row bound again
            // with the same picture skips the reload; a new or missing tag loads it with the
            // scenic placeholder.
            if (ivCover.tag as? String != audioListModel.pic) {
                ivCover.loadImageResource(audioListModel.pic, R.drawable.ic_guide_jingdian)
                ivCover.tag = audioListModel.pic
            }

            // 精品标识
            if (audioListModel.isIs_special) {
                llSpecial.visible()
            } else {
                llSpecial.gone()
            }
            // A null head URL is passed on as an empty string.
            ivSpecialHead.setUrl(audioListModel.special_head ?: "")

            if (audioListModel.listenSum != "") {
                tvPlayNum.text = audioListModel.listenSum
                tvPlayNum.visible()
            } else {
                tvPlayNum.gone()
            }
            tvPlayNum.text = audioListModel.listenSum

            // The duration and its divider are shown or hidden together.
            if (audioListModel.duration != "") {
                tvTime.text = audioListModel.duration
                tvTime.visible()
                viewDivider.visible()
            } else {
                viewDivider.gone()
                tvTime.gone()
            }

            holder.itemView.setOnClickListener {
                // The index is looked up from the item itself at tap time, not from the adapter
                // position; a negative result means the item is not in the player's list, and the
                // tap then does nothing.
                val position = AudioPlayerManager.getInstance().indexOf(model.audioListModel)
                if (position >= 0) {
                    AudioPlayerManager.getInstance().seekTo(position, -9223372036854775807L)
                }
            }
        }
    }
}
