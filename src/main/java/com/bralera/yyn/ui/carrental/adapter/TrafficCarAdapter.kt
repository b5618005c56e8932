/*
 * Fills each car-list row from a CarModelListBean with its image, name, price, an attribute line
 * and a pickup label. The pickup label depends only on the first station's home-delivery flag,
 * and, for shop pickup, on the mDefalutLoc switch. addData appends rows and redraws the whole
 * list. setDefault only stores the switch, so it shows on rows bound after the call. Row clicks go
 * to the listener given at construction, with the bound item and position.
 */
package com.bralera.yyn.ui.carrental.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView


import app.common.view.gone
import app.common.view.isVisible
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.network.model.CarModelListBean
import com.bralera.yyn.network.model.StationInfoBean
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils

class TrafficCarAdapter(val context: Context, recyclerView: RecyclerView, _itemClickListener: BaseRecyclerViewAdapter.OnItemClickListener<CarModelListBean>) : BaseRecyclerViewAdapter<CarModelListBean>(recyclerView) {

    private var itemClickListener: BaseRecyclerViewAdapter.OnItemClickListener<CarModelListBean> = _itemClickListener
    /**
     * When true, the shop-pickup label never shows a distance, even if a pickup station is
     * present.
     */
    private var mDefalutLoc: Boolean = false

    /**
     * Appends rather than replaces, then rebinds every row so the divider on the former last row
     * is recomputed.
     */
    fun addData(data: List<CarModelListBean>) {
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * No refresh is triggered here; rows already on screen keep their old label until rebound.
     */
    fun setDefault(defalutLoc: Boolean) {
        this.mDefalutLoc = defalutLoc
    }

    override fun onBindViewHolderImp(holder: BaseViewHolder, data: CarModelListBean?, position: Int, scrollState: Int) {
        if (holder == null || data == null) {
            return
        }
        holder.getView<AsyncImageView>(R.id.item_traffic_home_car_iv).setUrl(data.modelImage)
        holder.getView<TextView>(R.id.item_traffic_home_car_tv_name).text = data.name
        holder.getView<TextView>(R.id.item_traffic_home_car_tv_price).text = "¥ ${FormatUtils.formatCents(data.minPrice)}"
        val carModelAttr = data.carModelAttr
        if (carModelAttr != null) {
            // Joins the gearbox text, displacement and fuel text, putting two spaces after each of
            // the first two; any null part is skipped, so with no fuel value the text ends in two
            // spaces.
            var builder = StringBuilder()
            carModelAttr.variableBoxDesc?.let {
                builder.append(it)
                builder.append("  ")
            }
            carModelAttr.displacement?.let {
                builder.append(it)
                builder.append("  ")
            }
            carModelAttr.fuelConsumption?.let { builder.append(FormatUtils.formatString(R.string.carlist_oil_only, it)) }
            holder.getView<TextView>(R.id.item_traffic_home_car_tv_content).text = builder.toString()
        } else {
            // Rows are recycled, so the text is cleared explicitly to avoid showing the previous
            // item's attributes.
            holder.getView<TextView>(R.id.item_traffic_home_car_tv_content).text = ""
        }

        //车辆是否支持送车上门，取第一个门店
        var homeSend = false
        // Only the first station counts; an empty station list means shop pickup.
        if (data.stationList.isNotEmpty()) {
            val stationListBean = data.stationList[0]
            // A null pickUpStation or any flag other than 1 counts as no home delivery.
            homeSend = stationListBean.pickUpStation?.homeDeliveryFlag == 1
        }
        //支持送车上门
        val holderTvHomeSend = holder.getView<TextView>(R.id.item_traffic_home_car_tv_by_send)
        //不支持送车上门
        val holderTvHomeShop = holder.getView<TextView>(R.id.item_traffic_home_car_tv_by_shop)
        if (homeSend) {
            holderTvHomeSend?.visible()
            holderTvHomeShop?.gone()
        } else {
            holderTvHomeSend?.gone()
            holderTvHomeShop?.visible()
            var station: StationInfoBean?
            if (mDefalutLoc) {
                holderTvHomeShop.text = "需到店自取"
            } else {
                // Distance is shown only when a first station with a pickUpStation exists and
                // mDefalutLoc is false.
                if (data.stationList.isNotEmpty() && null != data.stationList[0].pickUpStation) {
                    station = data.stationList[0].pickUpStation
                    // The distance text from FormatUtils.distanceString is inserted into the
                    // traffic_distance string template.
                    val distanceStr = String.format(CodeUtil.getStringResource(R.string.traffic_distance), FormatUtils.distanceString(context, station.distance))
                    holderTvHomeShop.text = "需到店自取·$distanceStr"
                } else {
                    holderTvHomeShop.text = "需到店自取"
                }
            }
        }
        //最后一个不显示分隔line
        holder.getView<View>(R.id.item_traffic_home_car_divde).isVisible(position != this.data.size - 1)
        // A new listener is set on every bind, replacing the recycled view's old one, so it
        // captures this bind's data and position.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                itemClickListener.onItemClick(v, data, position, holder.itemViewType)
            }
        })


    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_traffic_home_car
    }
}
