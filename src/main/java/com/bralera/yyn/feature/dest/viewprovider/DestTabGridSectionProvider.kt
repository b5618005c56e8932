/*
 * Shows a tabbed section whose inner RecyclerView lists the articles of the selected tab, laid out
 * as a vertical list, a horizontal row or a grid depending on spanCount. initData builds the inner
 * SimpleAdapter and keeps it in mSubSimpleAdapter, and from then on setData fills it from
 * getDataList for a given tab index. Tab changes arrive through the listener set in
 * onBindViewHolder. That listener moves the selection flags, calls the onTabChecked hook, records
 * selectIndex and reloads the list. Subclasses can override getDataList and onTabChecked to change
 * where data comes from and how a tab switch is handled.
 */
package com.bralera.yyn.feature.dest.viewprovider


import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.view.gone
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.feature.homedest.viewproviders.HomeItemSectionGridProvider
import com.bralera.yyn.model.TabBarEntity
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilderHost
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

/**
 * A spanCount of -1 gives a vertical list, 1 gives a horizontal row, and any other value gives a
 * grid with that many columns; the default is 3.
 */
abstract class DestTabGridSectionProvider @JvmOverloads constructor(spanCount: Int = 3) :
    HomeItemSectionGridProvider(spanCount) {

    /**
     * Inner adapter created in initData; it is null until then, and while it is null setData does
     * nothing.
     */
    var mSubSimpleAdapter: SimpleAdapter? = null

    override fun onBindViewHolder(holder: SimpleViewHolder, item: HomeFragmentItemModelV3, position: Int) {
        super.onBindViewHolder(holder, item, position)
        // The listener is set again on every bind, and it only acts when the entity has at least
        // one tab.
        setOnTabBarRadioGroupCheckedChangeListener { checkedIndex, _ ->
            if (mEntity != null && ListUtils.size(mEntity?.tabBars) >= 1) {

                // Clears the flag on the tab at the previous selectIndex and sets it on the newly
                // checked one; for example, selectIndex 0 and checkedIndex 2 leave tab 0 false and
                // tab 2 true, with the other tabs untouched.
                mEntity?.tabBars?.forEachIndexed { i, bean ->
                    if (mEntity?.selectIndex == i) {
                        bean.isSelected = false
                    } else if (i == checkedIndex) {
                        bean.isSelected = true
                    }
                }

                // Runs before selectIndex is updated, so an override can still read the previous
                // index from mEntity.
                onTabChecked(checkedIndex)
                mEntity?.selectIndex = checkedIndex
                setData(checkedIndex)
            }
        }
    }

    open fun onTabChecked(index: Int) {

    }

    override fun applyTabBarLayout(holder: SimpleViewHolder, tabBars: List<TabBarEntity>?, position: Int) {
        super.applyTabBarLayout(holder, tabBars, position)
        // a single tab needs no tab bar
        if (ListUtils.size(tabBars) < 2) {
            mTabBarWrapper?.gone()
        }
    }

    override fun initData(holder: SimpleViewHolder, item: HomeFragmentItemModelV3, recyclerView: RecyclerView) {
        val simpleAdapter = SimpleAdapter(holder.context, recyclerView)
        registerProvider(simpleAdapter, item)
        recyclerView.adapter = simpleAdapter
        mSubSimpleAdapter = simpleAdapter
        // With tabs, the first tab is checked instead of calling setData directly; without tabs,
        // the data for tab index 0 is loaded at once.
        if (ListUtils.size(mEntity?.tabBars) > 0) {
            checkTab(0)
        } else {
            setData(0)
        }
    }

    override fun initRecyclerView(recyclerView: RecyclerView, holder: SimpleViewHolder) {

        recyclerView.isNestedScrollingEnabled = false
        if (spanCount == -1) {
            recyclerView.layoutManager = LinearLayoutManager(holder.context, RecyclerView.VERTICAL, false)
            // The decoration is added only when none exists, so binding the same RecyclerView
            // again does not stack dividers.
            if (recyclerView.itemDecorationCount == 0) {
                val builder = DividerBuilders.ColorDividerBuilder(holder.context)
                builder.color(0)
                builder.sizeResId(R.dimen.px_16)
                builder.marginResId(R.dimen.px_44)
                builder.showFirstDivider()
                builder.showLastDivider()
                recyclerView.addItemDecoration(builder.build())
            }
        } else if (spanCount == 1) {
            recyclerView.layoutManager = LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL, false)
            if (recyclerView.itemDecorationCount == 0) {
                val builder = DividerBuilderHost.HorizontalDividerBuilder(holder.context)
                builder.color(0)
                builder.sizeResId(R.dimen.px_20)
                builder.marginResId(R.dimen.px_32)
                builder.showFirstDivider()
                builder.showLastDivider()
                recyclerView.addItemDecoration(builder.build())
            }
        } else {
            // In the grid case the list gets 24dp of horizontal padding on each side, and
            // GridSpacingItemDecoration3 is given 12dp and 24dp; like the dividers above, it is
            // added only once.
            recyclerView.layoutManager = GridLayoutManager(holder.context, spanCount)
            val padding = DisplayUtil.dpToPixels(holder.context, 24f)
            recyclerView.setPadding(padding, 0, padding, 0)
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(
                        GridSpacingItemDecoration3(
                                spanCount, DisplayUtil.dpToPixels(holder.context, 12f),
                                DisplayUtil.dpToPixels(holder.context, 24f), false))
            }
        }
    }

    open fun getDataList(tabPosition: Int = 0): MutableList<ArticleEntityV3> {
        var list: MutableList<ArticleEntityV3>? = null
        // Only a DestDetailSectionEntry carries per-tab data; its dataDest entry at tabPosition
        // supplies the list, which is copied into a mutable list.
        val scenicSection = (mEntity as? DestDetailSectionEntry)?.dataDest?.let { ListUtils.get(it, tabPosition) }
        if (scenicSection != null) {
            list = scenicSection.list?.toMutableList()
        }
        // A null anywhere along the way, including an entity of another type, yields a new empty
        // list, so callers never receive null.
        return list ?: ArrayList()
    }

    fun setData(tabPosition: Int = 0) {
        mSubSimpleAdapter?.let { adapter ->
            val items = Items()
            items.addAll(getDataList(tabPosition))
            adapter.setItems(items)
            // The whole list is replaced and redrawn on each tab change.
            adapter.notifyDataSetChanged()
        }
    }

    fun checkTab(index: Int) {
        // The check runs later on the UI thread through post; nothing happens if the radio group
        // is null or if index has no matching button.
        mTabBarRadioGroup?.post {
            mTabBarRadioButtons?.forEachIndexed { position, radioButton ->
                if (index == position && radioButton != null) {
                    radioButton.isChecked = true
                }
            }
        }
    }

}
