/*
 * Binds one article as a grid card with a square picture. onCreateViewHolder sizes the picture
 * once per holder from the screen width and spanCount. onBindViewHolder fills the picture and
 * title, hides the slogan, tags, compound and price rows, and shows the distance only while the
 * flag set through setMShowDistance is on. The flag is read at bind time, so changing it reaches
 * only cards bound afterwards. A click passes the holder and entity to
 * BaseCardViewProvider.dispatch.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

/**
 * A card of the "rocking city" section's grid, spanCount cards to a row: picture and title, and
 * the distance while the section's nearby tab is checked. A tap opens the card's url.
 */
class DestRockingCityCardProvider(private val spanCount: Int) : ItemViewProvider<ArticleEntityV3>() {

    /**
     * One flag is shared by every card this provider binds.
     */
    private var mShowDistance = false

    fun setMShowDistance(showDistance: Boolean) {
        mShowDistance = showDistance
    }

    override fun getLayoutId(): Int = R.layout.view_base_small_card_artilce_layout

    /**
     * Sizing is done here rather than on bind, so a recycled holder keeps the size it got when it
     * was created.
     */
    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        val holder = super.onCreateViewHolder(context, inflater, parent)
        holder.getView<AsyncImageView>(R.id.iv_base_small_card_pic)?.apply {
            // The grid has 24dp side padding and 12dp between the cards of a row.
            val width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixels(holder.context, 48f)
                    - DisplayUtil.dpToPixels(holder.context, 12f) * (spanCount - 1)) / spanCount
            // Width and height are equal, so the picture is square. For example, a 1080px screen
            // at 3px per dp with spanCount 2 gives (1080 - 144 - 36) / 2 = 450px.
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = width
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        holder.getView<AsyncImageView>(R.id.iv_base_small_card_pic)?.setUrl(entity.image)
        holder.setText(R.id.tv_base_small_card_title, entity.title)
        holder.getView<View?>(R.id.tv_base_small_card_slogan)?.visibility = View.GONE
        holder.getView<View?>(R.id.flow_base_small_card_tags)?.visibility = View.GONE
        holder.getView<View?>(R.id.tv_base_small_card_compound)?.visibility = View.GONE
        holder.getView<View?>(R.id.tv_base_small_card_price)?.visibility = View.GONE
        holder.getView<TextView?>(R.id.tv_base_small_card_distance)?.apply {
            // The text is reset in both cases, so a recycled card never keeps another entry's
            // distance.
            val show = mShowDistance && !TextUtils.isEmpty(entity.distance)
            visibility = if (show) View.VISIBLE else View.GONE
            text = if (show) entity.distance else ""
        }
        holder.itemView.setOnClickListener {
            BaseCardViewProvider.dispatch(holder, entity)
        }
    }
}
