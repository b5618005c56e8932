/*
 * Shows article entities whose item_type is travelline as small cards in a multi-type list. The
 * list calls accept to choose this provider, onCreateViewHolder to size the picture once per
 * holder, and onBindViewHolder to fill each card. Binding sets the image, the title, the
 * population, the price, and either the distance or the tags depending on showTag. A click routes
 * to the entity's URL.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.view.recalculateRespectRatio
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpannableTextUtils

/**
 * showTag is a var, so a change affects only cards bound after it.
 */
class SmallCardLineViewProvider(
    var showTag: Boolean = false,// 目前默认就是false，增加标签
    val afterItemClick: ((ArticleEntityV3) -> Unit)? = null
) : ItemViewProvider<ArticleEntityV3>() {

    override fun getLayoutId() = R.layout.view_base_small_card_artilce_layout

    /**
     * The picture size is fixed once per holder here, not on each bind. The params are assigned
     * back so the view lays out with the new size.
     */
    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        val holder = super.onCreateViewHolder(context, inflater, parent)
        val bigPic = holder.getView<AsyncImageView>(R.id.iv_base_small_card_pic)
        val layoutParams = bigPic.layoutParams
        layoutParams.recalculateRespectRatio(0.445f, 167f, 111f)
        bigPic.layoutParams = layoutParams
        return holder
    }

    /**
     * Only the exact item_type travelline matches. Other entities are left to other providers in
     * the list.
     */
    override fun accept(entity: ArticleEntityV3, position: Int) = entity.item_type == "travelline"

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        holder.getView<AsyncImageView>(R.id.iv_base_small_card_pic).setUrl(entity.image)
        // maxLines is set on every bind because holders are recycled.
        holder.getView<TextView>(R.id.tv_base_small_card_title)?.maxLines = 2
        holder.setText(R.id.tv_base_small_card_title, entity.title)
        val tvDistance = holder.getView<TextView>(R.id.tv_base_small_card_distance)
        val flowTagContainer = holder.getView<FixedLinesFlowLayout>(R.id.flow_base_small_card_tags)
        val tvPopulation = holder.getView<TextView?>(R.id.tv_base_small_card_compound)

        // 信用积分与点评数
        CodeUtil.joinStrings(holder.context, R.string.small_card_credit, entity.cx_score, false)
        CodeUtil.joinStrings(holder.context, R.string.small_card_comment_count, entity.comment_count, false)

        // 人口
        tvPopulation?.run { text = entity.population + "人感兴趣" }

        // Each branch hides the view used by the other branch, so a recycled holder never shows a
        // stale distance or stale tags.
        when (showTag) {
            false -> {
                flowTagContainer.setVisibility(View.GONE)
                // The distance appears only when it is not blank, with the distance_prefix_txt
                // string in front of it.
                tvDistance.visible(FormatUtils.isBlank(entity.distance).not()) {
                    tvDistance.text = StringBuilder().append(holder.context.getText(R.string.distance_prefix_txt)).append(entity.distance).toString()
                }
            }
            true -> {
                tvDistance.setVisibility(View.GONE)
                flowTagContainer.visible(ListUtils.size(entity.tags) > 0) {
                    CommonTagEntry.bindData(entity.tagList, flowTagContainer)
                }
            }
        }

        val tvPrice = holder.getView<TextView>(R.id.tv_base_small_card_price)
        tvPrice?.run {
            text = SpannableTextUtils.ticketPriceSpan(holder.context, entity.price, entity.origin_price)
        }

        // The listener is replaced on each bind so it holds the current entity. Routing happens
        // before afterItemClick runs.
        holder.itemView.setOnClickListener {
            SchemeRouter.openUrl(holder.context, entity.url)
            afterItemClick?.invoke(entity)
        }
    }

}
