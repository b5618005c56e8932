/*
 * Shows the travel store's group block. onBindViewHolder spans the full grid width, rebuilds one
 * inflated tab per group and picks the group flagged isSelected. selectTab then marks the matching
 * tab and has showGroup rebind the more link and the horizontal card list. The choice lives in
 * each group's isSelected flag, which a tab click rewrites, so the model rather than the view
 * remembers the chosen tab. A null or empty group list returns before any tab is drawn.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bindHor
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.MainTravelItemModel
import com.bralera.yyn.model.MainTravelResponse
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * The travel store's groups (type "group": special benefits, then recently new): one tab per group,
 * the selected group's cards below and its "more" link. The selection is kept in the groups.
 */
class MainTravelGroupDataProvider : ItemViewProvider<MainTravelItemModel>() {
    override fun getLayoutId(): Int {
        return R.layout.item_main_travel_group
    }

    override fun accept(t: MainTravelItemModel?, position: Int): Boolean {
        return t?.type == "group"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, data: MainTravelItemModel?, position: Int) {
        (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        val groups = data?.groupList ?: return
        if (groups.isEmpty()) return
        // The first flagged group wins. With none flagged, -1 becomes 0: flags [false, false,
        // true] give 2, and all false give 0.
        val selected = groups.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        val tabs = holder.getView<LinearLayout>(R.id.llTabs)
        // Without this, each rebind of a recycled holder would add another full row of tabs.
        tabs.removeAllViews()
        groups.forEachIndexed { index, group ->
            val tab = LayoutInflater.from(holder.context).inflate(R.layout.item_main_travel_group_tab, tabs, false) as TextView
            tab.text = group.title
            tab.setOnClickListener {
                // The flags are rewritten before the view, so a later bind of the same model
                // restores this tab.
                groups.forEachIndexed { i, g -> g.isSelected = i == index }
                selectTab(holder, tabs, groups, index)
            }
            tabs.addView(tab)
        }
        selectTab(holder, tabs, groups, selected)
    }

    private fun selectTab(holder: SimpleViewHolder, tabs: LinearLayout,
                          groups: List<MainTravelResponse.DataBean.GroupListBean>, selected: Int) {
        // Tabs were added in group order, so child i stands for groups[i].
        for (i in 0 until tabs.childCount) {
            tabs.getChildAt(i).isSelected = i == selected
        }
        // selected always lies in 0 until groups.size here, from either the bind or a tab's index.
        showGroup(holder, groups[selected])
    }

    private fun showGroup(holder: SimpleViewHolder, group: MainTravelResponse.DataBean.GroupListBean) {
        holder.getView<TextView>(R.id.tvMore).apply {
            text = group.more_title
            setOnClickListener { SchemeRouter.openUrl(holder.context, group.more_url) }
        }
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.bindHor(group.list ?: emptyList(), R.layout.item_main_travel_group_item) { item: MainTravelResponse.DataBean.GroupListBean.ListBean ->
            findViewById<AsyncImageView>(R.id.ivCover).setUrl(item.image)
            findViewById<TextView>(R.id.tvTitle).text = item.title
            // A card opens the url of its first inner entry. When the card has no entries, or that
            // url is null, it falls back to the group's more_url.
            setOnClickListener { SchemeRouter.openUrl(holder.context, item.list?.firstOrNull()?.url ?: group.more_url) }
        }
    }
}
