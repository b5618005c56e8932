/*
 * Fills one travel-line list cell from a LineBean: the title, the cover image URL, a row of tag
 * views, the special tag, the price, the pv text and the types text. A tap on the cell opens the
 * item's url through SchemeRouter.
 */
package com.bralera.yyn.ui.travelline.adapter

import android.widget.TextView
import app.common.view.gone
import app.common.view.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralera.yyn.R
import com.bralera.yyn.adapter.TagTypeEnum
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.TravelLineItemResponse
import com.bralera.yyn.ui.travelline.tag.TravelLineTagUtil
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout

class TravelLineListAdapter : BaseQuickAdapter<TravelLineItemResponse.LineBean, BaseViewHolder>(
    R.layout.item_travel_line_list_cell) {

    override fun convert(holder: BaseViewHolder, item: TravelLineItemResponse.LineBean) {
        holder.setText(R.id.tvTitle, item.title)
        holder.getView<AsyncImageView>(R.id.ivCover)
            .setUrl(item.image)
        holder.getView<FixedLinesFlowLayout>(R.id.flTags).let { flTags ->
            flTags.removeAllViews()
            item.tags.forEach {
                // A null type or name is turned into an empty string before the tag view is built.
                flTags.addView(TravelLineTagUtil.createLightTag(context, TagTypeEnum.fromType(it.type ?: ""), it.name ?: ""))
            }
            // When an item has no tags, the flow layout is hidden so the cell shows no blank tag
            // row.
            if (flTags.childCount > 0) {
                flTags.visible()
            } else {
                flTags.gone()
            }
        }

        holder.getView<TextView>(R.id.tvLineSpecialTag).visible(!item.lineSpecialTag.isNullOrEmpty()) {
            it.text = item.lineSpecialTag
        }

        TravelLineTagUtil.applyPriceSpan(holder.getView(R.id.tvPrice), item.price)
        holder.getView<TextView>(R.id.tvIntresting).text = item.pv?:""
        holder.setText(R.id.tvTypes, item.types)

        // The listener is set again on every bind, so a recycled cell opens the URL of the item it
        // now shows.
        holder.itemView.setOnClickListener {
            SchemeRouter.openUrl(context, item.url)
        }
    }
}
