/*
 * Lists playback entries as cards with a cover image, a title and a date, with exactly one
 * position marked as selected. The selected row plays an animation and uses a different
 * background. setSelectedPosition changes the mark and rebinds every row, so the previous
 * highlight is cleared.
 */
package com.bralera.yyn.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.model.PlayBack
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import kotlinx.android.synthetic.main.item_live_play_back.view.*

class PlayBackAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<PlayBack>(recyclerView) {
    private val context: Context? = recyclerView.context

    // The default is 0, so the first entry is highlighted until a caller picks another one.
    private var selectedPosition: Int = 0

    public fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // A full data-set refresh is needed because both the old and the new selected rows must be
        // redrawn.
        notifyDataSetChanged()
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_live_play_back
    }

    override fun onBindViewHolderImp(holder: BaseViewHolder, item: PlayBack?, position: Int, scrollState: Int) {

        if (item == null || context == null) {
            return
        }
        with(holder.itemView) {
            ivBg.setUrl(item.cover_url)
            val lp = clContent.layoutParams as RecyclerView.LayoutParams
            // The title shows a live label when isLive is true and a choice label otherwise.
            if (item.isLive) {
                tvTitle.text = this@PlayBackAdapter.context.getString(R.string.video_Live)
            } else {
                tvTitle.text = this@PlayBackAdapter.context.getString(R.string.live_choice)
            }

            tvDate.text = item.date
            // Both branches set the animation's visibility, its play state and the background, so
            // a recycled row never keeps a stale highlight or a running animation.
            if (position == selectedPosition) {
                lavPlay.visibility = View.VISIBLE
                lavPlay.playAnimation()
                llChoiceBg.background = ContextCompat.getDrawable(this@PlayBackAdapter.context, R.drawable.bg_live_button)
            } else {
                lavPlay.visibility = View.GONE
                lavPlay.cancelAnimation()
                llChoiceBg.background = ContextCompat.getDrawable(this@PlayBackAdapter.context, R.drawable.bg_live_button_normal_background)
            }
        }

    }
}
