/*
 * Binds a nearby section: a title, an optional "more" link and a two-column grid of child cards
 * inside a nested RecyclerView. Subclasses choose how the inner items are drawn by implementing
 * registerProvider. On each bind this class calls it with a new SimpleAdapter that holds the
 * section's list, with the RecyclerView passed as the adapter's third argument.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.DestNearbyList
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

abstract class DestNearbyProvider : ItemViewProvider<DestNearbyList>() {

    override fun getLayoutId(): Int {
        return R.layout.dest_nearby_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: DestNearbyList, position: Int) {

        holder.rootView.run {

            //标题
            findViewById<TextView>(ViewIds.dest_nearby_title).text = entity.title

            // 更多
            if ((entity.more_title?.isNotEmpty() == true)
                && (entity.more_url?.isNotEmpty() == true)
            ) {
                // This branch runs only when both more_title and more_url are non-null and
                // non-empty; if either is missing or "", the link is GONE.
                findViewById<TextView>(ViewIds.dest_nearby_more).text = entity.more_title
                findViewById<TextView>(ViewIds.dest_nearby_more).setOnClickListener {
                    SchemeRouter.openUrl(holder.context, entity.more_url)
                }
                findViewById<TextView>(ViewIds.dest_nearby_more).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(ViewIds.dest_nearby_more).visibility = View.GONE
            }

            //recyclerView
            findViewById<RecyclerView>(ViewIds.dest_nearby_rv).run {
                //禁止嵌套滑动
                isNestedScrollingEnabled = false
                // The 16dp side padding is applied on every bind.
                setPadding(
                    DensityUtil.dp(16),
                    0,
                    DensityUtil.dp(16),
                    0
                )
                // A new two-span GridLayoutManager replaces the previous one on each bind.
                layoutManager = GridLayoutManager(holder.context, 2)
                // Without this check every rebind would add another spacing decoration, and the
                // gaps would grow each time.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        GridSpacingItemDecoration3(
                            2,
                            DensityUtil.dp(9),
                            DensityUtil.dp(20),
                            false
                        )
                    )
                }
                // The adapter is built with a copy of entity.list already in Items before
                // registerProvider runs, so subclasses only register providers.
                registerProvider(SimpleAdapter(holder.context, Items().apply {
                    addAll(entity.list)
                }, this))
            }

        }

    }

    /**
     * 注册item
     */
    abstract fun registerProvider(adapter: SimpleAdapter)


}
