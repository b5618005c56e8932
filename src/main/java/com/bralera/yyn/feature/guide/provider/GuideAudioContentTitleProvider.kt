package com.bralera.yyn.feature.guide.provider

import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.activity.GuideAudioPlayerActivity
import com.bralera.yyn.feature.guide.model.GuideItemModel
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * The head of the audio list on the player page: how many audios it has and the order, which a tap
 * switches between the default order (1) and the most played first (2).
 */
class GuideAudioContentTitleProvider : ItemViewProvider<GuideItemModel>() {

    private var onSortChange: () -> Unit = {}

    fun setOnSortChange(onSortChange: () -> Unit) {
        this.onSortChange = onSortChange
    }

    override fun getLayoutId() = R.layout.item_guide_audio_content_title

    override fun accept(model: GuideItemModel?, position: Int): Boolean {
        return model != null && model.type == GuideItemModel.TYPE_AUDIO_CONTENT_HEADER
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, model: GuideItemModel, position: Int) {
        val count = model.contentDataModel?.list?.size ?: 0
        holder.getView<TextView>(R.id.tvContentTitle).text =
                holder.context.getString(R.string.guide_audio_list_count, count)
        holder.getView<TextView>(R.id.tvSort).apply {
            setText(if (GuideAudioPlayerActivity.sortType == 2) R.string.guide_audio_sort_hot else R.string.guide_audio_sort_default)
            setOnClickListener {
                GuideAudioPlayerActivity.sortType = if (GuideAudioPlayerActivity.sortType == 2) 1 else 2
                onSortChange()
            }
        }
    }
}
