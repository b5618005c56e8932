/*
 * Forwards a tap on an AddressAdapter list item to the adapter's activity. The SiteV2 passed to
 * onSiteSelected comes from the click callback's data argument.
 */
package com.bralera.yyn.ui.carrental

import android.view.View
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder

internal class OnSiteItemClickListener(private val adapter: CarRentalAddressMapV3Activity.AddressAdapter, private val holder: BaseViewHolder,
                              private val position: Int) : BaseRecyclerViewAdapter.OnItemClickListener<SiteV2> {
    override fun onItemClick(itemView: View?, data: SiteV2, positionInAdapter: Int, viewType: Int) {
        adapter.activity.onSiteSelected(data)
    }

}
