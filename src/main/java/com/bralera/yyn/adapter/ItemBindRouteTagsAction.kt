/*
 * Inflates one tag view for each entry in the item's tags list and appends it to the route
 * flexbox, which wraps the tags across lines as space runs out. A null tags list adds nothing.
 */
package com.bralera.yyn.adapter

import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.bralera.yyn.R
import com.bralera.yyn.network.model.FeedCommonObject
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder

internal class ItemBindRouteTagsAction(private val itemAdapter: HomeFragmentAdapter.ItemAdapter,
                              private val holder: BaseViewHolder,
                              private val feedCommonObject: FeedCommonObject) : ((View) -> Unit) {

    override fun invoke(it: View) {
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.item_home_fragment_route_flexbox)
        // Tags are appended in list order, and views already in the flexbox are left where they
        // are.
        feedCommonObject.tags?.forEach { tag ->
            val inflate = View.inflate(HomeFragmentAdapter.getContextFrom(itemAdapter.homeAdapter), R.layout.item_home_travel_line_tag, null)
            inflate.findViewById<TextView>(R.id.item_home_travel_line_tag)?.text = tag
            flexboxLayout.addView(inflate)
        }
    }

}
