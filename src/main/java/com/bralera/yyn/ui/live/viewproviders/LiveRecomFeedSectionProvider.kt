package com.bralera.yyn.ui.live.viewproviders

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import com.bralera.yyn.R
import com.bralera.yyn.network.model.RecommendLiveList
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

/**
 * A live group of the recommend tab: the group name, a tab bar of its scenic areas and the lives of
 * the selected one in two columns. onTabSelected is told true each time the user picks a tab.
 */
class LiveRecomFeedSectionProvider(private val onTabSelected: ((Boolean) -> Unit)? = null) :
    ILiveSectionProvider<RecommendLiveList.SchemeConfigFirst>() {

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: RecommendLiveList.SchemeConfigFirst, position: Int) {
        applyTitle(holder, entity.group_name)
        holder.getView<TextView>(R.id.multiviewtype_base_subtitle)?.gone()
        // The tabs and pages are built from live_list once; later binds keep the selected tab.
        if (entity.totalData.isNullOrEmpty()) {
            entity.convertScetion()
        }
        applyTabBarLayout(holder, entity, position)

        val recyclerView = holder.getView<RecyclerView>(R.id.multiviewtype_base_rv_list).apply {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(holder.context, 2)
            val padding = DisplayUtil.dpToPixels(holder.context, 16f)
            setPadding(padding, 0, padding, 0)
            // The holder's list is reused across binds, so the spacing is added only once.
            if (itemDecorationCount == 0) {
                addItemDecoration(GridSpacingItemDecoration3(2, DisplayUtil.dpToPixels(holder.context, 8f),
                    DisplayUtil.dpToPixels(holder.context, 16f), false))
            }
        }

        val itemList = Items()
        itemList.addAll(pageOf(entity))
        recyclerView.adapter = SimpleAdapter(holder.context, itemList, recyclerView).apply {
            register(LiveRecomFeedItemView(false))
        }
        setOnTabBarRadioGroupCheckedChangeListener { index, section ->
            section ?: return@setOnTabBarRadioGroupCheckedChangeListener
            section.tabBars?.forEachIndexed { tabIndex, tab -> tab.selected = tabIndex == index }
            section.selectIndex = index
            itemList.clear()
            itemList.addAll(pageOf(section))
            recyclerView.adapter?.notifyDataSetChanged()
            onTabSelected?.invoke(true)
        }
    }

    /** The lives of the selected tab; an index past the pages gives none. */
    private fun pageOf(entity: RecommendLiveList.SchemeConfigFirst): List<RecommendLiveList.HotLiveItemBean> =
        entity.totalData?.getOrNull(entity.selectIndex).orEmpty()
}
