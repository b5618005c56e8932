/*
 * Binds car type rows from two separate inputs: the list itself and a price map keyed by car type
 * id. The selected row is tracked by position, starting at the first row, and setPriceMap and
 * setSelectedPosition both redraw every row.
 */
package com.bralera.yyn.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.isVisible
import com.bralera.yyn.R
import com.bralera.yyn.network.model.CarTypes
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder

/**
 * The car types down the left of the rental car list, each with its lowest price when known; one
 * type is selected.
 */
class CarRentalLeftV4TabAdapter(recyclerView: RecyclerView) : BaseListAdapter<CarTypes>(recyclerView) {

    private var mSelectedPosition = 0
    private var mPriceMap: Map<String, String> = emptyMap()

    fun setTabList(list: List<CarTypes>) {
        // Unlike the other setters, this does not call notifyDataSetChanged itself.
        addDataList(list)
    }

    fun setPriceMap(map: Map<String, String>) {
        mPriceMap = map
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int = mSelectedPosition

    fun setSelectedPosition(position: Int) {
        mSelectedPosition = position
        notifyDataSetChanged()
    }

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_carrental_left_tab

    override fun onBindViewHolderImp(holder: CommonViewHolder, item: CarTypes, position: Int, scrollState: Int) {
        holder.itemView.isSelected = position == mSelectedPosition
        holder.itemView.findViewById<TextView>(R.id.item_carrental_left_tab_tv_name).text = item.name
        // A null id is looked up as the empty key. For id "suv" with the map {"suv" to "199"}, the
        // price view shows 199 through carrental_left_tab_price; a missing or empty entry hides
        // it.
        val price = mPriceMap[item.id ?: ""]
        holder.itemView.findViewById<TextView>(R.id.item_carrental_left_tab_tv_price).apply {
            isVisible(!price.isNullOrEmpty())
            text = context.getString(R.string.carrental_left_tab_price, price ?: "")
        }
    }
}
