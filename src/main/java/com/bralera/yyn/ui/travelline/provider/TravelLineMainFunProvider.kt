/*
 * Binds the "fun"-typed travel-line row as a full-width section with a title, a subtitle and a
 * three-column grid of up to three cards, each showing a cover image, title and brief and opening
 * its URL through SchemeRouter on click. As with the other providers, work happens only while
 * isForceRefesh is true and the flag is cleared at once. A spacing decoration is added to the grid
 * on the first bind only.
 */
package com.bralera.yyn.ui.travelline.provider

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.utils.DensityUtil
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bindGrid
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.TravelLineItemModel
import com.bralera.yyn.ui.decoration.GridEdgeItemDecoration
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class TravelLineMainFunProvider : ItemViewProvider<TravelLineItemModel>() {

    override fun accept(t: TravelLineItemModel?, position: Int): Boolean {
        // Only the exact type "fun" is accepted; a null model never matches.
        return t?.type == "fun"
    }

    override fun getLayoutId(): Int = R.layout.item_travel_line_main_fun

    override fun onBindViewHolder(holder: SimpleViewHolder, data: TravelLineItemModel?, position: Int) {
        // Casting assumes a staggered-grid host; full span stretches the section across all
        // columns.
        val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        layoutParams.isFullSpan = true

        if (data?.isForceRefesh == true) {
            // Inside this branch data is known non-null, so its fields are read without safe
            // calls.
            data.isForceRefesh = false

            holder.getView<TextView>(R.id.tvTitle).text = data.title
            holder.getView<TextView>(R.id.tvSubTitle).text = data.subTitle

            val rv = holder.getView<RecyclerView>(R.id.recyclerView)
            // Only the first three entries are shown: a list of 5 shows items 0–2, a null list
            // shows none.
            rv.bindGrid(
                3,
                data.list?.take(3) ?: mutableListOf(),
                R.layout.item_travel_line_fun_cell
            ) { bean ->
                val ivCover = findViewById<AsyncImageView>(ViewIds.ivCover)
                // The rounded translucent drawable fills the cover until the image URL loads.
                ivCover.loadImageWithPlaceholder(
                    bean.image,
                    ContextCompat.getDrawable(
                        holder.context,
                        R.drawable.bg_4d000000_radius_4
                    )
                )

                findViewById<TextView>(ViewIds.tvTitle).text = bean.title
                findViewById<TextView>(ViewIds.tvSubTitle).text = bean.brief
                setOnClickListener {
                    SchemeRouter.openUrl(holder.context, bean.url)
                }
            }

            // Holders are recycled and each addItemDecoration call stacks another decoration, so
            // any existing decoration skips this step.
            if(rv.itemDecorationCount == 0) {
                rv.addItemDecoration(
                    GridEdgeItemDecoration(
                        DensityUtil.dpToPx(8),
                        DensityUtil.dpToPx(8),
                        false,
                        false
                    )
                )
            }

        }
    }
}
