/*
 * Lists message records of one category, fixed when the adapter is built. getItemViewTypeImp
 * reports that category code for every row, getLayoutResId turns the code into a row layout, and
 * onBindViewHolderImp finds the matching custom view in that row and hands it the record. Both
 * when-chains test the same codes in the same order, so the view id looked up belongs to the
 * layout that was inflated.
 */
package com.bralera.yyn.ui.information.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.network.model.MessageRecord
import com.bralera.yyn.ui.information.MessageType
import com.bralera.yyn.ui.information.view.AnnouncementView
import com.bralera.yyn.ui.information.view.ComplaintView
import com.bralera.yyn.ui.information.view.InteractiveView
import com.bralera.yyn.ui.information.view.LogisticsView
import com.bralera.yyn.ui.information.view.OfferView
import com.bralera.yyn.ui.information.view.PersonalView
import com.bralera.yyn.ui.information.view.ReturnView
import com.bralera.yyn.ui.information.view.TravelView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder

/**
 * itemType is a MessageType code shared by every row, so one instance shows a single category.
 */
class InformationAdapter(
        recyclerView: RecyclerView,
        private val itemType: Int
) : BaseListAdapter<MessageRecord>(recyclerView) {

    /**
     * The code is compared against seven MessageType values in order. Any other code, the return
     * type included, falls through to list_information_return_item.
     */
    override fun getLayoutResId(itemType: Int): Int {
        return if (itemType == MessageType.PERSONAL.code) { //个人信息
            R.layout.list_information_personal_item
        } else if (itemType == MessageType.ANNOUNCEMENT.code) { //广播信息
            R.layout.list_information_announcement_item
        } else if (itemType == MessageType.TRAVEL.code) { //出行信息
            R.layout.list_information_travel_item
        } else if (itemType == MessageType.LOGISTICS.code) { //物流信息
            R.layout.list_information_logistics_item
        } else if (itemType == MessageType.INTERACTIVE.code) { //互动消息
            R.layout.list_information_interactive_item
        } else if (itemType == MessageType.OFFER.code) { //优惠消息
            R.layout.list_information_offer_item
        } else if (itemType == MessageType.COMPLAINT.code) { //投诉信息
            R.layout.list_information_complaint_item
        } else {
            R.layout.list_information_return_item
        }
    }

    /**
     * viewType is not read here. The branch follows the constructor's itemType, the same value
     * getItemViewTypeImp returns for each position.
     */
    override fun onBindViewHolderImp(holder: CommonViewHolder?, data: MessageRecord, position: Int, viewType: Int) {
        // A null holder leaves the row unbound.
        if (null == holder) return
        // the adapter's own item type decides which view is bound
        when {
            itemType == MessageType.PERSONAL.code -> {
                // setData is skipped when getView yields null, and every branch below uses the
                // same pattern.
                val personalView: PersonalView? = holder.getView<PersonalView>(R.id.list_information_personal)
                personalView?.setData(data)
            }
            itemType == MessageType.ANNOUNCEMENT.code -> {
                val announcementView: AnnouncementView? = holder.getView<AnnouncementView>(R.id.list_information_announcement)
                announcementView?.setData(data)
            }
            itemType == MessageType.TRAVEL.code -> {
                val travelView: TravelView? = holder.getView<TravelView>(R.id.list_information_travel)
                travelView?.setData(data)
            }
            itemType == MessageType.LOGISTICS.code -> {
                val logisticsView: LogisticsView? = holder.getView<LogisticsView>(R.id.list_information_logistics)
                logisticsView?.setData(data)
            }
            itemType == MessageType.INTERACTIVE.code -> {
                val interactiveView: InteractiveView? = holder.getView<InteractiveView>(R.id.list_information_interactive)
                interactiveView?.setData(data)
            }
            itemType == MessageType.OFFER.code -> {
                val offerView: OfferView? = holder.getView<OfferView>(R.id.list_information_offer)
                offerView?.setData(data)
            }
            itemType == MessageType.COMPLAINT.code -> {
                val complaintView: ComplaintView? = holder.getView<ComplaintView>(R.id.list_information_complaint)
                complaintView?.setData(data)
            }
            else -> {
                // Mirrors the else of getLayoutResId, so an unknown code binds ReturnView into the
                // return layout.
                val returnView: ReturnView? = holder.getView<ReturnView>(R.id.list_information_return)
                returnView?.setData(data)
            }
        }
    }

    /**
     * Every position gets the same type, so all rows of this adapter share one layout.
     */
    override fun getItemViewTypeImp(position: Int): Int {
        return itemType
    }
}
