/*
 * Renders a charter trip as one row per day. Each row is either collapsed, showing the start and
 * end names and a waypoint count, or expanded, where the start, end and waypoints can be edited.
 * Each CharterTipItem's isSelect flag picks the view type in getItemViewTypeImp, and
 * getLayoutResId turns that type into a layout. Tapping a collapsed row makes it the only selected
 * item and rebinds the list. Expanded rows open CharterAddressSelectActivity with the row position
 * and the point's index in routerPoints. The picked address comes back as a
 * CharterSelectTripEvent, and selectAddress writes it into that same point. The adapter registers
 * with EventBus when it is built, and destory is the only place it unregisters.
 */
package com.bralera.yyn.ui.charter.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import app.common.view.gone
import app.common.view.ifNotEmpty
import app.common.view.invisible
import app.common.view.visible
import app.resource.ViewIds

import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.event.CharterSelectTripEvent
import com.bralera.yyn.model.CharterTipItem
import com.bralera.yyn.model.CharterTripBeanKt.getDefaultProcessBean
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.ui.charter.CharterAddressSelectActivity
import com.bralera.yyn.ui.view.DashView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.ListUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Each instance stays subscribed to CharterSelectTripEvent from construction until destory is
 * called.
 */
class CharterTripAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<CharterTipItem>(recyclerView) {

    companion object {
        /**
         * These values only need to differ from each other and match the cases in getLayoutResId;
         * EDIT is used for the selected item, DEFAULT for all others.
         */
        private const val VIEW_TYPE_DEFAULT = 2
        private const val VIEW_TYPE_EDIT = 1
    }

    init {
        // Registering here makes the @Subscribe method selectAddress live as soon as the adapter
        // exists.
        EventBus.getDefault().register(this)
    }

    /**
     * When bean is null, the date and week texts are not set, and the address sections below are
     * skipped as well.
     */
    override fun onBindViewHolderImp(holder: BaseViewHolder, bean: CharterTipItem?, position: Int, scrollState: Int) {
        holder?.apply {
            if (bean != null) {
                val tvDate = holder.getView(R.id.item_charter_trip_tv_date) as TextView
                tvDate.text = bean.timeDateStr

                val tvWeek = holder.getView(R.id.item_charter_trip_tv_week) as TextView
                tvWeek.text = bean.timeWeek
            }

            // 小圆点
            val ivStart = holder.getView(R.id.item_charter_trip_iv) as AppCompatImageView
            // 虚线-add
            val dvBottom = holder.getView(R.id.item_charter_trip_dv_bottom) as DashView
            // 虚线-currentDay
            val dvTop = holder.getView(R.id.item_charter_trip_dv_top) as DashView
            // Picks the timeline icon and dashes by position. With three days, row 0 gets the
            // start icon and no top dash, row 2 gets the end icon with its bottom dash hidden but
            // still taking space, and row 1 shows both dashes.
            when {
                position == 0 -> {
                    ivStart.setImageResource(R.drawable.ic_trip_start)
                    dvTop.gone()
                    dvBottom.visible()
                }
                position == (data.size - 1) -> {
                    ivStart.setImageResource(R.drawable.ic_trip_end)
                    dvTop.visible()
                    dvBottom.invisible()
                }
                else -> {
                    ivStart.setImageResource(R.drawable.ic_trip_proceing)
                    dvTop.visible()
                    dvBottom.visible()
                }
            }

            // With one day, position 0 takes the first branch above, which shows the bottom dash,
            // so this hides it again.
            if (data.size == 1) {
                // 只有一天行程, 不需要虚线0
                dvBottom.invisible()
            }

            when (getItemViewType(position)) {
                VIEW_TYPE_DEFAULT -> {
                    // 收起状态
                    val tvStart = holder.getView(R.id.item_charter_trip_tv_start) as TextView
                    val tvEnd = holder.getView(R.id.item_charter_trip_tv_end) as TextView

                    val groupRoutePoint = holder.getView(R.id.item_charter_trip_group_route_point) as Group
                    val tvRoutePoint = holder.getView(R.id.item_charter_trip_tv_route_point) as TextView

                    // Holders are reused, so the texts, gravity and waypoint group are reset
                    // before filling; otherwise a row without route points would show the previous
                    // row's values.
                    tvStart.text = ""
                    tvEnd.text = ""
                    tvEnd.gravity = Gravity.RIGHT
                    groupRoutePoint.gone()

                    if (bean != null) {
                        bean.routerPoints?.let {
                            it.ifNotEmpty {
                                // order 0 marks the start point, 99999 the end point
                                val startAddress = it.find { routePoint ->
                                    routePoint.order == 0
                                }
                                // If no point has the start order, the text stays empty.
                                tvStart.text = startAddress?.poiName ?: ""
                                val endAddress = it.find { routePoint ->
                                    routePoint.order == 99999
                                }
                                tvEnd.text = endAddress?.poiName ?: ""
                                // The end text is right-aligned when it has no name and
                                // left-aligned when a name exists.
                                if (TextUtils.isEmpty(endAddress?.poiName)) {
                                    tvEnd.gravity = Gravity.RIGHT
                                } else {
                                    tvEnd.gravity = Gravity.LEFT
                                }

                                // Waypoints are all points that are neither start nor end. For
                                // orders 0, 1, 2 and 99999 this keeps two points and shows "2途经点".
                                val routePoints = it.filter { routePoint ->
                                    routePoint.order != 0 && routePoint.order != 99999
                                }

                                if (ListUtils.isNotEmpty(routePoints)) {
                                    groupRoutePoint.visible()
                                    tvRoutePoint.text = "${routePoints.size}途经点"
                                } else {
                                    groupRoutePoint.gone()
                                }

                            }
                        }
                    }
                    val clTrip = holder.getView(R.id.item_charter_trip_cl) as ConstraintLayout
                    // Clearing every flag before setting this one keeps at most one item selected
                    // through this path. notifyDataSetChanged lets every row recompute its view
                    // type, so the row that was expanded before collapses.
                    clTrip.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // 取消选中
                            data.forEach {
                                it.isSelect = false
                            }
                            // 设置选中
                            bean?.isSelect = true
                            notifyDataSetChanged()
                        }
                    })
                }
                // The expanded layout lets the user open the address picker for the start, the end
                // and each waypoint, and add or remove waypoints.
                VIEW_TYPE_EDIT -> {
                    // 展开状态
                    val llStart = holder.getView(R.id.item_charter_trip_ll_start) as LinearLayout
                    val llEnd = holder.getView(R.id.item_charter_trip_ll_end) as LinearLayout
                    val llAdd = holder.getView(R.id.item_charter_trip_ll_add_trip) as LinearLayout

                    val tvStart = holder.getView(R.id.item_charter_trip_tv_start) as TextView
                    val tvEnd = holder.getView(R.id.item_charter_trip_tv_end) as TextView
                    val rvProcess = holder.getView(R.id.item_charter_trip_recyclerview) as RecyclerView

                    if (bean != null) {
                        bean.routerPoints?.let {
                            it.ifNotEmpty {
                                val startAddress = it.find { routePoint ->
                                    routePoint.order == 0
                                }
                                tvStart.text = startAddress?.poiName ?: ""
                                val endAddress = it.find { routePoint ->
                                    routePoint.order == 99999
                                }
                                tvEnd.text = endAddress?.poiName ?: ""

                                val routePoints = it.filter { routePoint ->
                                    routePoint.order != 0 && routePoint.order != 99999
                                }
                                // The filtered waypoints are bound into the nested list using the
                                // route point item layout; the block fills one row per waypoint.
                                rvProcess.bind(routePoints, R.layout.item_charter_trip_route_point) { routePoint ->
                                    val tvProcess = findViewById<TextView>(ViewIds.item_charter_trip_route_point_tv_process)
                                    // The label shows the waypoint's order value, not its place in
                                    // the list.
                                    tvProcess.text = "途经点${routePoint.order}"
                                    val tvAddress = findViewById<TextView>(ViewIds.item_charter_trip_route_point_tv_address)
                                    tvAddress.text = routePoint.poiName ?: ""
                                    val ivClose = findViewById<LinearLayout>(ViewIds.item_charter_trip_route_point_ll_close)
                                    ivClose.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            // 移除数据 && notify changed
                                            bean?.routerPoints?.remove(routePoint)
                                            notifyItemChanged(position)
                                        }
                                    })
                                    val tvPoint = findViewById<ConstraintLayout>(ViewIds.item_charter_trip_route_point_ll_root)
                                    tvPoint.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            val city = CityV2(routePoint.cityCode, routePoint.cityName)
                                            // The index is taken in the full routerPoints list,
                                            // because selectAddress later reads routerPoints.get
                                            // with it. It falls back to 0 when the bean or the
                                            // list is null.
                                            val pointIndex = bean?.routerPoints?.indexOf(routePoint) ?: 0
                                            CharterAddressSelectActivity.launch(rvProcess.context, city, "param_type_porceing", position, pointIndex)
                                        }
                                    })
                                }
                            }
                        }
                    }

                    llStart.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Uses the first point with order 0. Nothing opens when the day has no
                            // start point.
                            bean?.routerPoints?.filter {
                                it.order == 0
                            }?.apply {
                                ifNotEmpty {
                                    val firstPoint = this[0]
                                    val city = CityV2(firstPoint.cityCode, firstPoint.cityName)
                                    val pointIndex = bean?.routerPoints?.indexOf(firstPoint) ?: 0
                                    // The first day is launched with a different type string than
                                    // later days; the position and index are passed the same way
                                    // in both cases.
                                    if (position == 0) {
                                        CharterAddressSelectActivity.launch(rvProcess.context, city, "param_type_first_day", position, pointIndex)
                                    } else {
                                        CharterAddressSelectActivity.launch(rvProcess.context, city, "param_type_strt", position, pointIndex)
                                    }
                                }
                            }

                        }
                    })
                    llEnd.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Same lookup as the start handler, but for the point with order
                            // 99999.
                            bean?.routerPoints?.filter {
                                it.order == 99999
                            }?.apply {
                                ifNotEmpty {
                                    val firstPoint = this[0]
                                    val city = CityV2(firstPoint.cityCode, firstPoint.cityName)
                                    val pointIndex = bean?.routerPoints?.indexOf(firstPoint) ?: 0
                                    CharterAddressSelectActivity.launch(rvProcess.context, city, "param_type_start", position, pointIndex)

                                }
                            }

                        }
                    })
                    llAdd.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // 新增routerPoint
                            // 途经点数量
                            var routerIndex = 1
                            bean?.routerPoints?.filter {
                                it.order != 0 && it.order != 99999
                            }.let {
                                if (!ListUtils.isEmpty(it)) {
                                    routerIndex += it?.size ?: 1
                                }
                            }
                            // If the bean is null, the start date passed is 0.
                            val routerPoint = getDefaultProcessBean(bean?.startDate ?: 0L, routerIndex)
                            // The new point is appended to the end of routerPoints, and the nested
                            // list shows waypoints in list order.
                            bean?.routerPoints?.add(routerPoint)

                            // Rebinding only this row refreshes its nested waypoint list with the
                            // new point.
                            notifyItemChanged(position)
                        }
                    })

                }
            }
        }
    }

    override fun getItemViewTypeImp(position: Int): Int {
        // The stored item is cast to CharterTipItem. A selected item gets the expanded layout.
        return if ((data[position] as CharterTipItem).isSelect) {
            VIEW_TYPE_EDIT
        } else {
            VIEW_TYPE_DEFAULT
        }
    }

    /**
     * Delivered on the main thread, so the view updates in this method run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectAddress(event: CharterSelectTripEvent) {
        val city = event.city
        val site = event.site
        // position1 is read as the adapter row and position2 as the index into that row's
        // routerPoints, matching the two numbers passed to CharterAddressSelectActivity.launch
        // above.
        val position = event.position1
        val routerIndex = event.position2
        val originTripBean = getData(position) as CharterTipItem
        // get throws IndexOutOfBoundsException for an index outside the list; when routerPoints is
        // null the update is skipped.
        val oldRouterPoint = originTripBean.routerPoints?.get(routerIndex)
        if (oldRouterPoint != null) {
            // The fields are overwritten on the existing object, so the instance already in the
            // list and in the nested adapter's data stays the same.
            oldRouterPoint.cityCode = city.cityCode
            oldRouterPoint.cityName = city.cityName
            oldRouterPoint.poi = site.poiId
            oldRouterPoint.poiName = site.name
            oldRouterPoint.address = site.address
            oldRouterPoint.latitude = site.location.latitude
            oldRouterPoint.longitude = site.location.longitude
            // Only the affected row is rebound, which re-reads the updated names.
            notifyItemChanged(position)
        }
    }

    /**
     * This must be called when the list is torn down; otherwise EventBus keeps a reference to this
     * adapter.
     */
    fun destory() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any type other than the two constants returns 0 as the layout id.
     */
    override fun getLayoutResId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_EDIT -> R.layout.item_charter_trip_edit
            VIEW_TYPE_DEFAULT -> R.layout.item_charter_trip_default
            else -> 0
        }
    }
}
