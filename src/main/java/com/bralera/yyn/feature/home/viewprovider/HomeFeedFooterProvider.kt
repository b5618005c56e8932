/*
 * Binds the type_feed_footer row, which carries no data. Binding only makes the row span every
 * column of the staggered grid.
 */
package com.bralera.yyn.feature.home.viewprovider

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.HomeItemV4
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * The end of the feed, shown once the feed has no next page.
 */
class HomeFeedFooterProvider : ItemViewProvider<HomeItemV4>() {
    override fun getLayoutId(): Int {
        return R.layout.item_home_fragment_feed_footer
    }

    override fun accept(t: HomeItemV4?, position: Int): Boolean {
        return t?.type == "type_feed_footer"
    }

    /**
     * A null holder, or layout params that are not the staggered grid's, leaves the row as it is.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder?, data: HomeItemV4?, position: Int) {
        (holder?.convertView?.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
    }
}
