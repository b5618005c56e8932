/*
 * Binds each row of a car model list: the image, the trimmed name with a rendered hot-sale badge
 * when the flag is 1, a flow of attribute tags, and a nested list of stations. The row views are
 * recycled, so every bind first clears or resets what an earlier row may have left: the badge, the
 * tags and the nested adapter. All nested station lists share one RecycledViewPool, captured from
 * the first nested RecyclerView that is bound. Each nested list gets a fresh station adapter that
 * carries the click listener given to the constructor.
 */
package com.bralera.yyn.ui.carrental

import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.view.isVisible
import com.google.android.flexbox.FlexboxLayout
import com.bralera.yyn.R
import com.bralera.yyn.network.model.CarModelListBean
import com.bralera.yyn.network.model.StationListBean
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.ViewBitmapUtils
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter.OnItemClickListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.DensityUtil
import java.util.LinkedList

class CarV2Adapter(recyclerView: RecyclerView, _itemClickListener: OnItemClickListener<StationListBean>)
    : BaseRecyclerViewAdapter<CarModelListBean>(recyclerView) {
    private val mContext = recyclerView.context
    /**
     * Stays null until the first row with a station list is bound; from then on its pool is handed
     * to every other nested station list, so station item views can move between car rows.
     */
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    private val mCarTextSize = 12f
    private val mCarTextColor = ContextCompat.getColor(mContext, R.color.color_9b9b9b)
    private val mCarTextMargin = mContext.resources.getDimensionPixelSize(R.dimen.px_20)
    private val itemClickListener: OnItemClickListener<StationListBean> = _itemClickListener

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_carrental_car_list
    }

    override fun onBindViewHolderImp(holder: BaseViewHolder?, data: CarModelListBean?, position: Int, scrollState: Int) {
        if (holder == null || data == null) {
            return
        }
        val driverView = holder.getView<View>(R.id.item_carrental_car_list_driver_view)
        // Passes false only for the row at position 0, so the divider appears only between rows.
        driverView.isVisible(position != 0)
        val carImage = holder.getView<AsyncImageView>(R.id.item_carrental_car_list_asiv)
        val imgUrl = data.modelImage
        carImage.setUrl(imgUrl)

        val carName = holder.getView<TextView>(R.id.item_carrental_car_list_name_text)
        carName.text = data.name?.trim() ?: ""

        val hotFlag = data.hotModelFlag
        if (hotFlag == 1) {
            //为热销车型
            val hotView = LayoutInflater.from(mContext).inflate(R.layout.view_hot_sale, null, false)
            // The badge is an inflated layout drawn into a bitmap, so it can be placed inside the
            // TextView as a compound drawable.
            val hotBitmap = ViewBitmapUtils.viewToBitmap(hotView)
            val hotSaleIcon = BitmapDrawable(mContext.resources, hotBitmap)
            // Moves the badge up by 1dp and keeps its intrinsic height: with an intrinsic height
            // of 40px and 1dp equal to 3px, the bounds run from -3 to 37.
            hotSaleIcon.setBounds(0, -DensityUtil.dp2px(1f).toInt(), hotSaleIcon.intrinsicWidth, hotSaleIcon.intrinsicHeight - DensityUtil.dp2px(1f).toInt())
            // setCompoundDrawables is used rather than the intrinsic-bounds variant so that the
            // bounds set above are kept.
            carName.setCompoundDrawables(null, null, hotSaleIcon, null)
            carName.compoundDrawablePadding = DensityUtil.dp2px(mContext, 6f)
        } else {
            // Removes a hot badge that a recycled row may still show from an earlier item.
            carName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        //车辆属性
        val flexLayout = holder.getView<FlexboxLayout>(R.id.item_carrental_car_list_tags_fl)
        val carAttrBean = data?.carModelAttr
        // Tags are rebuilt on every bind; without this, a recycled row would keep the tags of its
        // earlier item.
        flexLayout.removeAllViews()
        if (carAttrBean != null) {
            // Tags appear in this fixed order: variable box, luggage compartment, seats,
            // displacement. An empty or null value is skipped, because TextUtils.isEmpty treats
            // null as empty, and that check backs the !! below.
            val carAttrs: LinkedList<String> = LinkedList()
            //是否有可变厢
            if (!TextUtils.isEmpty(carAttrBean.variableBox) && !TextUtils.isEmpty(carAttrBean.variableBoxDesc)) {
                // The variable box tag needs both the flag and its description to be non-empty.
                carAttrs.add(carAttrBean.variableBoxDesc!!)
            }
            //是否有行李厢
            if (!TextUtils.isEmpty(carAttrBean.compartmentsDesc)) {
                carAttrs.add(carAttrBean.compartmentsDesc!!)
            }
            //承载座位数
            if (!TextUtils.isEmpty(carAttrBean.seatDesc)) {
                carAttrs.add(carAttrBean.seatDesc!!)
            }
            if (!TextUtils.isEmpty(carAttrBean.displacement)) {
                carAttrs.add(carAttrBean.displacement!!)
            }
            flexLayout.dividerDrawableVertical

            for (carAttr in carAttrs) {
                val attrView = TextView(mContext)
                attrView.text = carAttr
                attrView.setTextColor(mCarTextColor)
                attrView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mCarTextSize)
                attrView.includeFontPadding = false
                flexLayout.addView(attrView, FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }

        var carSiteList = data.stationList
        if (null != carSiteList) {
            val siteListView: RecyclerView = holder.getView(R.id.rv_carsite_list)
            // The first nested list gives up its own pool as the shared one, and every later list
            // is switched to that pool.
            if (recycledViewPool == null) {
                recycledViewPool = siteListView.getRecycledViewPool()
            } else {
                siteListView.setRecycledViewPool(recycledViewPool!!)
            }
            // A new adapter is made on each bind, so a recycled row never shows the stations of an
            // earlier car.
            val siteListRVAdapter = CarSiteV2Apdater(siteListView)
            siteListRVAdapter.addDataList(carSiteList)
            siteListRVAdapter.setItemOnClickListener(itemClickListener)
            siteListView.setAdapter(siteListRVAdapter)
        }
    }
}
