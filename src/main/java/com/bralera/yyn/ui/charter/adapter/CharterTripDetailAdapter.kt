/*
 * Lays out a charter trip as a vertical timeline of days: each row has a state icon, dash
 * connectors, date and week text, and a nested list of route points. The orderState picks the
 * mode: below 700 every row uses the plain layout, otherwise each item's state picks one of three
 * state layouts. Binding sets the icons and colours for each position, then setRouteList fills the
 * nested list.
 */
package com.bralera.yyn.ui.charter.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.isInvisible
import app.common.view.isVisible
import app.common.view.visible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.model.CharterTipItem
import com.bralera.yyn.ui.view.DashView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils

class CharterTripDetailAdapter(recyclerView: RecyclerView, private val orderState: Int) :
    BaseRecyclerViewAdapter<CharterTipItem>(recyclerView) {

    companion object {
        /**
         * View type for the plain route layout, used for every row when orderState is below 700.
         */
        const val ITEM_TYPE_COMPLETE = 1

        /**
         * View types for item states 1, 2 and 3; the last two share one layout and differ only in
         * how their rows are bound.
         */
        const val ITEM_TYPE_STATE_PROCING = 11
        const val ITEM_TYPE_STATE_GOING = 12
        const val ITEM_TYPE_STATE_END = 13
    }

    override fun getLayoutResId(viewType: Int): Int {
        var resId = 0
        when (viewType) {
            ITEM_TYPE_COMPLETE ->
                resId = R.layout.item_charter_trip_detail_complete
            ITEM_TYPE_STATE_PROCING ->
                resId = R.layout.item_charter_trip_procing_complete
            ITEM_TYPE_STATE_GOING ->
                resId = R.layout.item_charter_trip_procing_procing
            ITEM_TYPE_STATE_END ->
                resId = R.layout.item_charter_trip_procing_procing
        }
        return resId
    }

    /**
     * Item state picks the view type only once orderState reaches 700; for example, orderState 800
     * with item state 2 gives ITEM_TYPE_STATE_GOING.
     */
    override fun getItemViewTypeImp(position: Int): Int {
        // orders below state 700 use the plain route layout
        return if (orderState < 700) {
            ITEM_TYPE_COMPLETE
        } else {
            when (getData(position).state) {
                1 -> ITEM_TYPE_STATE_PROCING
                2 -> ITEM_TYPE_STATE_GOING
                3 -> ITEM_TYPE_STATE_END
                else -> 0
            }
        }
    }

    override fun onBindViewHolderImp(holder: BaseViewHolder?, data: CharterTipItem?, position: Int, scrollState: Int) {
        if (holder != null) {
            val tvTime = holder.getView<TextView>(
                    R.id.item_charter_trip_tv_date)
            val tvWeek = holder.getView<TextView>(
                    R.id.item_charter_trip_tv_week)
            if (data != null) {
                tvTime.text = data.timeDateStr
                tvWeek.text = data.timeWeek
            }

            val ivState = holder.getView<AppCompatImageView>(
                    R.id.item_charter_trip_iv)

            val dvBottom = holder.getView<DashView>(
                    R.id.item_charter_trip_dv_bottom)
            val dvTop = holder.getView<DashView>(
                    R.id.item_charter_trip_dv_top)
            // The top dash depends on the row not being first and the bottom dash on the row being
            // last, so the timeline line joins rows without running past either end.
            dvTop.isVisible(position != 0)
            dvBottom.isInvisible(position == getData().size - 1)

            when (getItemViewType(position)) {
                ITEM_TYPE_COMPLETE -> {
                    // First row gets the start icon, last row the end icon, and the others the
                    // in-progress icon; with three items, positions 0, 1 and 2 get ic_trip_start,
                    // ic_trip_proceing and ic_trip_end.
                    if (position == 0) {
                        ivState.setImageResource(R.drawable.ic_trip_start)
                    } else if (position == getData().size - 1) {
                        ivState.setImageResource(R.drawable.ic_trip_end)
                    } else {
                        ivState.setImageResource(R.drawable.ic_trip_proceing)
                    }
                    setRouteList(holder, data)
                }

                // This branch sets only the icon and never calls setRouteList, so its nested route
                // list is not filled here.
                ITEM_TYPE_STATE_PROCING -> {
                    if (position == 0) {
                        ivState.setImageResource(R.drawable.ic_trip_start_detail)
                    } else if (position == itemCount - 1) {
                        // When orderState is 801 or 999, the last row reuses the start-detail icon
                        // instead of the end icon.
                        if (orderState in arrayOf(801, 999)) {
                            ivState.setImageResource(R.drawable.ic_trip_start_detail)

                        } else {
                            ivState.setImageResource(R.drawable.ic_trip_end)
                        }
                    } else {
                        ivState.setImageResource(R.drawable.ic_trip_proceing)
                    }
                }

                ITEM_TYPE_STATE_GOING -> {
                    ivState.setImageResource(R.drawable.ic_trip_procing_green)
                    val tvState = holder.getView<TextView>(
                            R.id.item_charter_trip_tv_state)
                    // The going row shows the state label and switches the date and week text to
                    // the main app colour.
                    tvState.visible()
                    tvTime.setTextColor(CodeUtil.getAppColor(R.color.common_app_main_color))
                    tvWeek.setTextColor(CodeUtil.getAppColor(R.color.common_app_main_color))
                    setRouteList(holder, data,
                            ITEM_TYPE_STATE_GOING)
                }

                ITEM_TYPE_STATE_END -> {
                    if (position == 0) {
                        ivState.setImageResource(R.drawable.ic_trip_start_detail)
                    } else if (position == itemCount - 1) {
                        ivState.setImageResource(R.drawable.ic_trip_end)
                    } else {
                        ivState.setImageResource(R.drawable.ic_trip_proceing)
                    }
                    // The end branch hides the state label and sets the date and week colour
                    // explicitly, so neither depends on the layout's defaults.
                    val tvState = holder.getView<TextView>(
                            R.id.item_charter_trip_tv_state)
                    tvState.gone()
                    tvTime.setTextColor(CodeUtil.getAppColor(R.color.color_333333))
                    tvWeek.setTextColor(CodeUtil.getAppColor(R.color.color_333333))
                    setRouteList(holder, data,
                            ITEM_TYPE_STATE_END)
                }
            }
        }
    }

    /**
     * type only changes the nested list background; the default null, used by the plain layout,
     * leaves the background as it is.
     */
    private fun setRouteList(holder: BaseViewHolder, data: CharterTipItem?, type: Int? = null) {
        val recyclerView = holder.getView<RecyclerView>(
                R.id.item_charter_trip_recyclerview)

        when (type) {
            ITEM_TYPE_STATE_GOING -> recyclerView.setBackgroundResource(R.drawable.bg_0f36b374_radius_4)
            ITEM_TYPE_STATE_END -> recyclerView.setBackgroundResource(R.drawable.bg_f9f9f9_radius_4)

        }

        // Nothing is bound when the item has no route points, so the nested list keeps its
        // previous contents.
        val points = data?.routerPoints
        if (points != null) {
            // The bind callback captures position and counts it up once per call, so the labels
            // assume one call per point in list order; three points give start, the procing text
            // with the middle point's order, then end.
            var position = 0
            // Exactly two points use the first item layout; any other count, three for example,
            // uses the second.
            val itemLayoutId = if (points.size == 2) {
                R.layout.item_charter_trip_detail_complete_item
            } else {
                R.layout.item_charter_trip_detail_complete_item1
            }
            recyclerView?.bind(
                    points,
                    itemLayoutId) { any ->
                findViewById<TextView>(
                        ViewIds.item_charter_trip_detail_complete_item_tv_address
                ).text = any.poiName

                if (position == 0) {
                    findViewById<TextView>(
                            ViewIds.item_charter_trip_detail_complete_item_tv_position
                    ).text = CodeUtil.getStringResource(R.string.start_position)
                } else if (position == points.size - 1) {
                    findViewById<TextView>(
                            ViewIds.item_charter_trip_detail_complete_item_tv_position
                    ).text = CodeUtil.getStringResource(R.string.end_position)
                } else {
                    findViewById<TextView>(
                            ViewIds.item_charter_trip_detail_complete_item_tv_position
                    ).text = FormatUtils.formatString(R.string.procing_position, any.order)
                }

                position++
            }
        }
    }
}
