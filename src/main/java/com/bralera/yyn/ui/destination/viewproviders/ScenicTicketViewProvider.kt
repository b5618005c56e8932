/*
 * Renders a scenic-spot ticket card inside a multi-type RecyclerView list. onCreateViewHolder
 * widens the card's side margins once per holder. onBindViewHolder reads every value from
 * entity.ticket_info and its label_info, then sets text or toggles visibility field by field and
 * rebuilds the two tag rows. The buy button gets a listener that opens the ticket order screen for
 * the bound entity.
 */
package com.bralera.yyn.ui.destination.viewproviders

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visible
import com.google.android.flexbox.FlexboxLayout
import com.bralera.yyn.R
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.model.Ticket
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.ticket.TicketOrderActivity
import com.bralera.yyn.ui.view.TagTextView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils

class ScenicTicketViewProvider(val mode: Int) : ItemViewProvider<ArticleEntityV3>() {

    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        val holder = super.onCreateViewHolder(context, inflater, parent)
        val root = holder.getView(R.id.scenic_ticket_root) as ConstraintLayout
        // 12f * 2 gives a 24dp margin on each side, converted to pixels for this context; if the
        // root has no layout params yet, the safe cast yields null and no margin is set.
        val leftRightRadius = DisplayUtil.dpToPixels(context, 12f * 2)
        val layoutParams = root.layoutParams as RecyclerView.LayoutParams?
        layoutParams?.marginStart = leftRightRadius
        layoutParams?.marginEnd = leftRightRadius
        return holder
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        // ticket_info may be null; every read below is null-safe, so a missing ticket leaves views
        // with empty or null text or hides them.
        val scenicTicket: Ticket? = entity.ticket_info

        val tvScenicTicketMarket = holder.getView(R.id.tv_scenic_detail_ticket_name) as TagTextView?

        val tags = mutableListOf<String>()
        // Only a non-empty s_label is added, so the title's tag list is either empty or holds
        // exactly this one label.
        val ticketSLabel = scenicTicket?.label_info?.s_label
        if (!TextUtils.isEmpty(ticketSLabel)) {
            tags.add(ticketSLabel ?: "")
        }
        tvScenicTicketMarket?.setContent(scenicTicket?.name ?: "", tags, R.layout.item_ticket_detail_tag_placeholder_layout, R.id.ticket_title_tag_tv)

        val tvScenicTicketSpeicalTag = holder.getView(R.id.tv_scenic_detail_ticket_speical_tag) as TextView?
        val priceLabel = scenicTicket?.label_info?.price_label
        tvScenicTicketSpeicalTag?.text = priceLabel

        val tvTicketPrice = holder.getView(R.id.tv_scenic_detail_ticket_price) as TextView?
        tvTicketPrice?.text = holder.context.getString(R.string.prices, scenicTicket?.price)

        val tvOrignalPrice = holder.getView(R.id.tv_scenic_detail_ticket_orignal_price) as TextView?
        tvOrignalPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        val originPrice = scenicTicket?.label_info?.origin_price
        // The original price shows only when it is non-empty and not the literal "0"; for example,
        // "128" is formatted through R.string.prices and shown, while "0", "" or null hides the
        // view.
        if (!TextUtils.isEmpty(originPrice)) {
            if (originPrice != "0") {
                tvOrignalPrice?.text = holder.context.getString(R.string.prices, scenicTicket?.label_info?.origin_price)
                tvOrignalPrice?.visible()
            } else {
                tvOrignalPrice?.gone()
            }
        } else {
            tvOrignalPrice?.gone()
        }

        val tvOrignalPriceTag = holder.getView(R.id.tv_scenic_detail_ticket_orignal_price_tag) as TextView?
        tvOrignalPriceTag?.text = scenicTicket?.label_info?.desc

        // 尊享tag
        val tvTicketVip = holder.getView(R.id.tv_scenic_detail_ticket_vip) as TextView?
        var vipLabel = scenicTicket?.label_info?.one_label
        // An empty one_label hides the view; otherwise the label is shown.
        if (FormatUtils.isEmpty(vipLabel)) {
            tvTicketVip?.visibility = View.GONE
        } else {
            tvTicketVip?.text = scenicTicket?.label_info?.one_label
            tvTicketVip?.visibility = View.VISIBLE
        }

        val tagFlowLayout = holder.getView(R.id.flow_scenic_detail_ticket_tag) as FixedLinesFlowLayout
        // Coupon labels are added first with 13, then two_label_arr entries with 12, so coupons
        // come first in the row; empty coupon strings are skipped, while two_label_arr entries are
        // added unfiltered.
        val tagEntries = mutableListOf<CommonTagEntry>()
        val couponLabel = scenicTicket?.label_info?.coupon_label
        if (ListUtils.size(couponLabel) > 0) {
            couponLabel?.forEach {
                if (!TextUtils.isEmpty(it)) {
                    tagEntries.add(CommonTagEntry(it, 13))
                }
            }
        }
        if (ListUtils.size(scenicTicket?.label_info?.two_label_arr) > 0) {
            scenicTicket?.label_info?.two_label_arr?.forEach {
                tagEntries.add(CommonTagEntry(it, 12))
            }
        }
        if (tagEntries.size > 0) {
            tagFlowLayout.visible()
            CommonTagEntry.bindData(tagEntries, tagFlowLayout)
        } else {
            // Clearing children before hiding keeps a recycled holder from carrying the previous
            // item's tags.
            tagFlowLayout.removeAllViews()
            tagFlowLayout.gone()
        }


        val tvSellCount = holder.getView(R.id.tv_scenic_detail_ticket_sell_count) as TextView?
        if (!FormatUtils.isBlank(scenicTicket?.seller_num)) {
            tvSellCount?.run {
                visible()
                text = holder.context.getString(R.string.dest_scenic_ticket_sell_out_num, scenicTicket?.seller_num)
            }
        } else {
            tvSellCount?.gone()
        }

        val buyTips = scenicTicket?.tag
        val buyTipsEntries = mutableListOf<CommonTagEntry>()
        if (buyTips != null && ListUtils.size(buyTips) > 0) {
            for (i in buyTips.indices) {
                // Null entries become empty strings, so the entry count always matches the size of
                // tag.
                val tag = buyTips[i] ?: ""
                buyTipsEntries.add(CommonTagEntry(tag, 14))
            }
        }
        holder.getView<FlexboxLayout>(R.id.ll_scenic_detail_ticket_sale_tips_warrper)?.run {
            this as FlexboxLayout
            // The row is emptied on every bind and then refilled; without this, a recycled holder
            // would pile up tags from earlier items.
            removeAllViews()
            for (i in buyTipsEntries.indices) {
                CommonTagEntry.fillChild(this, buyTipsEntries[i], R.layout.list_common_tag_entry_tag_layout, 10)
            }
        }

        val tvBuy = holder.getView(R.id.tv_scenic_detail_ticket_buy) as TextView?
        tvBuy?.setOnClickListener(TicketBuyClickListener(entity, holder))
    }

    private class TicketBuyClickListener(private val entity: ArticleEntityV3, private val holder: SimpleViewHolder) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Prefer the spot id; fall back to the resource id when it is missing
            var requestId = if (!TextUtils.isEmpty(entity.ticket_info?.spot_id)) {
                entity.ticket_info?.spot_id
            } else {
                entity.ticket_info?.resourceId
            }
            // resourceId is always the first argument; only the second argument switches between
            // spot_id and resourceId.
            TicketOrderActivity.startIntent(holder.context, entity.ticket_info?.resourceId, requestId, "目的地")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_scenic_detail_scenic_ticket_layout
    }
}
