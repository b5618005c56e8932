/*
 * Renders list entities whose item_type is "ticket" as small two-column cards within the
 * multi-item list framework. accept selects the entities, the holder creation sizes the cover
 * image once, and each bind fills the views. The showTag flag, which can be changed after
 * construction, switches the card between a distance-plus-visitors line and a
 * tag-plus-credit-score line with a star icon. Clicking a card opens the ticket detail screen with
 * the entity id and then runs the optional afterItemClick callback.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.ticket.TicketDetailActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpannableTextUtils

class SmallCardTicketViewProvider(var showTag: Boolean = false, val afterItemClick: ((ArticleEntityV3) -> Unit)? = null) : ItemViewProvider<ArticleEntityV3>() {

    /**
     * Only an exact "ticket" match is claimed by this provider.
     */
    override fun accept(entity: ArticleEntityV3, position: Int): Boolean {
        return entity.item_type == "ticket"
    }

    override fun getLayoutId() = R.layout.view_base_small_card_artilce_layout

    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        // The cover size depends only on screen width, so it is set once per holder rather than on
        // every bind.
        val holder = super.onCreateViewHolder(context, inflater, parent)
        val coverImageView = holder.getView<AsyncImageView>(R.id.iv_base_small_card_pic)
        val coverParam = coverImageView.layoutParams as ConstraintLayout.LayoutParams
        // Two cards per row with 60dp of total horizontal spacing
        coverParam.width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixels(holder.context, 60f)) / 2
        // Height is width divided by a fixed ratio, truncated to an integer. For example, on a
        // 1080px screen at density 3, 60dp is 180px, so the width is (1080 - 180) / 2 = 450 and
        // the height is 450 / 1.5047619 ≈ 299.05, giving 299.
        coverParam.height = (coverParam.width / 1.5047619f).toInt()
        coverImageView.layoutParams = coverParam
        return holder
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        holder.getView<AsyncImageView>(R.id.iv_base_small_card_pic).setUrl(entity.image)
        holder.getView<TextView>(R.id.tv_base_small_card_title)?.text = entity.title
        val distanceTv = holder.getView<TextView>(R.id.tv_base_small_card_distance)
        val tagFlow = holder.getView<FixedLinesFlowLayout>(R.id.flow_base_small_card_tags)
        val compoundTv = holder.getView<TextView>(R.id.tv_base_small_card_compound)
        // Holders are reused, so the star icon and padding from an earlier tag-mode bind are
        // cleared first; otherwise a card with an empty credit text could keep a stale star.
        compoundTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        compoundTv.compoundDrawablePadding = 0
        if (!showTag) {
            tagFlow.visibility = View.GONE
            distanceTv?.visible(!FormatUtils.isBlank(entity.distance)) {
                distanceTv.text = StringBuilder().append(holder.context.getText(R.string.distance_prefix_txt)).append(entity.distance).toString()
            }
            // In non-tag mode, the population and the comment count are each formatted and then
            // merged through the shared small_card_formatter string.
            val left = CodeUtil.joinStrings(holder.context, R.string.small_card_city_visiter_formatter, entity.population, false)
            val right = CodeUtil.joinStrings(holder.context, R.string.small_card_comment_count, entity.comment_count, false)
            compoundTv.text = CodeUtil.joinStrings(holder.context, R.string.small_card_formatter, left, right)
        } else {
            distanceTv.visibility = View.GONE
            tagFlow?.visible(ListUtils.size(entity.tags) > 0) {
                CommonTagEntry.bindData(entity.tagList, tagFlow)
            }
            // In tag mode, the credit score takes the place of the population on the left side of
            // the line.
            val left = CodeUtil.joinStrings(holder.context, R.string.small_card_credit, entity.cx_score, false)
            val right = CodeUtil.joinStrings(holder.context, R.string.small_card_comment_count, entity.comment_count, false)
            compoundTv.text = CodeUtil.joinStrings(holder.context, R.string.small_card_formatter, left, right)
            // The star and its 4dp gap are added only when the credit text is non-empty, so the
            // icon never sits beside a missing score.
            if (!TextUtils.isEmpty(left)) {
                compoundTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.green_star, 0, 0, 0)
                compoundTv.compoundDrawablePadding = DisplayUtil.dpToPixels(holder.context, 4f)
            }
        }
        val priceTv = holder.getView<TextView>(R.id.tv_base_small_card_price)
        priceTv?.let {
            // An empty price and the exact string "0" are both excluded from the condition, so a
            // zero price gets no price span.
            it?.visible(!TextUtils.isEmpty(entity.price) && entity.price != "0") {
                it.text = SpannableTextUtils.ticketPriceDetailSpan(holder.context, entity.price, entity.origin_price, false, true)
            }
        }
        // The detail screen is started before afterItemClick runs, so the callback sees the click
        // after navigation has been requested.
        holder.itemView.setOnClickListener {
            TicketDetailActivity.startIntent(holder.context, entity.id)
            afterItemClick?.invoke(entity)
        }
    }
}
