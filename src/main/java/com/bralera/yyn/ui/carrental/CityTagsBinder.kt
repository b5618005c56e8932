/*
 * Binds one city tag of the hot-car section of CarRentalHomeActivity. A tap reads and rewrites
 * that activity's shared tag list, hot-car list and selected city, then refreshes both adapters.
 */
package com.bralera.yyn.ui.carrental

import android.view.View
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.TravelTag

/**
 * Binds one city tag. Tapping it selects that city and fills the hot-car grid with its cars.
 */
class CityTagsBinder(private val activity: CarRentalHomeActivity) : (View, TravelTag) -> Unit {
    override fun invoke(root: View, tag: TravelTag) {
        val tv = root.findViewById<TextView>(ViewIds.tvCarrentalTag)
        tv.text = tag.name
        tv.isSelected = tag.isSelected
        root.setOnClickListener {
            // The tag's position in carrentaltagsDataList is used as an index into hotCarCategory,
            // so the two lists must stay in the same order. A tag with no matching category is
            // ignored.
            val index = activity.carrentaltagsDataList.indexOf(tag)
            val city = activity.hotCarCategory.getOrNull(index) ?: return@setOnClickListener
            // The check uses identity (===), so exactly the tapped tag instance ends up selected
            // even if another tag is equal to it.
            activity.carrentaltagsDataList.forEach { it.isSelected = it === tag }
            activity.hotCarList.clear()
            activity.hotCarList.addAll(city.list ?: mutableListOf())
            activity.selectedHotCarCity = CityV2(city.cityCode.toString(), city.cityName)
            activity.mCityTagsAdapter.notifyDataSetChanged()
            activity.hotCarAdapter.notifyDataSetChanged()
        }
    }
}
