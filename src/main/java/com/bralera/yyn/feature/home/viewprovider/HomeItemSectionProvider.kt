/*
 * Binds a home-page section cell that shows a title, a "more" link and a horizontal list of
 * entries. Each bind makes the cell span the full width of a staggered grid, but it rebuilds only
 * when the item's isForceRefesh flag is set. The rebuild runs initTotal, which converts the item
 * and stores the result in mEntity, then initRecyclerView, then initData, which builds the inner
 * adapter from mEntity. initData depends on initTotal having run first. Subclasses add inner row
 * types by overriding registerProvider, which does nothing here.
 */
package com.bralera.yyn.feature.home.viewprovider

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.HomeItemV4
import com.bralera.yyn.feature.home.model.converSectionEntry
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.BaseSectionEntry
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilderHost.HorizontalDividerBuilder
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * @Description: Home页 itemV4的封装 需要显示项目 可继承并重写registerProvider
 */

open class HomeItemSectionProvider : HomeSectionProvider<HomeItemV4>() {
    companion object {
        fun getModelClass(): Class<HomeItemV4> = HomeItemV4::class.java
    }

    /**
     * Set by initTotal and read by initData and isFestival; if a conversion returns null, the
     * value from an earlier bind is kept.
     */
    var mEntity: BaseSectionEntry? = null

    override fun onBindViewHolder(holder: SimpleViewHolder, item: HomeItemV4, position: Int) {
        val view = holder.convertView
        val lp = view?.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
        // The flag is cleared before rebuilding, so later binds of the same item skip all work and
        // keep the inner adapter already attached.
        if (item.isForceRefesh) {
            item.isForceRefesh = false
            initTotal(holder, item, position)

            val recyclerView = holder.getView<RecyclerView>(R.id.rvContent)
            initRecyclerView(recyclerView, holder)
            initData(holder, item, recyclerView)

        }
    }

    /**
     * Nothing is attached when mEntity is null; null entry data gives an empty adapter.
     */
    open fun initData(holder: SimpleViewHolder, item: HomeItemV4, recyclerView: RecyclerView) {
        val adapterEntity = mEntity
        if (adapterEntity != null) {
            val items = Items()
            items.addAll(adapterEntity.data ?: ArrayList())

            val adapter = SimpleAdapter(holder.context, items, recyclerView)
            // Providers are registered before the adapter is attached to the list.
            registerProvider(adapter, item)
            recyclerView.adapter = adapter
        }
    }

    open fun initRecyclerView(recyclerView: RecyclerView, holder: SimpleViewHolder) {
        recyclerView.layoutManager = LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL, false)
        //如果设置过，则直接不设置分割线
        if (recyclerView.itemDecorationCount != 0) {
            return
        }
        val decoration = HorizontalDividerBuilder(holder.context)
                .color(Color.TRANSPARENT)
                .size(R.dimen.px_32)
                .sizeProvider { position, parent ->
                    val adapter = parent.adapter
                    // Example: with 5 entries, position 4 gets 16dp and positions 0 to 3 get 8dp.
                    if (adapter != null && position == adapter.itemCount - 1) {
                        DensityUtil.dp2px(16)
                    } else {
                        DensityUtil.dp2px(8)
                    }
                }
                .showLastDivider()
                .showFirstDivider()
                .build()
        recyclerView.addItemDecoration(decoration)

    }

    open fun initTotal(holder: SimpleViewHolder, item: HomeItemV4, position: Int) {
        // When conversion yields null, the title and "more" link are left unchanged.
        val entity = convertSectionEntry(item)
        if (entity != null) {
            mEntity = entity
            applyTitle(holder, entity.title)
            applyMoreTipsByUrl(holder, entity.moreUrl, entity.moreTips) {
                SchemeRouter.openUrl(holder.context, entity.moreUrl)
            }
        }
    }

    /**
     * Returns null when the item has no nested item.
     */
    override fun convertSectionEntry(item: HomeItemV4): BaseSectionEntry? {
        val items = item.item
        if (items != null) {
            return converSectionEntry(item, items)
        }
        return null
    }

    open fun registerProvider(adapter: SimpleAdapter, item: HomeItemV4) {
    }

    /**
     * Returns false until initTotal has stored an entry.
     */
    override fun isFestival(): Boolean {
        if (mEntity != null) {
            return mEntity!!.isFestival()
        }
        return false
    }
}
