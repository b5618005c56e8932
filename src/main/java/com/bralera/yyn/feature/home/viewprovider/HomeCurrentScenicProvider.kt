/*
 * Binds the current_scenic row of the home list. The row spans every column of the staggered grid
 * and shows the scenic title inside a string resource. A click reports an analytics event and
 * opens the scenic audio scheme with the area's id and name.
 */
package com.bralera.yyn.feature.home.viewprovider

import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.HomeItemV4
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * The scenic area the user is in, with its guide a click away.
 */
class HomeCurrentScenicProvider : ItemViewProvider<HomeItemV4>() {
    override fun getLayoutId(): Int {
        return R.layout.item_home_fragment_current_scenic
    }

    override fun accept(t: HomeItemV4?, position: Int): Boolean {
        return t?.type == "current_scenic"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, data: HomeItemV4?, position: Int) {
        // A null holder binds nothing at all.
        holder ?: return
        (holder.convertView?.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        // Without scenicLocation, the row is still made full span, but its title and click
        // listener are left as they were.
        val scenic = data?.scenicLocation ?: return
        holder.getView<TextView>(R.id.tv_home_current_scenic_title).text =
                holder.context.getString(R.string.home_current_scenic_title, scenic.title ?: "")
        holder.convertView?.setOnClickListener {
            AnalyticsManager.trackEvent("home_guide_in_scenic_area_click", AnalyticsManager.buildTitleProperties(scenic.title))
            // Both values are URL-encoded, so a title such as "A&B" is sent as "A%26B" and cannot
            // split the query. A null id or title is sent as an empty value.
            SchemeRouter.openUrl(holder.context, "yyn://scenic_audio?id=" + Uri.encode(scenic.id ?: "")
                    + "&name=" + Uri.encode(scenic.title ?: ""))
        }
    }
}
