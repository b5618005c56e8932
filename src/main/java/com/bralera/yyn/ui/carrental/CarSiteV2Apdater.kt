/*
 * Binds each pickup-station entry of a car rental list into a recycled row. For each row it sets
 * the logo, name, opening hours, distance and a price that it converts from hundredths. It shows
 * either the delivery group or the distance group, and it rebuilds two tag rows from the station's
 * tag list. Tag views come from two private builders, one for text tags and one for the coupon
 * badge. The price-calendar button opens the calendar screen for that car model and station.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.bralera.yyn.utils.CurrencyUtils
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.utils.StringUtil

public class CarSiteV2Apdater(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<StationListBean>(recyclerView) {

    private val mContext = recyclerView.context
    private val mSiteTextColor: Int
    private val mSiteTextRedColor: Int
    private val mSiteTextSize: Float = 9f
    private val mSiteTextMargin: Int

    init {
        mSiteTextColor = ContextCompat.getColor(mContext, R.color.color_4a4a4a)
        mSiteTextRedColor = ContextCompat.getColor(mContext, R.color.color_f56666)
        mSiteTextMargin = mContext.resources.getDimensionPixelSize(R.dimen.px_10)
    }

    /**
     * Every view type shares one row layout, so viewType is ignored.
     */
    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_carrental_carsite
    }

    /**
     * When either holder or data is null nothing is bound, and the row keeps whatever it showed
     * before.
     */
    override fun onBindViewHolderImp(holder: BaseViewHolder?, data: StationListBean?, position: Int, scrollState: Int) {
        if (holder != null && data != null) {
            //网点logo
            (holder.getView(R.id.item_carrental_car_list_site_asiv) as AsyncImageView).setUrl(data.pickUpStation.companyLogo)
            //网点名
            (holder.getView(R.id.item_carrental_car_list_site_name_text) as TextView).text = data.pickUpStation.chnName
            // Only a homeDeliveryFlag of exactly 1 counts as delivery, so exactly one of the two
            // groups below is visible.
            val isHomeDelivery = data.pickUpStation.homeDeliveryFlag == 1
            holder.getView<View>(R.id.item_carrental_car_list_site_group_send)?.isVisible(isHomeDelivery)
            holder.getView<View>(R.id.item_carrental_car_list_site_group_distance)?.isVisible(!isHomeDelivery)
            //网点营业时间
            (holder.getView(R.id.item_carrental_car_list_site_tv_time) as TextView).text = mContext.getString(R.string.carrental_car_list_item_time, "${data.pickUpStation?.openTime}-${data.pickUpStation.closeTime}")
            //距离
            (holder.getView(R.id.item_carrental_car_list_site_distance_text) as TextView).text = "距离约" + StringUtil.formatDistance(mContext, data.pickUpStation.distance)
            //预估价格
            val priceStr = data.pickUpStation.avgPrice
            // avgPrice is read as hundredths, so "12800" becomes 128.0 and formatPrice receives
            // "128.0". A non-numeric string throws NumberFormatException here.
            val price = CurrencyUtils.formatPrice(mContext, "${priceStr.toDouble().div(100)}")
            (holder.getView(R.id.item_carrental_car_list_price_text) as TextView).text = price

            //添加服务标签 && 特殊活动标签
            var siteFlowLayout = holder.getView(R.id.item_carrental_car_list_site_tags_fl) as FixedLinesFlowLayout
            // Rows are recycled, so tags from the previously bound item must be cleared first or
            // they would pile up.
            siteFlowLayout.removeAllViews()
            // Both rows start hidden and are shown again only if the loop below puts at least one
            // tag into them.
            siteFlowLayout.gone()
            var activeFlowLayout = holder.getView(R.id.item_carrental_car_list_activity_tags_fl) as FixedLinesFlowLayout
            activeFlowLayout.removeAllViews()
            activeFlowLayout.gone()
            // These lists count tags per row, and that count decides the start margin: the first
            // tag in a row gets 0 and every later one gets 5dp.
            var siteList = ArrayList<TagInfoListBean>()
            var activeList = ArrayList<TagInfoListBean>()
            data.pickUpStation?.tagList?.let {
                it.forEach {
                    when (it.tagType) {
                        // Tags 100 and 101 share the site row and its gray text and stroke. Tags
                        // 100, 200, 101 would give margins of 0 and 5dp in the site row and 0 for
                        // the coupon in the activity row.
                        100, 101 -> {
                            siteList.add(it)
                            val margin = if (siteList.size > 1) DensityUtil.dp(5f) else DensityUtil.dp(0f)
                            siteFlowLayout.addView(genVariousTvTag(mContext, it.tagName ?: "", R.color.color_4a4a4a, R.color.color_dfdcdc, 0, margin.toInt()))
                        }
                        // This type is drawn with the fixed coupon badge, and its tagName is not
                        // used.
                        200 -> {
                            activeList.add(it)
                            val margin = if (activeList.size > 1) DensityUtil.dp(5f) else DensityUtil.dp(0f)
                            activeFlowLayout.addView(couponTvTag(mContext, margin.toInt()))
                        }
                        // Types 201 and 202 differ only in the resource used for both text and
                        // stroke. Any type not listed adds nothing, yet it still runs the
                        // visibility check below.
                        201 -> {
                            activeList.add(it)
                            val margin = if (activeList.size > 1) DensityUtil.dp(5f) else DensityUtil.dp(0f)
                            activeFlowLayout.addView(genVariousTvTag(mContext, it.tagName ?: "", R.color.color_36b374, R.color.color_36b374, 0, margin.toInt()))
                        }
                        202 -> {
                            activeList.add(it)
                            val margin = if (activeList.size > 1) DensityUtil.dp(5f) else DensityUtil.dp(0f)
                            activeFlowLayout.addView(genVariousTvTag(mContext, it.tagName ?: "", R.color.color_ff8c19, R.color.color_ff8c19, 0, margin.toInt()))
                        }

                    }
                    // This runs once per tag, so the last pass sets the final visibility. With a
                    // null or empty tagList both rows stay hidden.
                    if (siteList.size == 0) {
                        siteFlowLayout?.gone()
                    } else {
                        siteFlowLayout?.visible()
                    }
                    if (activeList.size == 0) {
                        activeFlowLayout?.gone()
                    } else {
                        activeFlowLayout?.visible()
                    }
                }
            }

            (holder.getView(R.id.item_carrental_car_list_price_calendar) as TextView)
                    .setOnClickListener {
                        // The listener is replaced on each bind, so a recycled row always opens
                        // the calendar for the item it currently shows.
                        CarrentalCalendarV2Activity.startIntent(mContext,
                                data.carModelId,
                                data.virtualCarModelFlag,
                                data.pickUpStation.cityCode,
                                data.pickUpStation.companyId,
                                data.pickUpStation.stationId
                        )
                    }
        }
    }

    /**
     * The color arguments are resource ids, and passing 0 skips that step. Every call here passes
     * 0 for solidColor, so these tags get only a 1-pixel stroke and no fill. The background is a
     * GradientDrawable with 2dp corners.
     */
    private fun genVariousTvTag(context: Context, textStr: String, tvColor: Int, strokeColor: Int, solidColor: Int, strMarginStart: Int): View {
        val view = View.inflate(context, R.layout.list_ticket_detail_item_sub_item, null)
        var tv = view.findViewById<TextView>(R.id.tv_ticket_detial_tag)
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tv.layoutParams = layoutParams
        // The object read back is the MarginLayoutParams set just above, so this cast cannot fail.
        val newlp = tv.layoutParams as ViewGroup.MarginLayoutParams
        newlp.marginStart = strMarginStart
        tv.layoutParams = newlp
        tv.text = textStr
        val drawable = GradientDrawable()
        drawable.cornerRadius = DensityUtil.dp(context, 2f)
        if (strokeColor > 0)
            drawable.setStroke(1, ContextCompat.getColor(context, strokeColor))
        if (solidColor > 0)
            drawable.setColor(ContextCompat.getColor(context, solidColor))
        tv.background = drawable
        if (tvColor > 0)
            tv.setTextColor(ContextCompat.getColor(context, tvColor))
        return tv
    }

    /**
     * The badge TextView gets a fixed 21x16 dp size and the given start margin. The whole inflated
     * root is returned, not just the TextView.
     */
    private fun couponTvTag(context: Context, strMarginStart: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.list_carretal_coupon, null, false)
        val tv = view.findViewById<TextView>(R.id.tv_coupon)

        val layoutParams = ViewGroup.MarginLayoutParams(DensityUtil.dp(21f).toInt(), DensityUtil.dp(16f).toInt())
        tv.layoutParams = layoutParams
        val newlp = tv.layoutParams as ViewGroup.MarginLayoutParams
        newlp.marginStart = strMarginStart
        tv.layoutParams = newlp
        return view
    }

}
