/*
 * Binds one TravelLine into a small card with a thumbnail, a title, tags and a price, and hides
 * the card's distance and compound text. onCreateViewHolder sizes the thumbnail once per holder.
 * onBindViewHolder runs on every bind and fills in the data. Tapping the card opens the travel
 * line detail screen with the entry's item_url and logs an analytics event.
 */
package com.bralera.yyn.ui.live.viewproviders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.network.model.TravelLine
import com.bralera.yyn.ui.travelline.TravelLineDetailActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpannableTextUtils

class ScenicDialogTravelLineItemView : ItemViewProvider<TravelLine>() {

    override fun getLayoutId(): Int {
        return R.layout.view_base_small_card_artilce_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: TravelLine, position: Int) {
        val ivThumbPic =
            holder.getView(R.id.iv_base_small_card_pic) as AsyncImageView
        ivThumbPic.setUrl(entity.image)
        val tvTitle =
            holder.getView(R.id.tv_base_small_card_title) as TextView?
        tvTitle?.setLines(2)
        holder.setText(R.id.tv_base_small_card_title, entity.name)

        val tvDistance =
            holder.getView(R.id.tv_base_small_card_distance) as TextView
        val flowTags =
            holder.getView(R.id.flow_base_small_card_tags) as FixedLinesFlowLayout
        val tvCompound =
            holder.getView(R.id.tv_base_small_card_compound) as TextView
        // Both views are hidden on every bind, so a recycled holder never shows them for a travel
        // line.
        tvCompound.gone()
        tvDistance.visibility = View.GONE

        // The tag list is only built when ListUtils.size reports at least one tag. Each tag is
        // wrapped in a CommonTagEntry with 5 as its second argument, then handed to bindData for
        // the flow layout.
        flowTags.visible(ListUtils.size(entity.tags) > 0) {
            val list: MutableList<CommonTagEntry> = mutableListOf()
            entity.tags.forEach { e ->
                list.add(CommonTagEntry(e, 5))
            }
            CommonTagEntry.bindData(list, flowTags)
        }

        val tvPrice =
            holder.getView(R.id.tv_base_small_card_price) as TextView?
        val priceStr = entity.price.toString()
        tvPrice?.text =
            SpannableTextUtils.ticketPriceSpan(
                holder.getContext(),
                priceStr,
                ""
            )

        holder.itemView.setOnClickListener {
            // The item_url goes straight to TravelLineDetailActivity, while the goods card uses
            // SchemeRouter.
            TravelLineDetailActivity.startIntent(holder.getContext(), entity.item_url)
            AnalyticsManager.trackEvent("yyn_live_scenicdetail_line_detail")
        }

    }

    override fun onCreateViewHolder(
        context: Context?,
        inflater: LayoutInflater?,
        parent: ViewGroup?
    ): SimpleViewHolder {
        val holder = super.onCreateViewHolder(context, inflater, parent)
        val aivThumbPic = holder.itemView.findViewById<AsyncImageView>(R.id.iv_base_small_card_pic)
        val layoutParams = aivThumbPic.layoutParams as ConstraintLayout.LayoutParams
        // The two cards share the screen width minus 40dp. On a 1080px screen at density 3, 40dp
        // is 120px, so the width is (1080 - 120) / 2 = 480px and the height is 480 * 100 / 168 =
        // 285px. Integer division truncates both values.
        layoutParams.width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixels(holder.getContext(), 40f)) / 2
        // Cover keeps a 168:100 aspect ratio
        layoutParams.height = layoutParams.width * 100 / 168

        return holder
    }
}
