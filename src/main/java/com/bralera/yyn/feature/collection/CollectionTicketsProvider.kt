/*
 * Binds a saved scenic-ticket entry into a row of a multi-item list. accept claims only entries
 * whose item_type matches the ticket type, getLayoutId names the row layout, and onBindViewHolder
 * fills it. Binding looks up each view by id, sends row taps to the ticket detail screen and sends
 * delete taps to a listener registered beforehand through setOnDeleteClickListener. The price and
 * tag views are shown or hidden in both branches of each check, so every bind sets their state
 * from the current entry.
 */
package com.bralera.yyn.feature.collection

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.ui.ticket.TicketDetailActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import java.util.ArrayList

/**
 * Description:门票类型
 */
class CollectionTicketsProvider : ItemViewProvider<CollectionDataBean>() {

    /**
     * Stays null until setOnDeleteClickListener is called; delete taps before then do nothing
     * because of the safe call.
     */
    private var onDeleteClickListener: OnCollectionDeleteListener? = null

    companion object {
        /**
         * Compared with an entry's item_type in accept; only an exact match is bound by this
         * provider.
         */
        const val ITEM_TYPE_TICKETS = "scenic_ticket"
    }

    fun setOnDeleteClickListener(listener: OnCollectionDeleteListener) {
        onDeleteClickListener = listener
    }

    override fun accept(t: CollectionDataBean, position: Int): Boolean {
        // A null item_type gives false, so such entries are not accepted here.
        return t.item_type.equals(ITEM_TYPE_TICKETS)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_collection_tickets
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: CollectionDataBean?, position: Int) {
        val ivCollectionTickets: AsyncImageView? = holder?.getView(R.id.iv_item_collection_tickets) as AsyncImageView?
        val tvCollectionTicketsDiscount: TextView? = holder?.getView(R.id.tv_item_collection_tickets_discount) as TextView?
        val tvCollectionTicketsFlag: TextView? = holder?.getView(R.id.tv_item_collection_tickets_flag) as TextView?
        val tvCollectionTicketsTitle: TextView? = holder?.getView(R.id.tv_item_collection_tickets_title) as TextView?
        val tvCollectionTicketsContent: TextView? = holder?.getView(R.id.tv_item_collection_tickets_content) as TextView?
        val fflCollectionTicketsTags: FixedLinesFlowLayout? = holder?.getView(R.id.ffl_item_collection_tickets_tags) as FixedLinesFlowLayout?

        val tvCollectionBottomDistance: TextView? = holder?.getView(R.id.tv_item_collection_bottom_distance) as TextView?
        val tvCollectionTicketsBottomPrice: TextView? = holder?.getView(R.id.tv_item_collection_tickets_bottom_price) as TextView?
        val tvCollectionTicketsBottomPriceQi: TextView? = holder?.getView(R.id.tv_item_collection_tickets_bottom_price_qi) as TextView?
        val tvCollectionTicketsBottomNoPrice: TextView? = holder?.getView(R.id.tv_item_collection_tickets_bottom_no_price) as TextView?
        val tvCollectionDelete: TextView? = holder?.getView(R.id.tv_item_collection_delete) as TextView?


        val clCollectionTicketsRoot: ConstraintLayout? = holder?.getView(R.id.cl_item_collection_tickets) as ConstraintLayout?

        clCollectionTicketsRoot?.setOnClickListener {
            // The lambda captures the entity of this bind, so a tap opens the detail for the entry
            // shown at that moment.
            TicketDetailActivity.startIntent(holder?.getContext(), entity?.id)
        }

        // The thumbnail is requested at 140 by 80 dp, converted to pixels for the current display.
        ivCollectionTickets?.loadThumbnail(entity?.thumb_img, DisplayUtil.dpToPixels(holder?.getContext(), 140f),
                DisplayUtil.dpToPixels(holder?.getContext(), 80f))

        tvCollectionTicketsDiscount?.text = ""

        tvCollectionTicketsFlag?.text = entity?.category

        tvCollectionTicketsTitle?.text = entity?.title

        tvCollectionTicketsContent?.text = entity?.content

        // INVISIBLE rather than GONE keeps the badge's space in the layout when the discount is
        // empty.
        tvCollectionTicketsDiscount?.visibility = if (TextUtils.isEmpty(entity?.discount)) View.INVISIBLE else View.VISIBLE
        tvCollectionTicketsDiscount?.text = entity?.discount

        tvCollectionBottomDistance?.text = entity?.distance

        val price = entity?.price
        // Example: a price of null, "" or "0" shows only the no-price label, while "0.0" or "00"
        // is not equal to "0" and is shown as a price.
        if (TextUtils.isEmpty(price) || price.equals("0")) {
            tvCollectionTicketsBottomPrice?.visibility = View.GONE
            tvCollectionTicketsBottomPriceQi?.visibility = View.GONE
            tvCollectionTicketsBottomNoPrice?.visibility = View.VISIBLE
        } else {
            tvCollectionTicketsBottomPrice?.visibility = View.VISIBLE
            tvCollectionTicketsBottomPriceQi?.visibility = View.VISIBLE
            tvCollectionTicketsBottomNoPrice?.visibility = View.GONE

            // The raw price string is inserted into the collection_travel_price resource format.
            tvCollectionTicketsBottomPrice?.text = holder?.getContext()?.getString(R.string.collection_travel_price,entity?.price)
        }

        tvCollectionDelete?.setOnClickListener{
            // Hands the listener the holder, entity and position captured at bind time.
            onDeleteClickListener?.onClick(holder,entity,position)
        }

        val list = ArrayList<CommonTagEntry>()
        if (null != entity?.tags && entity.tags?.size!! > 0) {
            entity.tags?.forEach {
                // Only the tag name is carried over; the second argument is fixed at 9 for every
                // tag.
                list.add(CommonTagEntry(it.name, 9))
            }
            if (fflCollectionTicketsTags != null) {
                fflCollectionTicketsTags?.visible(ListUtils.size(list) > 0) {
                    CommonTagEntry.bindData(list, it as FixedLinesFlowLayout, R.layout.item_guide_cast_tag, 10)
                }
            }
        } else {
            // Clears any tag views already in the layout before hiding it, so an entry without
            // tags shows none.
            fflCollectionTicketsTags?.removeAllViews()
            fflCollectionTicketsTags?.visibility= View.GONE
        }

    }
}
