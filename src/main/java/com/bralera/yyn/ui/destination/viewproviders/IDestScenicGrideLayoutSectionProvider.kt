/*
 * Binds one scenic recommendation section in a fixed order: header title, optional subtitle,
 * "more" link and tab bar, then an inner RecyclerView whose layout is chosen by spanCount. The
 * items shown are the totalData entry at selectIndex. A tab change updates the tabs' selected
 * flags and selectIndex, then refills the same Items list the inner adapter was built on.
 * Subclasses supply item view providers through registerItemViewProvider, which runs on each bind
 * with a new SimpleAdapter. Decorations and the click listener are guarded so that rebinding a
 * recycled holder does not stack them.
 */
package com.bralera.yyn.ui.destination.viewproviders

import android.graphics.Color
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.listener.RecyclerItemClickListener
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.viewproviders.ISectionViewProvider
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.network.model.DestScenicDetailResponse
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.view.flexibledivider.ColumnDividerDecoration
import com.bralera.yyn.ui.view.flexibledivider.RowDividerDecoration
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import java.util.Properties

/**
 * destination scenic recommend section(these is same interface).
 */
abstract class IDestScenicGrideLayoutSectionProvider(
    private val spanCount: Int = 2,
    private val hiddenTabBar: Boolean? = false,
    private val hiddenSubTitle: Boolean? = false,
    private val showMore: Boolean = true,
    private val showHeader: Boolean = true
) : ISectionViewProvider<DestScenicDetailResponse.DataBean.DestScenicScetion>() {

    override fun onBindViewHolder(holder: SimpleViewHolder,
                                  entity: DestScenicDetailResponse.DataBean.DestScenicScetion, position: Int) {

        // When showHeader is false, takeIf yields null, so applyTitle receives no title text.
        applyTitle(holder, entity.title.takeIf { showHeader })
        if (hiddenSubTitle == true) {
            holder.getView<TextView>(R.id.multiviewtype_base_subtitle)?.gone()
        } else {
            applySubTitle(holder, entity.subTitle)
        }
        // When showMore is false, a null URL is passed, but the click handler still opens
        // entity.more_url.
        applyMoreTipsByUrl(holder, entity.more_url.takeIf { showMore }, entity.moreTips) {
            SchemeRouter.openUrl(holder.context, entity.more_url)
        }
        // top tab bars.
        if (hiddenTabBar == true) {
            holder.getView<HorizontalScrollView>(R.id.multiviewtype_base_tab_bar_hsv)?.visibility = View.GONE
        } else {
            applyTabBarLayout(holder, entity, position)
        }

        val recyclerView = holder.getView<RecyclerView>(R.id.multiviewtype_base_rv_list)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
        // A spanCount of -1 gives a vertical list with px_16 row gaps. A spanCount of 1 gives a
        // horizontal row with px_24 column gaps and a px_48 margin. Any other value, such as the
        // default 2, gives a grid with 24dp side padding and 12dp/24dp spacing.
        when (spanCount) {
            -1 -> {
                recyclerView.layoutManager = LinearLayoutManager(holder.context, RecyclerView.VERTICAL, false)
                // The same RecyclerView is reused across binds, so a decoration is added only when
                // none is present; otherwise the spacing would grow on every bind.
                if (recyclerView.itemDecorationCount == 0) {
                    val listItemDecoration = RowDividerDecoration.Builder(holder.context).apply {
                        color(Color.TRANSPARENT)
                        size(R.dimen.px_16)
                    }.build()
                    recyclerView.addItemDecoration(listItemDecoration)
                }
            }
            1 -> {
                recyclerView.layoutManager = LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL, false)
                if (recyclerView.itemDecorationCount == 0) {
                    val listItemDecoration = ColumnDividerDecoration.Builder(holder.context).apply {
                        color(Color.TRANSPARENT)
                        size(R.dimen.px_24)
                        margin(R.dimen.px_48)
                        showLastDivider()
                        hideLastDivider()
                    }.build()
                    recyclerView.addItemDecoration(listItemDecoration)
                }
            }
            else -> {
                recyclerView.layoutManager = GridLayoutManager(holder.context, spanCount)
                val padding = DisplayUtil.dpToPixels(holder.context, 24f)
                recyclerView.setPadding(
                    padding,
                    0,
                    padding,
                    0
                )
                // Same guard as the list branches; the padding above is reapplied on every bind,
                // but the decoration is added only once.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(
                        GridSpacingItemDecoration3(spanCount,
                            DisplayUtil.dpToPixels(holder.context, 12f),
                            DisplayUtil.dpToPixels(holder.context, 24f),
                            false
                        )
                    )
                }
            }
        }

        val list = Items()
        // The index is clamped into range. For example, with 3 entries a selectIndex of 5 reads
        // entry 2 and -1 reads entry 0. A null entry falls back to an empty list.
        val listData = if (ListUtils.size(entity.totalData) > 0) {
            entity.totalData?.get(entity.selectIndex.coerceIn(0, (entity.totalData?.size ?: 1) - 1)) ?: arrayListOf()
        } else {
            arrayListOf()
        }
        list.addAll(listData)

        // A fresh adapter is built on each bind, and the subclass registers its item providers
        // before it is attached.
        val subSimpleAdapter = SimpleAdapter(holder.context, list, recyclerView)
        registerItemViewProvider(subSimpleAdapter, this.spanCount)
        recyclerView.adapter = subSimpleAdapter
        // Skipped for a null section or one whose totalData holds exactly one entry. The
        // previously selected tab is unflagged, the tapped tab is flagged, and selectIndex moves
        // to the tapped index before the list is refilled.
        setOnTabBarRadioGroupCheckedChangeListener { index, scetion ->
            // set tab bar state and tab bar data.
            if (scetion != null && scetion.totalData?.size != 1) {
                list.clear()
                if (ListUtils.size(scetion.tabBars) > 0) {
                    scetion.tabBars?.forEachIndexed { tabBarIndex, tabBarEntity ->
                        if (scetion.selectIndex == tabBarIndex) {
                            tabBarEntity.selected = false
                        } else if (tabBarIndex == index) {
                            tabBarEntity.selected = true
                        }
                    }
                }
                scetion.selectIndex = index
                // Falls back to the first entry when the entry at the new index is null.
                val listData = scetion.totalData?.get(scetion.selectIndex) ?: scetion.totalData?.get(0)
                list.addAll(listData ?: arrayListOf())
                mSimpleAdapter?.notifyDataSetChanged()
            }
        }

        (recyclerView.getTag(R.id.multiviewtype_base_rv_list) as? RecyclerView.OnItemTouchListener)?.let {
            recyclerView.removeOnItemTouchListener(it)
        }
        val itemClickListener = object : RecyclerItemClickListener(recyclerView) {
            override fun onItemClick(vh: RecyclerView.ViewHolder, position: Int) {
                // The position is clamped to the list, so for example a position of 7 with 5 items
                // reads item 4.
                val item = list[position.coerceIn(0, list.size - 1)]
                (item as? ArticleEntityV3)?.run {
                    entity?.let {
                        val properties = Properties().apply {
                            setProperty("type", it.title)
                            // The section title is joined to the article title, for example "Food"
                            // and "Noodles" give "Food_Noodles".
                            setProperty("title", "${it.title}" + "_" + this@run.title)
                        }
                        AnalyticsManager.trackEvent("yyn_destination_content1_click", properties)
                    }
                }
            }

            override fun onItemLongClick(vh: RecyclerView.ViewHolder, position: Int) {

            }

        }
        recyclerView.addOnItemTouchListener(itemClickListener)
        recyclerView.setTag(R.id.multiviewtype_base_rv_list, itemClickListener)
    }

    companion object {}

    /**
     * register item view provider.
     */
    abstract fun registerItemViewProvider(subSimpleAdapter: SimpleAdapter, spanCount: Int)

}
