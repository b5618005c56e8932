/*
 * Three-column grid section for rows of type dest_rocking_city. It registers one card provider
 * into the section adapter and keeps it, so switching tabs can tell the cards whether to show
 * distance.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import com.bralera.yyn.feature.dest.viewprovider.DestDetailSectionEntry
import com.bralera.yyn.feature.dest.viewprovider.DestTabGridSectionProvider
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.ListUtils

class DestRockingCitySectionProvider : DestTabGridSectionProvider(3) {
    private var mDestRockingCityCardProvider: DestRockingCityCardProvider? = null

    override fun onTabChecked(index: Int) {
        super.onTabChecked(index)

        (mEntity as? DestDetailSectionEntry)?.let {
            ListUtils.get(it.dataDest, index)?.let {
                // Distance shows only for the tab whose dest entry id is city-nearly-scenic;
                // before registerProvider runs, the provider is null and nothing changes.
                mDestRockingCityCardProvider?.setMShowDistance(it.id == "city-nearly-scenic")
            }
        }
    }

    override fun registerProvider(adapter: SimpleAdapter, item: HomeFragmentItemModelV3) {
        adapter.register(DestRockingCityCardProvider(3).also { mDestRockingCityCardProvider = it })
    }

    override fun accept(t: HomeFragmentItemModelV3?, position: Int): Boolean {
        return t?.type == "dest_rocking_city"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, item: HomeFragmentItemModelV3, position: Int) {
        super.onBindViewHolder(holder, item, position)
    }
}
