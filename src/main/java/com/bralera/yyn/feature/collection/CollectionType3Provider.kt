/*
 * Binds one row of a collection list for entries of the hotel or food kind, chosen by accept()
 * from the entry's item_type. onBindViewHolder looks up every child view through the holder, fills
 * in the thumbnail, category, title, distance and content, and shows or hides the price and credit
 * areas. A tap on the row opens the hotel or food detail screen. A tap on the delete label goes to
 * the listener given through setOnDeleteClickListener, so that listener has to be set before rows
 * are bound and tapped for deletion to reach anyone.
 */
package com.bralera.yyn.feature.collection

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.ui.food.FoodDetailActivity
import com.bralera.yyn.ui.hotel.HotelDetailActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter
import com.bralera.yyn.ui.view.calendar.CalendarUtils
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import java.util.Properties

class CollectionType3Provider : ItemViewProvider<CollectionDataBean>() {

    /**
     * Stays null until setOnDeleteClickListener is called; until then a delete tap reaches no one
     * because of the safe call.
     */
    private var onDeleteClickListener: OnCollectionDeleteListener? = null

    fun setOnDeleteClickListener(listener: OnCollectionDeleteListener) {
        this.onDeleteClickListener = listener
    }


    override fun getLayoutId(): Int {
        return R.layout.item_collection_type3
    }

    /**
     * Matching is exact and case-sensitive against the two companion constants, so an entry whose
     * item_type is "Hotel" or anything else is not claimed by this provider.
     */
    override fun accept(t: CollectionDataBean, position: Int): Boolean {
        return t.item_type.equals(ITEM_TYPE_HOTEL) || t.item_type.equals(ITEM_TYPE_CATE)
    }

    /**
     * Every view lookup and assignment uses safe calls, so a missing holder or view leaves that
     * part of the row unchanged rather than failing during binding.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: CollectionDataBean?, position: Int) {

        val ivItem: AsyncImageView? = holder?.getView(R.id.iv_item_collection_type3) as AsyncImageView?

        val tvItemCollectionFlag: TextView? = holder?.getView(R.id.tv_item_collection_type3_flag) as TextView?
        val tvItemCollectionTitle: TextView? = holder?.getView(R.id.tv_item_collection_type3_title) as TextView?
        val tvItemCollectionContent: TextView? = holder?.getView(R.id.tv_item_collection_type3_content) as TextView?

        val tvItemCollectionCredit: TextView? = holder?.getView(R.id.tv_item_collection_type3_credit) as TextView?
        val tvItemCollectionDistance: TextView? = holder?.getView(R.id.tv_item_type3_bottom_distance) as TextView?
        val tvItemCollectionPrice: TextView? = holder?.getView(R.id.tv_item_collection_type3_bottom_price) as TextView?
        val tvItemCollectionPriceQi: TextView? = holder?.getView(R.id.tv_item_collection_type3_bottom_price_qi) as TextView?
        val tvItemCollectionNoPrice: TextView? = holder?.getView(R.id.tv_item_collection_type3_bottom_no_price) as TextView?

        val tvItemCollectionDelete: TextView? = holder?.getView(R.id.tv_item_collection_type3_delete) as TextView?

        val clItemCollection: ConstraintLayout? = holder?.getView(R.id.cl_item_collection_type3) as ConstraintLayout?
        val clItemCollectionCredit: ConstraintLayout? = holder?.getView(R.id.cl_item_collection_type3_credit) as ConstraintLayout?

        clItemCollection?.setOnClickListener {
            // The type is read from the entry captured at bind time when the tap happens; a type
            // other than the two constants makes the tap do nothing.
            when (entity?.item_type) {
                ITEM_TYPE_HOTEL -> {
                    var checkInTime: CalendarMonthAdapter.CalendarDay? = null
                    var checkOutTime: CalendarMonthAdapter.CalendarDay? = null
                    val currentTime = CalendarUtils.currentTime()
                    val isTime = CalendarUtils.isPastDayStart(currentTime)
                    val today = CalendarUtils.getToday()
                    // When isPastDayStart is true, the stay runs today to tomorrow; otherwise it
                    // runs yesterday to today. Both ranges are exactly one night.
                    if (isTime) {
                        checkInTime = today
                        checkOutTime = today.calendarTomorrow
                    } else {
                        checkInTime = today.calendarYesterday
                        checkOutTime = today
                    }

                    // The analytics event records the entry title and a source label from
                    // resources, and it is sent before the detail screen is started.
                    val properties = Properties()
                    properties.setProperty("title", entity?.title)
                    properties.setProperty("source", holder?.context?.getString(R.string.settting_collect_mine))
                    AnalyticsManager.trackEvent("yyn_hotel_detail_source_click", properties)

                    // Passes the one-night check-in and check-out days chosen above, together with
                    // the entry id.
                    HotelDetailActivity.startIntent(holder!!.context, entity?.id, checkInTime, checkOutTime)
                }
                // Food entries open their detail screen with only the id, with no dates and no
                // analytics event.
                ITEM_TYPE_CATE ->
                    FoodDetailActivity.startIntent(holder?.context, entity?.id)
            }
        }


        // The thumbnail is requested at 140 by 80 dp, converted to pixels for the current display.
        ivItem?.loadThumbnail(entity?.thumb_img, DisplayUtil.dpToPixels(holder?.context, 140f), DisplayUtil.dpToPixels(holder?.context, 80f))

        // flag（类别）
        tvItemCollectionFlag?.text = entity?.category

        // 标题
        tvItemCollectionTitle?.text = entity?.title

        // 距离
        tvItemCollectionDistance?.text = entity?.distance

        // 价格-单价（有值的时候才显示，0就不用显示）
        if (!TextUtils.isEmpty(entity?.price) && !entity?.price.equals("0")) {
            // Reached only for a non-empty price other than the exact string "0"; for example
            // "128" is formatted through collection_travel_price and shown with the extra price
            // label. A value like "0.0" still lands here because the test is a string comparison.
            tvItemCollectionPrice?.visibility = View.VISIBLE
            tvItemCollectionPriceQi?.visibility = View.VISIBLE
            tvItemCollectionNoPrice?.visibility = View.GONE
            tvItemCollectionPrice?.text = holder?.context?.getString(R.string.collection_travel_price, entity?.price)
        } else {
            // An empty, null or "0" price hides both price labels and shows the no-price label
            // instead.
            tvItemCollectionPrice?.visibility = View.GONE
            tvItemCollectionPriceQi?.visibility = View.GONE
            tvItemCollectionNoPrice?.visibility = View.VISIBLE
        }


        // 内容
        tvItemCollectionContent?.text = entity?.content

        // 底部推荐（有值的时候才显示，0就不用显示）
        if (!TextUtils.isEmpty(entity?.credit) && !entity?.credit.equals("0")) {
            // Same rule as the price: an empty, null or exactly "0" credit hides the whole credit
            // container, not just its text.
            clItemCollectionCredit?.visibility = View.VISIBLE
            tvItemCollectionCredit?.text = entity?.credit
        } else {
            clItemCollectionCredit?.visibility = View.GONE
        }


        // 删除
        tvItemCollectionDelete?.setOnClickListener {
            // Hands the listener the holder, entity and position captured when this row was bound.
            onDeleteClickListener?.onClick(holder, entity, position)
        }

    }

    /**
     * These strings are shared by accept() and the click dispatch, so both must match the
     * item_type values in the data.
     */
    companion object {
        const val ITEM_TYPE_HOTEL = "hotel"
        const val ITEM_TYPE_CATE = "cate"
    }
}
