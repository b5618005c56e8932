/*
 * Binds a Ticket into a detail row: the name with an optional tag, the price, a struck-through
 * original price, labels, a flow of coupon and secondary tags, the sale count, sale tip tags and a
 * buy button. Most of the data comes from the nullable label_info. Visibilities and child lists
 * are set on both the empty and non-empty paths, so a recycled row does not show the previous
 * ticket's data. Tapping buy hands the ticket and holder to TicketBuyClickListener.
 */
package com.bralera.yyn.ui.live.viewproviders

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.view.gone
import app.common.view.visible
import com.google.android.flexbox.FlexboxLayout
import com.bralera.yyn.R
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.model.Ticket
import com.bralera.yyn.ui.view.TagTextView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DecimalUtils
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils

@Suppress("RedundantVisibilityModifier")
internal class ScenicLiveTicketViewProvider(mode: Int) : ItemViewProvider<Ticket>() {

    public override fun getLayoutId(): Int {
        return R.layout.view_scenic_detail_scenic_ticket_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: Ticket, position: Int) {
        val name: TagTextView? = holder.getView(R.id.tv_scenic_detail_ticket_name) as TagTextView?
        val labels = ArrayList<String>()
        // At most one tag, s_label, goes to the name view, so a missing or empty label gives an
        // empty list.
        if (!TextUtils.isEmpty(entity.label_info?.s_label)) {
            labels.add(entity.label_info?.s_label ?: "")
        }
        name?.setContent(
                entity.name ?: "",
                labels,
                R.layout.item_ticket_detail_tag_placeholder_layout,
                R.id.ticket_title_tag_tv
        )

        val speicalTag: TextView? = holder.getView(R.id.tv_scenic_detail_ticket_speical_tag) as TextView?
        speicalTag?.text = entity.label_info?.price_label

        val price: TextView? = holder.getView(R.id.tv_scenic_detail_ticket_price) as TextView?
        price?.text = holder.context.getString(R.string.prices, entity.price)

        var originalPrice: TextView? = holder.getView(R.id.tv_scenic_detail_ticket_orignal_price) as TextView?
        if (originalPrice != null) {
            // Assigning flags replaces any other paint flags rather than adding strike-through to
            // them.
            originalPrice.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
            // A missing value, an empty value or the literal "0" hides the original price without
            // parsing it.
            if (TextUtils.isEmpty(entity.label_info?.origin_price)
                    || entity.label_info?.origin_price == "0") {
                originalPrice.gone()
            } else {
                // origin_price is in hundredths: "2500" gives 25.0. If parsing fails, value stays
                // 0, so the view is hidden.
                var value = 0.0
                try {
                    // These non-null assertions rely on the emptiness check just above.
                    val pirce = entity.label_info!!.origin_price!!
                    value = pirce.toDouble()
                    value = DecimalUtils.divideDoubles(value, 100.0).toDouble()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                // A negative source such as "-100" gives -1.0 after division and also hides the
                // view.
                if (value > 0) {
                    originalPrice.text = holder.context.getString(R.string.prices, FormatUtils.formatDoubleDefault(value))
                    originalPrice.visible()
                } else {
                    originalPrice.gone()
                }
            }
        }

        val orignalPriceTag: TextView? = holder.getView(R.id.tv_scenic_detail_ticket_orignal_price_tag) as TextView?
        orignalPriceTag?.text = entity.label_info?.desc

        val vipLabel: TextView? = holder.getView(R.id.tv_scenic_detail_ticket_vip) as TextView?
        if (vipLabel != null) {
            if (FormatUtils.isEmpty(entity.label_info?.one_label)) {
                vipLabel.visibility = View.GONE
            } else {
                vipLabel.text = entity.label_info?.one_label
                vipLabel.visibility = View.VISIBLE
            }
        }

        val tagFlowLayout: FixedLinesFlowLayout = holder.getView(
                R.id.flow_scenic_detail_ticket_tag) as FixedLinesFlowLayout
        val tags = ArrayList<CommonTagEntry>()
        // Coupon labels are added before two_label_arr entries. Only the coupon labels skip empty
        // strings.
        if (ListUtils.size(entity.label_info?.coupon_label) > 0) {
            entity.label_info?.coupon_label?.forEach {
                if (!TextUtils.isEmpty(it)) {
                    tags.add(CommonTagEntry(it, 13))
                }
            }
        }
        if (ListUtils.size(entity.label_info?.two_label_arr) > 0) {
            entity.label_info?.two_label_arr?.forEach {
                tags += CommonTagEntry(it, 12)
            }
        }

        if (tags.size > 0) {
            tagFlowLayout.visible()
            CommonTagEntry.bindData(tags, tagFlowLayout)
        } else {
            // The tag list is handed over only when it has entries, so this clears tags left by a
            // recycled row.
            tagFlowLayout.removeAllViews()
            tagFlowLayout.gone()
        }


        val saleCount: TextView? = holder.getView(R.id.tv_scenic_detail_ticket_sell_count) as TextView?
        if (!FormatUtils.isBlank(entity.seller_num)) {
            saleCount?.visible()
            saleCount?.text = holder.context.getString(R.string.dest_scenic_ticket_sell_out_num, entity.seller_num)
        } else {
            saleCount?.gone()
        }


        val saleTipsTagList = ArrayList<CommonTagEntry>()
        // A null element becomes an empty-string tag rather than being skipped, so ["a", null]
        // yields two entries.
        if (entity.tag != null && ListUtils.size(entity.tag) > 0) {
            val size: Int = entity.tag?.size!!
            var tag: String
            for (i in 0 until size) {
                tag = entity.tag?.get(i) ?: ""
                saleTipsTagList += CommonTagEntry(tag, 14)
            }
        }
        val saleTipsWrapLayout: ViewGroup? = holder.getView(
                R.id.ll_scenic_detail_ticket_sale_tips_warrper) as FlexboxLayout?
        if (saleTipsWrapLayout != null) {
            // The layout is cleared before each refill so tips do not pile up on a recycled row.
            // With no tags it stays empty, and its visibility is left unchanged.
            saleTipsWrapLayout.removeAllViews()
            val length = saleTipsTagList.size
            for (x in 0 until length) {
                CommonTagEntry.fillChild(saleTipsWrapLayout,
                        saleTipsTagList[x], R.layout.list_common_tag_entry_tag_layout,
                        10)
            }
        }


        val buyView: TextView? = holder.getView(R.id.tv_scenic_detail_ticket_buy) as TextView?
        buyView?.setOnClickListener(TicketBuyClickListener(entity, holder))
    }
}
