/*
 * Binds the "hot live" section of the live recommendation list as a three-column grid of
 * HotLiveItemViewProvider cells under a title and a "more" link that opens LiveHotActivity. The
 * shared section layout's subtitle and tab bar are hidden. The grid gets a new Items list and
 * SimpleAdapter on every bind. A tab-bar listener is also registered that can swap that list's
 * contents for another page of the listener entity's totalData.
 */
package com.bralera.yyn.ui.live.viewproviders

import android.widget.HorizontalScrollView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView


import app.common.view.gone
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.model.RecommendLiveList
import com.bralera.yyn.ui.LiveHotActivity
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

class LiveRecomHotSectionProvider : ILiveSectionProvider<RecommendLiveList.HotLive>() {
    override fun onBindViewHolder(
        holder: SimpleViewHolder,
        entity: RecommendLiveList.HotLive,
        position: Int
    ) {
        // The bound entity's text becomes the section title.
        applyTitle(holder, entity.text)

        holder.getView<TextView>(R.id.multiviewtype_base_subtitle)?.apply {
            this?.gone()
        }

        // The tap first logs the analytics event and then opens the full ranking screen using the
        // holder's context.
        applyMoreTips(holder, "查看完整榜单") {
            AnalyticsManager.trackEvent("yyn_live_home_hot_list")
            LiveHotActivity.startIntent(holder.context)
        }

        holder.getView<HorizontalScrollView>(R.id.multiviewtype_base_tab_bar_hsv).apply {

            this?.gone()
        }

        // The holder's view is reused across binds, so this block reconfigures it each time:
        // nested scrolling is off, with a 3-column grid and 16dp horizontal padding.
        val mRecyclerView = holder.getView<RecyclerView>(R.id.multiviewtype_base_rv_list).apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(holder.context, 3)

            val padding = DisplayUtil.dpToPixels(holder.context, 16f)
            setPadding(padding, 0, padding, 0)

            // RecyclerView keeps added decorations across rebinds, so without this guard each bind
            // would stack another spacing decoration. The 3 matches the grid's column count.
            if (itemDecorationCount == 0) {
                val dividerSize = DisplayUtil.dpToPixels(holder.context, 8f)
                val dividerBottomSize = DisplayUtil.dpToPixels(holder.context, 24f)
                addItemDecoration(
                    GridSpacingItemDecoration3(
                        3,
                        dividerSize,
                        dividerBottomSize,
                        false
                    )
                )
            }
        }

        val itemList = Items()
        // The list is copied only when ListUtils reports a non-empty list; otherwise the grid gets
        // an empty adapter.
        if (ListUtils.size(entity.list) > 0) {
            itemList.addAll(entity.list)
        }

        val simpleAdapter = SimpleAdapter(holder.context, itemList, mRecyclerView).apply {
            register(HotLiveItemViewProvider())
        }
        mRecyclerView.adapter = simpleAdapter
        // The entity inside this lambda is the listener's own parameter, not the bound HotLive.
        // The list it refills is the itemList captured above.
        setOnTabBarRadioGroupCheckedChangeListener { checkedId, entity ->
            entity?.run {
                // A single data page has nothing to switch between
                if (totalData?.size == 1) return@setOnTabBarRadioGroupCheckedChangeListener
                itemList.clear()

                if (ListUtils.size(tabBars) > 0) {
                    tabBars?.forEachIndexed { index, item ->
                        if (selectIndex == index) {
                            item.selected = false
                        } else if (index == checkedId) {
                            item.selected = true
                        }
                    }
                }
                selectIndex = checkedId
                // For example, checkedId 2 loads totalData[2]. If that entry is null, page 0 is
                // used instead, and if that is also null an empty list is used.
                itemList.addAll(totalData?.get(selectIndex) ?: totalData?.get(0) ?: arrayListOf())
                mSimpleAdapter?.notifyDataSetChanged()
            }
        }
    }
}
