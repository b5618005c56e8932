/*
 * Shows the destination's local guide as a horizontal card list inside a home-feed item. A bind
 * does work only when the item's isForceRefesh flag is set. Then initTotal stores the converted
 * DestDetailSectionEntry in mEntity, the RecyclerView gets its layout and spacing, and initData
 * fills a new SimpleAdapter from that stored entry. Card clicks send an analytics event with the
 * guide title and the card label.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.feature.homedest.viewproviders.BaseCardViewProvider
import com.bralera.yyn.feature.homedest.viewproviders.HomeItemSectionProvider
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.ui.view.flexibledivider.FlexibleDividerDecoration
import com.bralera.yyn.ui.view.flexibledivider.HorizontalDivider
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import java.util.Properties

class DestLocalGuideProvider : HomeItemSectionProvider() {
    /**
     * Reads mEntity rather than item, so initTotal must run first; a missing entry or null
     * dataDest leaves the adapter empty.
     */
    override fun initData(holder: SimpleViewHolder, item: HomeFragmentItemModelV3, recyclerView: RecyclerView) {
        (holder.getView(R.id.multiviewtype_base_title) as TextView?)?.gone()
        recyclerView.run {
            val items = Items()
            (mEntity as? DestDetailSectionEntry)?.dataDest?.let {
                items.addAll(it)
            }

            val adapter = SimpleAdapter(holder.context, items, this)
            registerProvider(adapter, item)
            setAdapter(adapter)
            isNestedScrollingEnabled = false
        }
    }

    /**
     * A null item gives false, because the safe call compares null with the string.
     */
    override fun accept(t: HomeFragmentItemModelV3?, position: Int): Boolean {
        return t?.type == "dest_local_guide"
    }

    override fun initTotal(holder: SimpleViewHolder, item: HomeFragmentItemModelV3, position: Int) {
        // A null conversion keeps the previous mEntity instead of clearing it.
        convertSectionEntry(item)?.let {
            mEntity = it
        }
    }

    override fun registerProvider(adapter: SimpleAdapter, item: HomeFragmentItemModelV3) {
        adapter.register(DestLocalGuideCardViewProvider { label ->
            val properties = Properties()
            // A missing city, guide or title, and a null label, are sent as empty strings.
            properties["type"] = item.destCity?.localGuide?.title ?: ""
            properties["title"] = label ?: ""
            AnalyticsManager.trackEvent("destination_content1_click", properties)
        })
    }

    /**
     * Null when the item has no destCity or no localGuide.
     */
    override fun convertSectionEntry(item: HomeFragmentItemModelV3): DestDetailSectionEntry? = item.destCity?.localGuide?.let {
        BaseCardViewProvider.convertSectionEntry(item, it, false)
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, item: HomeFragmentItemModelV3, position: Int) {
        // Clearing the flag first means later binds of the same item skip the rebuild until the
        // flag is set again.
        if (item.isForceRefesh) {
            item.isForceRefesh = false
            initTotal(holder, item, position)
            val recyclerView = holder.getView(R.id.rv_list) as RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL, false)
            // This guard stops rebinds from stacking another divider onto the same RecyclerView.
            if (recyclerView.itemDecorationCount == 0) {
                val horizontalDividerItemDecoration = HorizontalDivider.Builder(holder.context)
                        .color(0)
                        .marginResId(R.dimen.px_32)
                        .sizeProvider(FlexibleDividerDecoration.DividerSizeProvider { position, parent ->
                            val adapter = parent.adapter
                            // The position equal to itemCount - 1 gets 16dp and every other
                            // position gets 9dp; with three cards, positions 0 and 1 get 9dp and
                            // position 2 gets 16dp.
                            if (adapter != null && position == adapter.itemCount - 1) {
                                DisplayUtil.dpToPixelsFloat(16f).toInt()
                            } else {
                                DisplayUtil.dpToPixelsFloat(9f).toInt()
                            }
                        })
                        .showLastDivider()
                        .showFirstDivider()
                        .build()
                recyclerView.addItemDecoration(horizontalDividerItemDecoration)
            }
            initData(holder, item, recyclerView)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dest_single_rv_layout
    }
}
