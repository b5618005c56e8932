/*
 * Binds a list of rental car models into a RecyclerView whose rows take one of several layouts: an
 * oil tip header, plain car rows, and pinned car rows with or without a nested list of stations.
 * getItemViewTypeImp picks the type from the position, the oil field and the bean's pinFlag and
 * stationList; getLayoutResId maps that type to a layout, and onBindViewHolderImp fills the views
 * for it. The hot-sale badge drawable is built once in init and shared by every hot row. Nested
 * station lists share one recycled view pool held by the adapter, and station clicks go to the
 * listener given to the constructor.
 */
package com.bralera.yyn.ui.carrental.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.isVisible
import com.bralera.yyn.R
import com.bralera.yyn.network.model.CarModelListBean
import com.bralera.yyn.network.model.StationListBean
import com.bralera.yyn.ui.carrental.CarSiteV3Apdater
import com.bralera.yyn.ui.carrental.model.CarRentalOilTipResponseData
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.ui.view.ViewBitmapUtils
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils

/**
 * Positions index data directly, so when oil is set the tip row at position 0 is still bound with
 * data[0], and the first car row is data[1].
 */
class CarListAdapter(recyclerView: RecyclerView, _itemClickListener: BaseRecyclerViewAdapter.OnItemClickListener<StationListBean>, emptyCloseListener: () -> Unit) : BaseRecyclerViewAdapter<CarModelListBean>(recyclerView) {

    private val mContext: Context = recyclerView.context

    private val itemClickListener = _itemClickListener

    private val mEmpetyCloseListener = emptyCloseListener

    /**
     * Stays null until the first row with a station list binds; from then on that row's pool is
     * handed to every later nested station list.
     */
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null

    /**
     * Decides whether position 0 is a tip row, which moves the first car row to position 1; the
     * adapter does not notify itself when this is reassigned.
     */
    var oil: CarRentalOilTipResponseData? = null

    var drawable: BitmapDrawable

    init {
        // The hot-sale layout is inflated without a parent only to be drawn into a bitmap once, so
        // every hot row reuses one drawable instead of inflating the badge again.
        val v: View = LayoutInflater.from(mContext).inflate(R.layout.view_hot_sale, null, false)
        val bitmap: Bitmap = ViewBitmapUtils.viewToBitmap(v)
        drawable = BitmapDrawable(mContext.resources, bitmap)
        // Both the top and bottom edges are moved up by 1dp, which keeps the height but lifts the
        // badge slightly against the name text; setCompoundDrawables later uses these bounds as
        // they are.
        drawable.setBounds(0, -DisplayUtil.dpToPixelsFloat(1f).toInt(), drawable.intrinsicWidth, drawable.intrinsicHeight - DisplayUtil.dpToPixelsFloat(1f).toInt())
    }

    // 0/4: oil tip, 1: normal car, 2: pinned car with stations, 3: pinned car without stations
    override fun getItemViewTypeImp(position: Int): Int {
        if (position == 0) {
            oil?.let {
                return if (TextUtils.isEmpty(it.title)) 0 else 4
            }
            // Without a tip, the first car itself can be pinned: pinFlag 1 with an empty or null
            // station list gives 3, otherwise 2.
            if (data[position].pinFlag == 1) {
                return if (ListUtils.isEmpty(data[position].stationList)) 3 else 2
            }
        } else if (position == 1) {
            // With a tip present, the pinned slot moves to position 1; a pinned bean further down
            // the list still gets type 1.
            if (oil != null && data[position].pinFlag == 1) {
                return if (ListUtils.isEmpty(data[position].stationList)) 3 else 2
            }
        }
        return 1
    }

    override fun onBindViewHolderImp(holder: BaseViewHolder, bean: CarModelListBean?, position: Int, scrollState: Int) {
        if (holder == null || bean == null) {
            return
        }
        val itemViewType = getItemViewTypeImp(position)
        when (itemViewType) {
            1 -> {
                val driverView = holder.getView<View>(R.id.item_carrental_car_list_driver_view)
                // The divider shows on every plain row except the first car row: with no tip,
                // position 0 hides it; with a tip, position 1 hides it and position 2 shows it.
                driverView.isVisible(position > if (oil == null) 0 else 1)
            }
            4 -> {
                oil?.let {
                    val tvOilTips = holder.getView<TextView>(R.id.tv_oil_tips)
                    tvOilTips.text = it.title
                }
            }
        }
        if (itemViewType == 3 || itemViewType == 1) {
            val camv = holder.getView<AsyncImageView>(R.id.item_carrental_car_list_asiv)
            camv.setUrl(bean.modelImage)
            val carModelName = holder.getView<TextView>(R.id.item_carrental_car_list_name_text)
            carModelName.text = (bean.name?.trim() ?: "")
            if (bean.hotModelFlag == 1) {
                carModelName.setCompoundDrawables(null, null, drawable, null)
                // Here the badge gets 6dp of padding, against 3dp in the pinned-with-stations
                // layout; rows without the flag clear the drawable so that a recycled view drops
                // it.
                carModelName.compoundDrawablePadding = DisplayUtil.dpToPixels(mContext, 6f)
            } else {
                carModelName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            // Rows are recycled, so a car without attributes must not keep the earlier bean's text.
            holder.getView<TextView>(R.id.item_carrental_car_list_tv_tag).text = ""
            holder.getView<TextView>(R.id.item_carrental_car_list_tv_oil).text = ""
            bean.carModelAttr?.let {
                // Each present description is followed by two spaces, so "Auto" and "5 seats"
                // become "Auto  5 seats  " with the trailing gap kept; null fields are skipped.
                val sb = StringBuilder()
                if (it.variableBoxDesc != null) {
                    sb.append(it.variableBoxDesc).append("  ")
                }
                if (it.compartmentsDesc != null) {
                    sb.append(it.compartmentsDesc).append("  ")
                }
                if (it.seatDesc != null) {
                    sb.append(it.seatDesc).append("  ")
                }
                val carModelAttr = holder.getView<TextView>(R.id.item_carrental_car_list_tv_tag)
                carModelAttr.text = sb.toString()
                val carModelOil = holder.getView<TextView>(R.id.item_carrental_car_list_tv_oil)
                carModelOil.text = FormatUtils.formatString(R.string.carlist_oil, it.displacement, it.fuelConsumption)
            }
            if (itemViewType == 3) {
                holder.getView<View>(R.id.item_carrental_car_list_iv_close).setOnClickListener {
                    // The position was captured at bind time, so the type is checked again on
                    // click; if the list has shifted and that slot is no longer an empty pinned
                    // row, nothing is removed.
                    if (getItemViewType(position) == 3) {
                        data.removeAt(position)
                        // The whole list is refreshed because removing a row shifts later
                        // positions, and types and dividers depend on position.
                        notifyDataSetChanged()
                        // The caller is told only after the row is gone, so it sees the reduced
                        // data.
                        mEmpetyCloseListener.invoke()
                    }
                }
            } else {
                bean.stationList?.let {
                    val rvCarSite = holder.getView<RecyclerView>(R.id.rv_carsite_list)
                    if (recycledViewPool == null) {
                        recycledViewPool = rvCarSite.recycledViewPool
                    } else {
                        // Sharing one pool lets station rows that scrolled out of one car's nested
                        // list be reused by another car's list.
                        rvCarSite.setRecycledViewPool(recycledViewPool!!)
                    }
                    // A new station adapter is built on every bind, filled with the bean's
                    // stations and given the constructor's click listener.
                    val carSiteAdapeter: BaseRecyclerViewAdapter<StationListBean> = CarSiteV3Apdater(rvCarSite)
                    carSiteAdapeter.addDataList(it)
                    carSiteAdapeter.setItemOnClickListener(itemClickListener)
                    rvCarSite.adapter = carSiteAdapeter
                }
            }
        } else if (itemViewType == 2) {
            val carMode = holder.getView<AsyncImageView>(R.id.item_carrental_car_list_asiv)
            carMode.setUrl(bean.modelImage)
            val carModelName = holder.getView<TextView>(R.id.item_carrental_car_list_name_text)
            carModelName.text = (bean.name?.trim() ?: "")
            if (bean.hotModelFlag == 1) {
                carModelName.setCompoundDrawables(null, null, drawable, null)
                carModelName.compoundDrawablePadding = DisplayUtil.dpToPixels(mContext, 3f)
            } else {
                carModelName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            holder.getView<TextView>(R.id.item_carrental_car_list_tv_tag).text = ""
            holder.getView<TextView>(R.id.item_carrental_car_list_tv_oil).text = ""
            bean.carModelAttr?.let {
                val sb = StringBuilder()
                if (it.variableBoxDesc != null) {
                    sb.append(it.variableBoxDesc).append("  ")
                }
                if (it.compartmentsDesc != null) {
                    sb.append(it.compartmentsDesc).append("  ")
                }
                if (it.seatDesc != null) {
                    sb.append(it.seatDesc).append("  ")
                }

                val carModelAttr = holder.getView<TextView>(R.id.item_carrental_car_list_tv_tag)
                carModelAttr.text = sb.toString()
                val carModelOil = holder.getView<TextView>(R.id.item_carrental_car_list_tv_oil)
                carModelOil.text = FormatUtils.formatString(R.string.carlist_oil, it.displacement, it.fuelConsumption)
            }

            // This is the same nested station setup as in the plain-row branch, and it uses the
            // same shared pool.
            bean.stationList?.let {
                val rvCarSite = holder.getView<RecyclerView>(R.id.rv_carsite_list)
                if (recycledViewPool == null) {
                    recycledViewPool = rvCarSite.recycledViewPool
                } else {
                    rvCarSite.setRecycledViewPool(recycledViewPool!!)
                }
                val carSiteAdapeter: BaseRecyclerViewAdapter<StationListBean> = CarSiteV3Apdater(rvCarSite)
                carSiteAdapeter.addDataList(it)
                carSiteAdapeter.setItemOnClickListener(itemClickListener)
                rvCarSite.adapter = carSiteAdapeter
            }
        }
    }

    override fun getLayoutResId(viewType: Int): Int {
        var layoutId = 0
        when (viewType) {
            1 -> layoutId = R.layout.item_carrental_car_list_v3

            2 -> layoutId = R.layout.item_carrental_car_list_v3_top

            3 -> layoutId = R.layout.item_carrental_car_list_v3_empty

            4 -> layoutId = R.layout.item_carrental_car_list_oil
        }
        // Types without a case, including 0, leave layoutId at 0.
        return layoutId
    }
}
