/*
 * Binds the highlight-replay section as a horizontally scrolling row of ReplayItemViewProvider
 * cells under the entity's title and "more" text, whose tap opens LiveReplayListActivity. The
 * subtitle and tab bar of the shared section layout are hidden. A transparent divider decoration
 * with first and last dividers is added once per RecyclerView. ReplayDividerSize sets its width
 * per position. Each bind builds a new Items list and SimpleAdapter from entity.list.
 */
package com.bralera.yyn.ui.live.viewproviders

import android.content.Intent
import android.widget.HorizontalScrollView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView


import app.common.view.gone
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.model.RecommendLiveList
import com.bralera.yyn.ui.live.LiveReplayListActivity
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilderHost
import com.bralera.yyn.ui.view.flexibledivider.FlexibleDividerDecoration
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

class LiveRecomReplayProvider : ILiveSectionProvider<RecommendLiveList.HighlightReplay>() {

    override fun onBindViewHolder(
        holder: SimpleViewHolder,
        entity: RecommendLiveList.HighlightReplay,
        position: Int
    ) {
        applyTitle(holder, entity.title)

        holder.getView<TextView>(R.id.multiviewtype_base_subtitle)?.apply {
            this?.gone()
        }

        // The list screen is started before the analytics event is recorded.
        applyMoreTips(holder, entity.more_title) {
            holder.context.startActivity(Intent(holder.context, LiveReplayListActivity::class.java))
            AnalyticsManager.trackEvent("yyn_live_playback_more")
        }

        holder.getView<HorizontalScrollView>(R.id.multiviewtype_base_tab_bar_hsv).apply {
            this?.gone()
        }

        val mRecyclerView = holder.getView<RecyclerView>(R.id.multiviewtype_base_rv_list).apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(holder.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }

            // Decorations persist on a recycled RecyclerView, so the guard stops a second divider
            // decoration being added on rebind. Color 0 keeps the dividers transparent, so they
            // act only as spacing.
            if (itemDecorationCount == 0) {
                DividerBuilderHost.HorizontalDividerBuilder(holder.context)
                    .color(0)
                    .size(R.dimen.px_32)
                    .sizeProvider(ReplayDividerSize)
                    .showLastDivider()
                    .showFirstDivider()
                    .build()
                    .also { addItemDecoration(it) }
            }
        }

        val itemList = Items()
        // The list is copied only when ListUtils reports it non-empty, so an empty or missing list
        // gives an empty row.
        if (ListUtils.size(entity.list) > 0) {
            itemList.addAll(entity.list)
        }

        val simpleAdapter = SimpleAdapter(holder.context, itemList, mRecyclerView).apply {
            register(ReplayItemViewProvider(true))
        }
        mRecyclerView.adapter = simpleAdapter
    }

    // The divider after the last item is wider than the ones between items
    object ReplayDividerSize : FlexibleDividerDecoration.DividerSizeProvider {
        /**
         * Assuming the decoration passes item positions here: with 5 items, position 4 gets 16dp
         * and positions 0 to 3 get 8dp. A null adapter always gives 8dp. The float pixel value is
         * truncated by toInt.
         */
        override fun dividerSize(position: Int, parent: RecyclerView): Int {
            val adapter = parent.adapter
            return if (adapter != null && position == adapter.itemCount - 1) {
                DisplayUtil.dpToPixelsFloat(16f).toInt()
            } else {
                DisplayUtil.dpToPixelsFloat(8f).toInt()
            }
        }
    }
}
