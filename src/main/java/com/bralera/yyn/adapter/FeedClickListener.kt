/*
 * Handles a click on a home feed item. It first logs a stats event with the page type and the item
 * title, then opens the item's detail page through HomeFragmentAdapter.openDetail with the
 * adapter's context.
 */
package com.bralera.yyn.adapter

import android.text.TextUtils
import android.view.View
import com.bralera.yyn.fragment.PageTypeHelper
import com.bralera.yyn.manager.StatHelper
import com.bralera.yyn.model.HomeFragmentItemModel
import com.bralera.yyn.network.model.FeedCommonObject
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import java.util.Properties

class FeedClickListener(private val feed: FeedCommonObject, private val adapter: HomeFragmentAdapter,
                        private val model: HomeFragmentItemModel,
                        private val holder : BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val props = Properties()
        props.put("type", PageTypeHelper.getPageType())
        props.put("title", feed.title)
        StatHelper.trackEventWithProps("yyn_home_xiao_yun_tui_jian_click_count", props)

        // The stats event is logged before this check, so an h5_new item with an empty h5_url
        // counts as a click but opens nothing.
        if (feed.item_type == "h5_new" && TextUtils.isEmpty(feed.h5_url)) return

        HomeFragmentAdapter.openDetail(feed, adapter.mContext)
    }
}
