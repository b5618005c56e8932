/*
 * Binds the home-feed section whose entity type is "glamour_city". accept selects this provider,
 * and getLayoutId supplies the layout that onBindViewHolder fills. Binding sets the header text
 * and an optional "more" button that opens moreUrl through SchemeRouter. It then fills a
 * horizontal RecyclerView with the glamourCity list entries. The item provider calls back with the
 * clicked item's title, which is sent as an analytics event.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.visible
import app.common.view.visibleIfGoneElse
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.model.DestListItem
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.feature.homedest.viewproviders.ISectionViewProvider
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilderHost.HorizontalDividerBuilder
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.ListUtils
import java.util.Properties

class DestImpressionSectionProvider : ISectionViewProvider<HomeFragmentItemModelV3>() {

    override fun accept(entity: HomeFragmentItemModelV3?, position: Int): Boolean {
        return entity?.type == "glamour_city"
    }

    override fun getLayoutId(): Int {
        return R.layout.dest_city_glory_city_floor_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: HomeFragmentItemModelV3?, position: Int) {
        // The whole item's visibility depends on whether glamourCity is present, so a missing
        // section does not leave an empty header.
        holder.itemView?.visibleIfGoneElse(entity?.destCity?.glamourCity != null)
        holder.getView<TextView>(R.id.multiviewtype_base_title)?.text = entity?.destCity?.glamourCity?.title
        holder.getView<TextView>(R.id.multiviewtype_base_subtitle)?.text = entity?.destCity?.glamourCity?.brief

        // Visibility depends on moreUrl being non-null and non-empty; the block sets the label and
        // a click that opens that URL.
        holder.getView<TextView>(R.id.multiviewtype_base_mote_btn)?.visible(!entity?.destCity?.glamourCity?.moreUrl.isNullOrEmpty()) { tV ->
            tV.text = entity?.destCity?.glamourCity?.moreTitle
            tV.setOnClickListener {
                SchemeRouter.openUrl(holder.context, entity?.destCity?.glamourCity?.moreUrl)
            }
        }


        // If the layout has no list view, binding ends after the header.
        val recyclerview = holder.getView<RecyclerView>(R.id.multiviewtype_base_rv_list) ?: return
        recyclerview.setHasFixedSize(true)
        recyclerview.layoutManager = LinearLayoutManager(holder.context, LinearLayoutManager.HORIZONTAL, false)
        // Holders are rebound, so the divider is added only once; adding it on every bind would
        // stack spacing.
        if (recyclerview.itemDecorationCount == 0) {
            recyclerview.addItemDecoration(HorizontalDividerBuilder(holder.context)
                    .color(Color.TRANSPARENT)
                    .size(R.dimen.px_20)
                    .margin(R.dimen.px_32)
                    .hideLastDivider()
                    .showFirstDivider()
                    .build())
        }
        val items = Items()
        val list: List<DestListItem>? = entity?.destCity?.glamourCity?.list
        // The entries are added only when the list has at least one element; otherwise the adapter
        // receives an empty Items.
        if (ListUtils.size(list) > 0) {
            val destListItems = entity?.destCity?.glamourCity?.list
            items.addAll(destListItems ?: arrayListOf())
        }

        // A new adapter is built and registered on each bind, replacing the previous one.
        val adapter = SimpleAdapter(holder.context, items, recyclerview)
        adapter.register(DestCityGlamourCityItemViewProvider { title ->
            val properties = Properties()
            // The section title becomes "type" and the clicked item's title becomes "title", each
            // falling back to "" when null.
            properties["type"] = entity?.destCity?.glamourCity?.title ?: ""
            properties["title"] = title ?: ""
            AnalyticsManager.track("destination_content1_click", properties)
        })
        recyclerview.adapter = adapter

    }
}
