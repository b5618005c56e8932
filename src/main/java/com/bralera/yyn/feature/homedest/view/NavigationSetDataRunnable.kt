/*
 * Fills the navigation fragment from a list of buttons, packaged as a Runnable so the caller can
 * post it. It sets horizontal padding, splits the buttons into pages and installs a
 * NavigationViewPagerAdatper on the fragment's RecyclerView. It then toggles the page indicator,
 * and smallMode tightens the layout.
 */
package com.bralera.yyn.feature.homedest.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.HomeButton
import com.bralera.yyn.ui.view.IndicatorLayout
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

class NavigationSetDataRunnable(
    private val fragment: HomeFragmentNavigationV3,
    private val data: List<HomeButton>,
    private val smallMode: Boolean
) : Runnable {

    override fun run() {
        // With no buttons the run does nothing, so the padding, adapter and indicator already
        // shown stay as they were.
        if(ListUtils.size(data)>0) {
            //将一组button分段
            val padding = if (smallMode) {
                DisplayUtil.dpToPixels(fragment.context, 13f)
            } else {
                DisplayUtil.dpToPixels(fragment.context, 8f)
            }
            fragment.setPadding(padding,0, padding,0)
            val infoList = ArrayList<HomeButton>()
            infoList.addAll(data)
            // chunked keeps order and leaves the remainder on a short last page. With a page size
            // of 10, 23 buttons give pages of 10, 10 and 3.
            val pages =infoList.chunked(HomeFragmentNavigationV3.maxSizeOfPage)
            val recyclerView = fragment.findViewById<RecyclerView>(R.id.view_home_fragmentnavigation_recycler_view)

            if(smallMode) {
                val params  = recyclerView.layoutParams
                if(params is ViewGroup.MarginLayoutParams) {
                    // Only margin-capable layout params can carry the removed top margin; other
                    // params are left unchanged.
                    params.topMargin = 0
                }
            }
            recyclerView.adapter = fragment.NavigationViewPagerAdatper(recyclerView.context, pages ,smallMode)
            recyclerView.adapter?.notifyDataSetChanged()
            // The page indicator is shown only in the default mode with more than one page
            fragment.findViewById<IndicatorLayout>(R.id.view_home_fragmentnavigation_indicator_container)
                .visible(!smallMode && fragment.defalutMode==0 && pages.size > 1) {
                    val indicatorContainer = fragment.findViewById<IndicatorLayout>(R.id.view_home_fragmentnavigation_indicator_container)

                    val recyclerView = fragment.findViewById<RecyclerView>(R.id.view_home_fragmentnavigation_recycler_view)
                    // The indicator gets the page count from the chunked list, so it matches the
                    // pages just given to the adapter.
                    indicatorContainer.bindToRecyclerView(recyclerView, pages.size)
            }
        }
    }
}
