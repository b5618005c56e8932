/*
 * Binds an integer-coded placeholder row in a multi-item list, where the entity value picks the
 * row height and whether the loading view shows its no-data message.
 */
package com.bralera.yyn.ui.live.viewproviders

import android.view.View
import com.bralera.yyn.R
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

/**
 * 空景区数据为选中的item
 */

internal class EmptySelectedItemViewProvider : ItemViewProvider<Int>() {

    override fun getLayoutId(): Int {
        return R.layout.layout_scenic_live_no_selected_data
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: Int?, position: Int) {
        if (holder != null) {
            val emptyTip = holder.itemView.findViewById<LoadingView>(R.id.loading_view)
            // Any value other than 1 or 2, including null, leaves the height and tip untouched, so
            // a reused row keeps whatever its previous bind set.
            when (entity) {
                // empty selection: taller item showing the empty tip
                1 -> {
                    // The height is given in dp and converted to pixels, so the row is the same
                    // physical size across screen densities.
                    holder.rootView.layoutParams.height = DisplayUtil.dpToPixels(holder.context, 240.0f)
                    emptyTip.visibility = View.VISIBLE
                    emptyTip.showNoData(holder.context.getString(R.string.empty_search_content_and_show_recommend))
                }
                // no more data: shorter item without the tip
                2 -> {
                    holder.rootView.layoutParams.height = DisplayUtil.dpToPixels(holder.context, 120.0f)
                    emptyTip.visibility = View.GONE
                }
            }
        }
    }

    companion object
}
