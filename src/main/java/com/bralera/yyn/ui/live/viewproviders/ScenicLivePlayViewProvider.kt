/*
 * Binds an Article row with its cover and title, and highlights the row whose position equals
 * selectedPosition. The highlighted row shows and plays the Lottie group and colours the title
 * with the app main colour. Other rows hide the group, cancel the animation and turn the title
 * white. setSelectedPosition stores the new index and asks the adapter to rebind all rows, which
 * clears the old highlight.
 */
package com.bralera.yyn.ui.live.viewproviders

import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.common.view.gone
import app.common.view.visible
import com.airbnb.lottie.LottieAnimationView
import com.bralera.yyn.R
import com.bralera.yyn.model.Article
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.LottieAnimView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

@Suppress("RedundantVisibilityModifier")
class ScenicLivePlayViewProvider : ItemViewProvider<Article>() {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private var selectedPosition = 0

    override fun getLayoutId(): Int {
        return R.layout.item_scenic_live_play_item_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: Article, position: Int) {
        val cover: AsyncImageView? = holder.getView(R.id.iv_scenic_live_play_item_cover) as AsyncImageView?
        cover?.setUrl(entity.pic)

        val title: TextView? = holder.getView(R.id.tv_scenic_live_play_item_title) as TextView?
        title?.text = entity.title

        val group: Group = holder.getView(R.id.group_scenic_live_play_item_lav) as Group
        val tag: LottieAnimationView = holder.getView(R.id.tv_scenic_live_play_item_lav) as LottieAnimView

        // Both branches set the group, animation and title colour, because a recycled holder keeps
        // whatever its previous binding left.
        if (position == selectedPosition) {
            group.visible()
            tag.playAnimation()
            title?.setTextColor(ContextCompat.getColor(holder.context, R.color.common_app_main_color))
        } else {
            group.gone()
            tag.cancelAnimation()
            title?.setTextColor(ContextCompat.getColor(holder.context, R.color.white))
        }
    }

    public fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // If the adapter is null, the stored index only takes effect on the next bind.
        mSimpleAdapter?.notifyDataSetChanged()
    }

}
