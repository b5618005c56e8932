/*
 * Handles taps on rows of the site list adapter. A tap on the first row resolves a city from the
 * fragment's local city code and posts the site with that city through EventBus. It then saves the
 * site to the search records and finishes the activity. A tap on any other row is passed to the
 * fragment's onSiteSelected instead.
 */
package com.bralera.yyn.ui.carrental

import android.view.View
import com.bralera.yyn.event.CarrentalSiteAddressSelectV2Event
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.ui.carrental.view.CarRentalAddressSearchRecordViewRepository
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import org.greenrobot.eventbus.EventBus

internal class AddressItemClickListener<T>(private val adapter: CarRentalAddressMapV3Fragment.AddressAdapter, private val holder: CommonViewHolder?, private val position: Int) : BaseListAdapter.OnItemClickListener<SiteV2> {

    override fun onItemClick(itemView: View?, data: SiteV2?, positionInAdapter: Int, viewType: Int) {
        // The first row is the local site: pick it directly and close the page
        if (positionInAdapter == 0) {
            // If the fragment has no local value, or CityManager finds no city for its code, the
            // tap on the first row is ignored and nothing is posted.
            val local = adapter.fragment.mLocal ?: return
            val city = CityManager.findCommonCity(local.cityCode) ?: return
            val cityV2 = CityV2(city.adcode, city.name)

            EventBus.getDefault().post(CarrentalSiteAddressSelectV2Event(adapter.fragment.mIsPick, cityV2, data!!))
            CarRentalAddressSearchRecordViewRepository.putItem(data, cityV2)
            adapter.fragment.mActivity.finish()
        } else {
            adapter.fragment.onSiteSelected(data!!)
        }
    }
}
