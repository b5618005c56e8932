/*
 * Builds a find-page fragment whose arguments carry a tab, an index and, from one factory only, a
 * FindData. In header mode 0 it puts a blank 75 dp spacer above its pull-refresh list. The
 * argument keys are plain strings, so they must match wherever the arguments are read back.
 */
package com.bralera.yyn.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.resource.ViewIds
import com.bralera.yyn.network.model.FindData
import com.bralera.yyn.network.model.TopTab
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView
import com.bralera.yyn.utils.DisplayUtil

/**
 * description:    发现页Fragment
 */

class FindContentTextFragment : FindContentFragment() {

    companion object {

        /**
         * This is the only factory that stores the FindData; on fragments made by create the key
         * is absent, and a Bundle lookup of it returns null.
         */
        fun createWithData(data: FindData, tab: TopTab, index: Int): FindContentFragment {
            val args = Bundle()
            args.putParcelable("find_content_param_data", data)
            args.putParcelable("find_content_param_tab", tab)
            args.putInt("find_content_param_index", index)
            val fragment = FindContentTextFragment()
            fragment.arguments = args
            return fragment
        }

        fun create(tab: TopTab, index: Int): FindContentFragment {
            val args = Bundle()
            args.putParcelable("find_content_param_tab", tab)
            args.putInt("find_content_param_index", index)
            val fragment = FindContentTextFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Other modes add no header. view!! throws if this runs before the view exists or after it is
     * destroyed. The spacer height is 75 dp converted to pixels and truncated to a whole number.
     */
    override fun initHeader(mode: Int) {
        if (mode == 0) {
            val headerTestView = View(context)
            mHeaderView = headerTestView
            mHeaderView?.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dpToPixelsFloat(75f).toInt())
            view!!.findViewById<PullRefreshRecyclerView>(ViewIds.fragment_find_content_recycler_view).addHeaderView(mHeaderView)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
