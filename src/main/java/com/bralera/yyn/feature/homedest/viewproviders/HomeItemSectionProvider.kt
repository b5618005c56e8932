/*
 * Binds a home section that shows a header plus a horizontal card list, doing the work only when
 * the item is flagged for a forced refresh. The header comes from a BaseSectionEntry converted
 * from the item. That entry is kept in mEntity, where isFestival and the list's data both read it.
 * initTotal must therefore run before initData, and onBindViewHolder keeps that order. Subclasses
 * supply the card types by overriding registerProvider, which runs on each new adapter before it
 * is attached.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.BaseSectionEntry
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilderHost.HorizontalDividerBuilder
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

open class HomeItemSectionProvider : HomeSectionViewProvider<HomeFragmentItemModelV3>() {

    companion object {
        fun getModelClass(): Class<HomeFragmentItemModelV3> {
            return HomeFragmentItemModelV3::class.java
        }
    }

    /**
     * Set only by initTotal when conversion succeeds. If conversion returns null it keeps whatever
     * entry it held before.
     */
    var mEntity: BaseSectionEntry? = null

    override fun isFestival(): Boolean {
        return mEntity?.isFestival() ?: false
    }

    override fun convertSectionEntry(item: HomeFragmentItemModelV3): BaseSectionEntry? {
        return item.item?.let { BaseCardViewProvider.converSectionEntry(item, it) }
    }

    /**
     * Binding is one-shot per refresh flag: once the flag is cleared, later binds of the same item
     * return without touching the views.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder, item: HomeFragmentItemModelV3, position: Int) {
        //如果已经加载过这里不会在重新加载了
        if (item.isForceRefesh) {
            // Clearing the flag here is what stops the next bind from rebuilding the adapter.
            item.isForceRefesh = false
        } else {
            return
        }

        initTotal(holder, item, position)
        val recyclerView = holder.getView(R.id.multiviewtype_base_rv_list) as RecyclerView
        initRecyclerView(recyclerView, holder)
        initData(holder, item, recyclerView)
    }

    open fun initTotal(holder: SimpleViewHolder, item: HomeFragmentItemModelV3, position: Int) {
        val entity = convertSectionEntry(item)
        if (entity != null) {
            mEntity = entity
            applyTitle(holder, entity.title)
            applySubTitle(holder, entity.subTitle)
            applyMoreTipsByUrl(holder, entity.moreUrl, entity.moreTips) {
                SchemeRouter.openUrl(holder.context, entity.moreUrl)
            }
            applyTabBarLayout(holder, entity.tabBars, position)
        }
    }

    open fun initRecyclerView(recyclerView: RecyclerView, holder: SimpleViewHolder) {
        recyclerView.layoutManager = LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL, false)
        // The count check keeps repeated binds of the same RecyclerView from stacking a new
        // spacing decoration each time.
        if (recyclerView.getItemDecorationCount() == 0) {
            val builder = HorizontalDividerBuilder(holder.context)
            builder.color(Color.TRANSPARENT)
            builder.size(R.dimen.px_48)
            // The last item gets 24dp and every other item 12dp. For an adapter of 5 items,
            // position 4 gets 24dp and positions 0 to 3 get 12dp.
            builder.sizeProvider { position, parent -> (if (parent.adapter != null && position == parent.adapter!!.itemCount - 1) DisplayUtil.dpToPixelsFloat(24f) else DisplayUtil.dpToPixelsFloat(12f)).toInt() }
            builder.showLastDivider()
            builder.hideLastDivider()
            recyclerView.addItemDecoration(builder.build())
        }
    }

    open fun initData(holder: SimpleViewHolder, item: HomeFragmentItemModelV3, recyclerView: RecyclerView) {
        mEntity?.let {
            val items = Items()
            // A null data list becomes an empty one, so the adapter is still created and shows no
            // cards.
            items.addAll(it.getData()?: ArrayList<ArticleEntityV3>())
            val adapter = SimpleAdapter(holder.context, items, recyclerView)
            registerProvider(adapter, item)
            recyclerView.adapter = adapter
        }
    }

    /**
     * Hook with no default registrations. Any item type not registered here has no view provider
     * in the adapter.
     */
    open fun registerProvider(adapter: SimpleAdapter, item: HomeFragmentItemModelV3) {

    }

}
