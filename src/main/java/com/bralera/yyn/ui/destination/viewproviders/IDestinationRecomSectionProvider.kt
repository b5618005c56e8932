/*
 * Base for recommendation section rows: binding shows the section title only when it is not blank,
 * hides the subtitle, "more" and tab-bar views, and fills a nested RecyclerView with the section's
 * articles. spanCount chooses the layout: -1 gives a vertical list, 1 a horizontal list, and any
 * other value a grid with that many columns. A new child SimpleAdapter is built on every bind, and
 * subclasses supply its item providers through registerItemViewProvider. A tab-change listener
 * swaps the shown articles for the group chosen from totalData.
 */
package com.bralera.yyn.ui.destination.viewproviders

import android.graphics.Color
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.viewproviders.ISectionViewProvider
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.network.model.DestinationRecommendResponse
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilderHost
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils

/**
 * Defaults to a two-column grid; -1 and 1 are the only values that select list layouts.
 */
abstract class IDestinationRecomSectionProvider(val spanCount: Int = 2) : ISectionViewProvider<DestinationRecommendResponse.DataBean.SectionBean>() {

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: DestinationRecommendResponse.DataBean.SectionBean, position: Int) {

        holder.apply {

            val titleTv = holder.getView<TextView>(R.id.multiviewtype_base_title)
            titleTv.visible(!FormatUtils.isBlank(entity.title), {
                titleTv.text = entity.title
            })

            holder.getView<TextView>(R.id.multiviewtype_base_subtitle)?.apply { visibility = View.GONE }
            holder.getView<TextView>(R.id.multiviewtype_base_more)?.apply { visibility = View.GONE }
            holder.getView<HorizontalScrollView>(R.id.multiviewtype_base_tab_bar_hsv)?.apply { visibility = View.GONE }

            val recyclerView = holder.getView<RecyclerView>(R.id.multiviewtype_base_rv_list)
            // Nested scrolling is turned off so the outer list scrolls this inner list as part of
            // its own content.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.setHasFixedSize(true)
            if (spanCount == -1) {


                val layoutManager = LinearLayoutManager(holder.context, LinearLayoutManager.VERTICAL, false)
                recyclerView.layoutManager = layoutManager

                // Decorations are added only when none exist, so rebinding a recycled holder does
                // not stack another divider on each bind.
                if (recyclerView.itemDecorationCount == 0) {
                    val builderColor = DividerBuilders.ColorDividerBuilder(holder.context)
                    builderColor.color(Color.TRANSPARENT)
                            .leftMargin(R.dimen.px_16)
                            .rightMargin(R.dimen.px_44)
                            .showLastDivider()
                            .showFirstDivider()
                    val divider = builderColor.build()
                    recyclerView.addItemDecoration(divider)
                }

            } else if (spanCount == 1) {

                val layoutManager = LinearLayoutManager(holder.context, LinearLayoutManager.HORIZONTAL, false).apply {
                    // Prefetches three items ahead while scrolling horizontally.
                    this.initialPrefetchItemCount = 3
                }
                recyclerView.layoutManager = layoutManager

                if (recyclerView.itemDecorationCount == 0) {
                    val builderColor = DividerBuilderHost.HorizontalDividerBuilder(holder.context)
                    builderColor.color(Color.TRANSPARENT)
                            .leftMargin(R.dimen.px_24)
                            .rightMargin(R.dimen.px_48)
                            .showLastDivider()
                            .showFirstDivider()
                    val divider = builderColor.build()
                    recyclerView.addItemDecoration(divider)
                }

            } else {

                val layoutManager = GridLayoutManager(holder.context, spanCount)
                recyclerView.layoutManager = layoutManager

                // The 24 dp side padding is set again on every bind; it is applied only in the
                // grid case.
                val horizontal = DisplayUtil.dpToPixels(holder.context, 24f)
                recyclerView.setPadding(horizontal, 0, horizontal, 0)

                // Grid items get 12 dp horizontal and 24 dp vertical spacing, added once per
                // RecyclerView for the same reason as the list dividers.
                if (recyclerView.itemDecorationCount == 0) {
                    val horizontalSpacing = DisplayUtil.dpToPixels(holder.context, 12f)
                    val verticalSpacing = DisplayUtil.dpToPixels(holder.context, 24f)
                    recyclerView.addItemDecoration(GridSpacingItemDecoration3(spanCount, horizontalSpacing, verticalSpacing, false))
                }

            }

            // A fresh list is built on every bind; a null or empty section list leaves the child
            // adapter empty.
            val listItems = Items()
            entity.apply {
                if (ListUtils.size(list) > 0) {
                    list?.run {
                        listItems.addAll(this)
                    }
                }
            }
            // The child adapter is replaced on every bind, after subclasses have registered their
            // item providers on it.
            val subSimpleAdapter = SimpleAdapter(holder.context, listItems, recyclerView)
            registerItemViewProvider(subSimpleAdapter, spanCount)
            recyclerView.adapter = subSimpleAdapter

            // Switch the shown articles to the data of the newly selected tab
            setOnTabBarRadioGroupCheckedChangeListener { index, scetion ->
                scetion?.run {

                    // A section with exactly one data group ignores tab changes; when totalData is
                    // null the size check still passes, and the list ends up cleared and empty.
                    if (totalData?.size != 1) {
                        listItems.clear()

                        if (ListUtils.size(this.tabBars) > 0) {
                            // Clears the selected flag on the previously selected tab and sets it
                            // on the newly chosen one, using selectIndex before it is updated
                            // below.
                            this.tabBars?.forEachIndexed { subIndex, tabBarEntity ->
                                if (selectIndex == subIndex) {
                                    tabBarEntity.selected = false
                                } else if (subIndex == index) {
                                    tabBarEntity.selected = true
                                }
                            }
                        }

                        this.selectIndex = index

                        // Shows the group at the new index, e.g. index 2 of three groups shows the
                        // third; it falls back to the first group when that entry is null, and to
                        // an empty list when totalData is null.
                        listItems.addAll((this.totalData?.get(this.selectIndex) ?: this.totalData?.get(0)) ?: ArrayList<ArticleEntityV3>())
                        mSimpleAdapter?.notifyDataSetChanged()
                    }

                }
            }
        }
    }

    /**
     * Called once per bind, before the adapter is attached, with this provider's spanCount so a
     * subclass can pick item layouts that match the list or grid shape.
     */
    abstract fun registerItemViewProvider(subSimpleAdapter: SimpleAdapter, spanCount: Int)

}
