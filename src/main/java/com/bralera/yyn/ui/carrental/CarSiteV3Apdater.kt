/*
 * Binds each StationListBean to one item_carrental_carsite_v3 row, showing the company logo, the
 * company and station name, the total and average price, how the car is picked up and returned,
 * activity tags and a price-calendar button. onBindViewHolderImp decides between a single flag
 * view and a per-leg group. It fills the tag flow layout with views built by genVariousTvTag.
 * Because rows are recycled, every bind resets visibility, text, tags and the click listener from
 * the current item.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView


import app.common.view.gone
import app.common.view.isVisible
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.network.model.StationListBean
import com.bralera.yyn.network.model.TagInfoListBean
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.SpannableTextUtils

/**
 * Colors and the margin are read once from the RecyclerView's context when the adapter is built,
 * not on each bind.
 */
class CarSiteV3Apdater(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<StationListBean>(recyclerView) {

    private val mContext = recyclerView.context
    private val mSiteTextColor: Int = ContextCompat.getColor(mContext, R.color.color_4a4a4a)
    private val mSiteTextRedColor: Int = ContextCompat.getColor(mContext, R.color.color_f56666)
    private val mSiteTextSize = 9f
    private val mSiteTextMargin = mContext.resources.getDimensionPixelSize(R.dimen.px_10)

    /**
     * mBySendStr serves as the label for both the pickup leg and the return leg when that leg uses
     * home service.
     */
    private val mBySendStr = "免费上门取车"
    private val mGetByShopStr = "到店自取"
    private val mReturnByShopStr = "到店还车"

    /**
     * 辅助方法，生成不同的tag view
     */
    private fun genVariousTvTag(context: Context, textStr: String, tvColor: Int, strokeColor: Int, solideColor: Int): View {
        // Only the tag TextView from the inflated layout is kept and returned, and the rest of the
        // inflated views are discarded.
        val tvTag = View.inflate(context, R.layout.list_ticket_detail_item_sub_item, null)
                .findViewById<TextView>(R.id.tv_ticket_detial_tag)
        // Fresh wrap-content margin params give each tag 4dp of right and top spacing, so
        // neighbouring tags in the flow layout do not touch.
        tvTag.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val params = (tvTag.layoutParams as ViewGroup.MarginLayoutParams)
        params.rightMargin = (DisplayUtil.dpToPixelsFloat(4f)).toInt()
        params.topMargin = (DisplayUtil.dpToPixelsFloat(4f)).toInt()
        tvTag.layoutParams = params
        tvTag.text = textStr

        val shape = GradientDrawable()
        shape.cornerRadius = DisplayUtil.dpToPixels(context, 2f).toFloat()
        if (strokeColor > 0) {
            // The stroke width is 1 raw pixel, not dp, so it stays one pixel wide on every screen
            // density.
            shape.setStroke(1, ContextCompat.getColor(context, strokeColor))
        }
        if (solideColor > 0) {
            shape.setColor(ContextCompat.getColor(context, solideColor))
        }
        tvTag.background = shape

        if (tvColor > 0) {
            tvTag.setTextColor(ContextCompat.getColor(context, tvColor))
        }
        return tvTag
    }

    override fun onBindViewHolderImp(holder: BaseViewHolder, data: StationListBean?, position: Int, scrollState: Int) {
        if (holder != null && data != null) {
            holder.getView<AsyncImageView>(R.id.item_carrental_car_list_site_asiv).setUrl(data.pickUpStation.companyLogo)
            holder.getView<TextView>(R.id.item_carrental_car_list_site_name_text).text = data.pickUpStation.companyName + "·" + data.pickUpStation.chnName
            holder.getView<TextView>(R.id.item_carrental_car_list_tv_total_price).text = "总价 " + FormatUtils.formatCents(data.pickUpStation.totalPrice)

            // Only a flag value of exactly 1 counts as home service. Any other value makes that
            // leg an in-store leg.
            val takeByPickUp = data.pickUpStation.homeDeliveryFlag == 1
            val returnByPickUp = data.returnStation.homePickupFlag == 1
            // Example: with pickup flag 1 and return flag 1, only the single flag view shows. With
            // pickup 1 and return 0, the group shows the pickup leg as mBySendStr with its
            // distance hidden, and the return leg as mReturnByShopStr followed by the return
            // station's distance.
            if (takeByPickUp && returnByPickUp) { // 往返都是免费上门取车
                holder.getView<View>(R.id.item_carrental_car_list_site_tv_flag).visible()
                holder.getView<View>(R.id.item_carrental_car_list_site_group_flag).gone()
            } else {
                holder.getView<View>(R.id.item_carrental_car_list_site_tv_flag).gone()
                holder.getView<View>(R.id.item_carrental_car_list_site_group_flag).visible()
                val itemCarrentalCarListSiteTvGetType = holder.getView<TextView>(R.id.item_carrental_car_list_site_tv_get_type)
                val itemCarrentalCarListSiteTvGetDistance = holder.getView<TextView>(R.id.item_carrental_car_list_site_tv_get_distance)
                // The distance is visible only for an in-store leg. Its text is set only in that
                // branch, so while hidden it may still hold text from an earlier row.
                itemCarrentalCarListSiteTvGetDistance.isVisible(!takeByPickUp)
                if (takeByPickUp) {
                    itemCarrentalCarListSiteTvGetType.text = mBySendStr
                } else {
                    itemCarrentalCarListSiteTvGetType.text = mGetByShopStr
                    itemCarrentalCarListSiteTvGetDistance.text = "距您所选位置约" + FormatUtils.distanceStringNoContext(data.pickUpStation.distance)
                }
                val itemCarrentalCarListSiteTvReturnType = holder.getView<TextView>(R.id.item_carrental_car_list_site_tv_return_type)
                val itemCarrentalCarListSiteTvReturnDistance = holder.getView<TextView>(R.id.item_carrental_car_list_site_tv_return_distance)
                itemCarrentalCarListSiteTvReturnDistance.isVisible(!returnByPickUp)
                if (returnByPickUp) {
                    itemCarrentalCarListSiteTvReturnType.text = mBySendStr
                } else {
                    itemCarrentalCarListSiteTvReturnType.text = mReturnByShopStr
                    itemCarrentalCarListSiteTvReturnDistance.text = "距您所选位置约" + FormatUtils.distanceStringNoContext(data.returnStation.distance)
                }
            }

            val priceText = FormatUtils.formatCents(data.pickUpStation.avgPrice)
            // The formatted average price goes through priceIntervalSmallSpan before display, so
            // it is shown as styled text rather than plain text.
            holder.getView<TextView>(R.id.item_carrental_car_list_price_text).text = SpannableTextUtils.priceIntervalSmallSpan(mContext, priceText.toString())
            val activityTagsLl = holder.getView<FixedLinesFlowLayout>(R.id.item_carrental_car_list_activity_tags_fl)
            // The layout is cleared and hidden first, because a recycled row would otherwise keep
            // the previous item's tags. If tagList is null or empty, the loop never runs and the
            // layout stays gone.
            activityTagsLl.removeAllViews()
            activityTagsLl.gone()
            val tagList = mutableListOf<TagInfoListBean>()
            data.pickUpStation?.tagList?.forEach {
                // Only tags of type 201 are shown. tagList just counts them so the visibility
                // check can run.
                if (it.tagType == 201) {
                    tagList.add(it)
                    activityTagsLl.addView(genVariousTvTag(mContext, it.tagName
                            ?: "", R.color.color_36b374, R.color.color_36b374, 0))
                }
                // This check runs inside the loop after each tag, so the last iteration decides
                // the final visibility.
                if (tagList.size == 0) {
                    activityTagsLl.gone()
                } else {
                    activityTagsLl.visible()
                }
            }
            val itemCarrentalCarListPriceCalendar = holder.getView<AppCompatImageView>(R.id.item_carrental_car_list_price_calendar)
            // The listener is replaced on every bind, so it opens the calendar with the IDs of the
            // row's current item.
            itemCarrentalCarListPriceCalendar.setOnClickListener {
                CarrentalCalendarV2Activity.startIntent(mContext, data.carModelId, data.virtualCarModelFlag, data.pickUpStation.cityCode, data.pickUpStation.companyId, data.pickUpStation.stationId)
            }
        }
    }

    /**
     * A single layout is returned for every viewType.
     */
    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_carrental_carsite_v3
    }
}
