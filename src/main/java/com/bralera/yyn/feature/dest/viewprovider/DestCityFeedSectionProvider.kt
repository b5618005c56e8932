/*
 * Shows a two-column staggered RecyclerView nested inside one outer list item. The provider keeps
 * its items in mItems, which outlive any single bind. A bind seeds mItems from entity.list only
 * while it is empty, then wraps that same list in a new SimpleAdapter with three ArticleEntityV3
 * providers; their accept checks choose the card type. addMoreDataWithNotify appends later pages
 * to mItems and notifies the adapter. It has an effect only after at least one bind.
 */
package com.bralera.yyn.feature.dest.viewprovider

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.model.DestCityFeedData
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

class DestCityFeedSectionProvider : ItemViewProvider<DestCityFeedData>() {

    var mSubAdapter: SimpleAdapter? = null
    var mLayoutManager: StaggeredGridLayoutManager? = null
    var mItems = Items()
    var mHolder: SimpleViewHolder? = null
    /**
     * Appends the new batch to the shared items and notifies the sub-adapter. Before the first
     * bind, mSubAdapter is null and the call does nothing.
     */
    fun addMoreDataWithNotify(data: List<ArticleEntityV3>) {
        mSubAdapter?.let {
            // The insert range starts at the old size. With 10 items and 6 new ones, start is 10
            // and positions 10 to 15 are reported.
            val start = mItems.size
            mItems.addAll(data)
            it.notifyItemRangeInserted(start, data.size)
        }
    }

    override
    fun onBindViewHolder(holder: SimpleViewHolder, entity: DestCityFeedData, position: Int) {
        val rvList = holder.getView<RecyclerView>(R.id.rv_list)
        // A new layout manager is created on every bind and replaces the one attached before.
        mLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rvList.layoutManager = mLayoutManager
        // The guard stops a rebind from stacking a second spacing decoration on the same
        // RecyclerView.
        if (rvList.itemDecorationCount == 0) {
            // The outer value is 9dp in pixels and the inner one is 24dp; they are passed in that
            // order as the two spacing arguments.
            DisplayUtil.dpToPixels(holder.context, 9f).apply outer@{
                DisplayUtil.dpToPixels(holder.context, 24f).apply {
                    rvList.addItemDecoration(GridSpacingItemDecoration3(2, this@outer, this@apply, false, true))
                }

            }
        }
        // Skipping when items exist keeps appended pages from being wiped or duplicated on rebind.
        // A later entity's list is ignored once mItems holds anything.
        if (mItems.size == 0) {
            mItems.addAll(entity.list ?: mutableListOf())
        }
        // Each bind builds a fresh adapter, but it wraps the same mItems, so earlier appended data
        // still shows.
        mSubAdapter = SimpleAdapter(holder.context, mItems, rvList)
        mSubAdapter?.apply {
            register(DestCityFeedLiveViewProvider(), ArticleEntityV3::class.java)
            register(DestCityFeedGuideViewProvider(), ArticleEntityV3::class.java)
            register(DestCityFeedOperationViewProvider(), ArticleEntityV3::class.java)
        }
        rvList.adapter = mSubAdapter
    }

    override
    fun getLayoutId(): Int {
        return R.layout.list_item_dest_city_feed_floor_layout
    }
}
