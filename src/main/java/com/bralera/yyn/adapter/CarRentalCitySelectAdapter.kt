/*
 * Binds each CityV2 row to its name and marks the row selected when its cityCode equals the stored
 * code. Changing the data or the code redraws the whole list.
 */
package com.bralera.yyn.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder

/**
 * The cities of car rental and charter; the city of the current code shows selected.
 */
class CarRentalCitySelectAdapter(recyclerView: RecyclerView) : BaseListAdapter<CityV2>(recyclerView) {

    var type = ""
    private var mSelectedCode = ""

    fun setData(list: List<CityV2>?) {
        addDataList(list)
        notifyDataSetChanged()
    }

    /**
     * A full redraw is needed because the position of the previously selected row is not stored;
     * setCityCode is another name for this method.
     */
    fun setSelectedCode(code: String) {
        mSelectedCode = code
        notifyDataSetChanged()
    }

    fun setCityCode(code: String) = setSelectedCode(code)

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_carrental_city_select

    override fun onBindViewHolderImp(holder: CommonViewHolder, item: CityV2, position: Int, scrollState: Int) {
        val name = holder.itemView.findViewById<TextView>(R.id.item_carrental_city_select_tv_name)
        name.text = item.cityName
        // This is plain string equality, so a code that matches no city leaves every row
        // unselected.
        name.isSelected = item.cityCode == mSelectedCode
    }
}
