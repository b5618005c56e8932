/*
 * Fills the route label row of a home feed item from a FeedCommonObject. One text view gets the
 * travel type name, and the other gets a localized string resource followed directly by the start
 * city.
 */
package com.bralera.yyn.adapter

import android.view.View
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.network.model.FeedCommonObject
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder

internal class ItemBindRouteLabelAction(private val itemAdapter: HomeFragmentAdapter.ItemAdapter,
                               private val holder: BaseViewHolder,
                               private val feedCommonObject: FeedCommonObject) : ((View) -> Unit) {

    override fun invoke(it: View) {
        holder.getView<TextView>(R.id.item_home_fragment_route_label_type)?.text = feedCommonObject.travel_type_name
        // The context comes from the outer home adapter. Kotlin string concatenation renders a
        // null start_city as the text "null".
        holder.getView<TextView>(R.id.item_home_fragment_route_label_start)?.text = HomeFragmentAdapter.getContextFrom(itemAdapter.homeAdapter).getString(R.string.travel_line_custom_date_off) + feedCommonObject.start_city
    }

}
