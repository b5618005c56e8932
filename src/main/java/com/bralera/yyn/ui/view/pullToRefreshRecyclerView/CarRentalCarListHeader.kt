package com.bralera.yyn.ui.view.pullToRefreshRecyclerView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bralera.yyn.R

/**
 * The head of the rental car list when the chosen type has no car: a no-car notice, and a tip
 * that other cars follow when the list still has some.
 */
class CarRentalCarListHeader(context: Context) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_carrental_car_list_header, this, true)
    }

    fun setTipVisible(visible: Boolean) {
        findViewById<TextView>(R.id.view_carrental_car_list_header_tv_tip).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
