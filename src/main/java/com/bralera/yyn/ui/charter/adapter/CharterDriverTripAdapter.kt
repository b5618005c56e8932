/*
 * Binds each charter driver trip into a card row: the root width is set from the screen width,
 * then the date, the package limits, the duration and the mileage go into text views. A single
 * layout serves every row, so all rows share one view type.
 */
package com.bralera.yyn.ui.charter.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.CharterTipItem
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.DateUtils2
import com.bralera.yyn.utils.FormatUtils

class CharterDriverTripAdapter(recyclerView: RecyclerView) :
        BaseRecyclerViewAdapter<CharterTipItem>(recyclerView) {

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_charter_driver_trip

    override fun onBindViewHolderImp(holder: BaseViewHolder, item: CharterTipItem?, position: Int, scrollState: Int) {
        if (holder != null && item != null) {

            val clRoot = holder.getView<ConstraintLayout>(
                    R.id.cl_root)
            // Width is recomputed on every bind as screen width times 0.8293333333, truncated by
            // toInt; for a 1080 px screen that is 895.68, giving 895 px.
            val layoutParams = clRoot.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = (PhoneInfoManager.INSTANCE.screenWidthPx *
                    0.8293333333).toInt()
            clRoot.layoutParams = layoutParams

            holder.getView<TextView>(
                    R.id.tv_date).text = item.startDate?.let { FormatUtils.formatWithPattern(it, "MM月dd日") }

            val limit = item.packageName + "，含" + item.limitMile + "公里，" + item.limitHour + "小时"
            holder.getView<TextView>(R.id.tv_type).text = limit

            holder.getView<TextView>(R.id.tv_time).text = DateUtils2.formatDuration(item.totalTime).toString()
            // A missing mileage is formatted as 0.0 rather than left blank.
            holder.getView<TextView>(R.id.tv_distance).text = FormatUtils.formatDoubleDefault(item.totalMileage ?: 0.0) + "公里"
        }
    }
}
