/*
 * Binds the head row of a scenic spot's page from entity.destCity?.scenicInfo. Every field is read
 * through a null-safe chain, so a missing info leaves the name empty and hides the opening hours,
 * notice and more link instead of failing. The visible helper shows or hides each optional view
 * and runs its block with that view, and that block is where its text and click listener are set.
 * The change-destination button depends only on the constructor's source, not on the data.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.view.visible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.ui.MapDetailActivity
import com.bralera.yyn.ui.destination.DestnationSelectActivity
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * The head of a scenic spot's page: its name, opening hours, tags and notice, with the way there
 * and its details. Without a source (the page is the destination tab's) it also offers to change
 * the destination.
 */
class DestScenicInfoItemProvider(private val source: String?) : ItemViewProvider<HomeFragmentItemModelV3>() {

    override fun getLayoutId(): Int {
        return R.layout.dest_scenic_info_layout
    }

    override fun accept(t: HomeFragmentItemModelV3, position: Int): Boolean {
        return t.type == "dest_scenic_info"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: HomeFragmentItemModelV3, position: Int) {
        val info = entity.destCity?.scenicInfo
        holder.getView<TextView>(ViewIds.dest_scenic_name).text = info?.name
        // The hours show only when they are non-empty, and they fill the dest_scenic_open_time
        // string as its argument.
        holder.getView<TextView>(ViewIds.dest_scenic_open_time).visible(!info?.openTime.isNullOrEmpty()) {
            (it as TextView).text = holder.context.getString(R.string.dest_scenic_open_time, info?.openTime)
        }
        holder.getView<ViewGroup>(ViewIds.dest_scenic_label).apply {
            // Clearing first means a recycled holder starts with no tag views before the new tags
            // are bound; a null tag list binds an empty list.
            removeAllViews()
            CommonTagEntry.bindData(info?.tags?.map { CommonTagEntry(it, 5) } ?: emptyList(), this, R.layout.item_guide_cast_tag, 10)
        }
        holder.getView<View>(ViewIds.dest_scenic_message_layout).visible(!info?.notice.isNullOrEmpty()) {
            holder.getView<TextView>(ViewIds.dest_scenic_message).text = info?.notice
        }
        holder.getView<View>(ViewIds.dest_scenic_info_daohang).setOnClickListener {
            // With no info the button does nothing; otherwise the map detail opens with the spot's
            // name, address and coordinates.
            if (info != null) {
                MapDetailActivity.startIntent(holder.context, info.name, info.address, info.lat, info.lng, 1)
            }
        }
        holder.getView<View>(ViewIds.dest_scenic_info_more).visible(!info?.moreUrl.isNullOrEmpty()) {
            it.setOnClickListener { SchemeRouter.openUrl(holder.context, info?.moreUrl) }
        }
        // The button shows only for a null or empty source, e.g. null on the destination tab; any
        // other source hides it.
        holder.getView<View>(ViewIds.dest_scenic_change).visible(source.isNullOrEmpty()) {
            it.setOnClickListener { DestnationSelectActivity.startIntent(holder.context) }
        }
    }
}
