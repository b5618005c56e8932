/*
 * Fragment that puts a video header and a tag list header above the content recycler list. The
 * factory methods pack the data, tab and index into the arguments; the tab-only factory leaves the
 * data out. initHeader builds the header only for mode 0. It feeds the banner fields and first
 * banner article to FindVideoHeader, and gives FindContentListHeader tags whose clicks reload the
 * list. The stored mHeaderView is later reused to sync the tag position, block back presses in
 * full screen, forward visibility changes and destroy the video header.
 */
package com.bralera.yyn.fragment

import android.os.Bundle
import android.view.LayoutInflater
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.model.FindData
import com.bralera.yyn.model.Tag
import com.bralera.yyn.network.model.TopTab
import com.bralera.yyn.ui.view.find.FindContentListHeader
import com.bralera.yyn.ui.view.find.FindVideoHeader
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView
import com.bralera.yyn.utils.ListUtils
import java.util.Properties

class FindContentVideoFragment : FindContentFragment() {

    companion object {

        fun newInstance(data: FindData, tab: TopTab, index: Int): FindContentFragment {
            val bundle = Bundle()
            bundle.putParcelable("find_content_param_data", data)
            bundle.putParcelable("find_content_param_tab", tab)
            bundle.putInt("find_content_param_index", index)
            val fragment = FindContentVideoFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Same bundle as newInstance, minus the find_content_param_data entry.
         */
        fun newInstanceForTab(tab: TopTab, index: Int): FindContentFragment {
            val bundle = Bundle()
            bundle.putParcelable("find_content_param_tab", tab)
            bundle.putInt("find_content_param_index", index)
            val fragment = FindContentVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initHeader(mode: Int) {
        val activity = activity
        if (activity != null) {
            // The header is created only for mode 0; other modes just refresh the tag position on
            // a header built earlier, and do nothing if none exists.
            if (mode == 0) {
                //创建headerView
                val inflater = LayoutInflater.from(activity)
                // Inflating against the recycler view gives the header suitable layout params;
                // attachToRoot is false because addHeaderView attaches it next.
                val headerView = inflater.inflate(R.layout.layout_find_video_header, view?.findViewById<PullRefreshRecyclerView>(ViewIds.fragment_find_content_recycler_view), false)
                val fvh = headerView.findViewById<FindVideoHeader>(ViewIds.layout_find_video_header_fvh)
                val flh = headerView.findViewById<FindContentListHeader>(ViewIds.layout_find_video_header_flh)

                mHeaderView = headerView
                requireView().findViewById<PullRefreshRecyclerView>(ViewIds.fragment_find_content_recycler_view).addHeaderView(mHeaderView)
                val firstBanner = ListUtils.get(mData?.banner_articles, 0)
                fvh?.data(mData?.banner_title, mData?.banner_description, firstBanner, this)
                // Tags are shown only when the list has at least one entry.
                flh?.mShowTags = ListUtils.size(mData?.tags) > 0
                flh?.setData(mData?.recommend_title, mData?.tags)
                // A tag click switches the filter: it stores the tag id, clears mPageContext,
                // calls requestData(1), then logs the tag name and position.
                flh?.setTagOnClick { tag: Tag, position: Int ->
                    mTagId = tag.id
                    mPageContext = null
                    requestData(1)
                    val properties = Properties()
                    properties["title"] = tag.name
                    properties["index"] = position
                    AnalyticsManager.trackEvent("yyn_discover_tag_click", properties)
                }
            }
            //更新标签数据
                mHeaderView?.findViewById<FindContentListHeader>(ViewIds.layout_find_video_header_flh)?.setTagPosition(getTagPostion())
        }
    }

    override fun onBackPressed(): Boolean {
        // While the video is full screen, returning true consumes the back press rather than
        // passing it to the base class.
        if (mHeaderView?.findViewById<FindVideoHeader>(ViewIds.layout_find_video_header_fvh)?.isFullScreen == true) {
            return true
        }
        return super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        mHeaderView?.findViewById<FindVideoHeader>(ViewIds.layout_find_video_header_fvh)?.destroyHeader()
    }

    /**
     * 配合ViewPager切换使用,当Fragment显示和隐藏的时候用于暂停轮播和视频播放
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The lifecycle methods are called directly, so they run on every hint change as well as
        // on the normal lifecycle.
        if (isVisibleToUser) {
            onResume()
            mHeaderView?.findViewById<FindVideoHeader>(ViewIds.layout_find_video_header_fvh)?.onResume()
        } else {
            onPause()
            mHeaderView?.findViewById<FindVideoHeader>(ViewIds.layout_find_video_header_fvh)?.onPause()
        }
    }

}
