/*
 * Handles a tap on a home feed item: it logs a click event with the current page type and the
 * item's title, then opens the item's detail screen using the adapter's context.
 */
package com.bralera.yyn.adapter

import android.text.TextUtils
import android.view.View
import com.bralera.yyn.fragment.PageTypeHelper
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.model.HomeFragmentItemModel
import com.bralera.yyn.network.model.FeedCommonObject
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import java.util.Properties

internal class FeedItemClickListener(
    private val item: FeedCommonObject,
    private val adapter: HomeFragmentAdapter,
    model: HomeFragmentItemModel,
    holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        val properties = Properties()
        properties.put("type", PageTypeHelper.getPageType())
        properties.put("title", item.title)
        AnalyticsManager.trackEvent("yyn_home_xiao_yun_tui_jian_click_count", properties)

        // The click is always logged first, so an h5_new item with an empty h5_url is still
        // counted even though nothing opens.
        if (item.item_type == "h5_new" && TextUtils.isEmpty(item.h5_url)) {
            return
        }

        HomeFragmentAdapter.openDetail(item, HomeFragmentAdapter.getContextFrom(adapter))
    }
}
