/*
 * Binds AudioRes items as circular avatars with a name, where the label and placeholder depend on
 * position. Index 0 is the woman voice, index 1 the man voice, and later indexes show the item's
 * own special_name. A selected item gets a 1dp border and a name in the app's main colour.
 */
package com.bralera.yyn.feature.guide.provider

import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.generic.RoundingParams
import com.bralera.yyn.R
import com.bralera.yyn.model.AudioRes
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder

import com.bralera.yyn.utils.DensityUtil

internal class VoiceAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<AudioRes>(recyclerView) {

    override fun onBindViewHolderImp(holder: BaseViewHolder, data: AudioRes, position: Int, scrollState: Int) {
        val tvName = holder.getView(R.id.tvName) as TextView
        val ivHead = holder.getView(R.id.ivHead) as AsyncImageView
        // New circle params are built and applied on every bind, so an unselected recycled view
        // gets a circle without the border left from an earlier selected binding.
        val roundingParams = RoundingParams.asCircle()
        // Because labels come from position rather than data, the list must be ordered woman, man,
        // then special voices.
        when(position) {
            0 -> {
                ivHead.loadImageResource(data.special_head, R.drawable.ic_yuyin_women)
                tvName.setText(R.string.audio_guide_sex_woman)
            }
            1 -> {
                ivHead.loadImageResource(data.special_head, R.drawable.ic_yuyin_man)
                tvName.setText(R.string.audio_guide_sex_man)
            }
            else -> {
                ivHead.loadImageResource(data.special_head, R.drawable.ic_secnic_special_dialog_icon)
                tvName.text = data.special_name
            }
        }
        if (data.isSelected) {
            roundingParams.setBorder(ContextCompat.getColor(getRecyclerView().context, R.color.common_app_main_color), DensityUtil.dpToPx(1F).toFloat())
            tvName.setTextColor(ContextCompat.getColor(getRecyclerView().context, R.color.common_app_main_color))
        } else {
            tvName.setTextColor(ContextCompat.getColor(getRecyclerView().context, R.color.sixty_percent_white))
        }
        ivHead.hierarchy.roundingParams = roundingParams
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_guide_audio_voice
    }
}
