/*
 * Binds a city map floor of the destination list: a title, a tips line, a cover that opens the
 * floor's moreUrl, and a three-column grid of articles that each open their own url. Every click
 * sends a destination_content1_click event before routing.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.resource.ViewIds

import com.bralera.yyn.R
import com.bralera.yyn.adapter.bindGrid
import com.bralera.yyn.feature.dest.model.DestListItem
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

import java.util.Properties

/**
 * Explanation:目的地 某城市 城市地图
 */
class DestCityCityMapViewProvider : ItemViewProvider<DestListItem>() {
  override fun getLayoutId(): Int {
    return R.layout.list_item_dest_city_city_map_floor_layout

  }

  override fun onBindViewHolder(holder: SimpleViewHolder, entity: DestListItem, position: Int) {
    (holder.getView(R.id.tv_title) as TextView?)?.apply {
      text = entity.title

    }
    (holder.getView(R.id.iv_cover) as AsyncImageView?)?.apply {
      setUrl(entity.image)
      setOnClickListener {
        val properties = Properties()
        // The cover click reports the floor title as both type and title.
        properties["type"] = entity.title ?: ""
        properties["title"] = entity.title ?: ""
        AnalyticsManager.trackEvent("destination_content1_click", properties)
        SchemeRouter.openUrl(holder.getContext(), entity.moreUrl)
      }
    }
    (holder.getView(R.id.tv_tips) as TextView?)?.apply {
      text = entity.tips

    }

    // A null list is bound as an empty list rather than skipped.
    val list = entity.list ?: mutableListOf<ArticleEntityV3?>()
    val rvList = holder.getView(R.id.rv_list) as RecyclerView?
    val space = DisplayUtil.dpToPixels(holder.getContext(), 8f)
    val itemDecoration = GridSpacingItemDecoration3(3, space, 0, false)
    // The 8dp spacing decoration is added only when the recycler has none, because the same view
    // is bound again and each add would stack another spacing. The decoration object is still
    // created on every bind.
    if (rvList != null && rvList.itemDecorationCount == 0) {

      rvList.addItemDecoration(itemDecoration)
    }
    rvList?.bindGrid(3, list, layoutId = R.layout.list_item_dest_city_city_map_cell_layout) { item ->
      findViewById<AsyncImageView>(ViewIds.iv_cover).setUrl(item?.image)
      findViewById<TextView>(ViewIds.tv_title).apply {
        text = item?.title
      }
      // Each cell's click takes its url and title from its own item and its type from the
      // enclosing floor entity.
      setOnClickListener {
        val properties = Properties()
        properties["type"] = entity.title ?: ""
        properties["title"] = item?.title ?: ""
        AnalyticsManager.trackEvent("destination_content1_click", properties)
        SchemeRouter.openUrl(holder.getContext(), item?.url)
      }
    }
  }
}
