/*
 * Renders a feed entry of type "rank" as a full-width cell that holds a title and a nested,
 * page-snapping RecyclerView of rank cards. `accept` routes such models here, and
 * `onBindViewHolder` fills the nested list only when the model's refresh flag is set, clearing the
 * flag so later binds leave the list as it is. The inner `Adapter` binds each card: a background
 * image, a corner-rounded gradient, a clickable title and up to three preview rows, each opening
 * its own url through `SchemeRouter`.
 */
package com.bralera.yyn.ui.travelline.provider

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.TravelLineItemModel
import com.bralera.yyn.model.TravelLineItemResponse
import com.bralera.yyn.ui.decoration.FlexibleDividerItemDecoration
import com.bralera.yyn.ui.travelline.tag.TravelLineTagUtil
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.DensityUtil

class TravelLineMainRankProvider : ItemViewProvider<TravelLineItemModel>() {

    override fun getLayoutId(): Int {
        return R.layout.item_travel_line_main_rank
    }

    override fun onBindViewHolder(
        holder: SimpleViewHolder,
        model: TravelLineItemModel?,
        position: Int
    ) {
        // The cast assumes the outer list uses a StaggeredGridLayoutManager, and any other layout
        // manager fails here with a ClassCastException; full span makes the rank cell take the
        // whole row across all columns.
        val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        layoutParams.isFullSpan = true
        // The rank list is only rebuilt when the model asks for a refresh
        if (model?.isForceRefesh == true) {
            // The flag is cleared before binding, so any later bind of this same model skips the
            // block; new data only appears once the flag is set to true again.
            model.isForceRefesh = false
            holder.getView<TextView>(R.id.tvTitle).text = model.title
            val recyclerView: RecyclerView = holder.getView(R.id.recyclerView)
            // Each refresh installs a brand-new adapter, so the list added below starts from empty
            // rather than being appended to a previous card list.
            val adapter = Adapter(recyclerView)
            recyclerView.adapter = adapter
            // A PagerSnapHelper registers itself as the fling listener, and attaching a second one
            // to the same RecyclerView throws, so a recycled holder that already has a helper
            // keeps it.
            if (recyclerView.onFlingListener == null) {
                val snapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView(recyclerView)
            }
            // Recycled holders keep their decorations, so adding one on every refresh would stack
            // the spacing.
            if (recyclerView.itemDecorationCount == 0) {
                val decoration = FlexibleDividerItemDecoration(holder.itemView.context, 0)
                decoration.setDividerSpacing(8f, 16f, 16f)
                recyclerView.addItemDecoration(decoration)
            }
            adapter.addDataList(model.list)
            adapter.notifyDataSetChanged()
        }
    }


    override fun accept(model: TravelLineItemModel?, position: Int): Boolean {
        // A null model or any other type yields false, so this provider only claims "rank"
        // entries.
        return model?.type == "rank"
    }

    inner class Adapter(recyclerView: RecyclerView) :
        BaseRecyclerViewAdapter<TravelLineItemResponse.MiddleBean>(recyclerView) {
        override fun getLayoutResId(viewType: Int): Int = R.layout.item_travel_line_rank_cell

        override fun onBindViewHolderImp(
            holder: BaseViewHolder,
            data: TravelLineItemResponse.MiddleBean,
            position: Int,
            scrollState: Int
        ) {
            holder.getView<AsyncImageView>(R.id.ivBg).setUrl(data.image)
            // The gradient runs from the top-left to the bottom-right through `data.colorInts`,
            // and its 4dp corner radius is converted to pixels for the current screen density.
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                data.colorInts
            )
            drawable.cornerRadius = DensityUtil.dpToPx(4f)
            holder.getView<View>(R.id.viewColor).background = drawable
            holder.getView<TextView>(R.id.tvTitle).apply {
                text = data.title
                // Tapping the card title opens the card's own url, separate from the per-row links
                // below.
                setOnClickListener {
                    SchemeRouter.openUrl(recyclerView.context, data.url)
                }
            }
            // Preview rows fill three fixed slots from `list` indices 0, 1 and 2, and items beyond
            // the third are not shown. For example, a list of two shows the top and center rows
            // and hides the bottom one. Every slot is explicitly shown or hidden because recycled
            // holders keep the visibility of their previous card.
            if (data.list.size > 0) {
                holder.getView<View>(R.id.clContentTop).visible()
                data.list[0].run {
                    holder.getView<AsyncImageView>(R.id.ivContentTop)
                        .setUrl(this.image)
                    holder.getView<TextView>(R.id.tvContentTitleTop)
                        .text = this.title
                    TravelLineTagUtil.applyPriceSpan(
                        holder.getView<TextView>(R.id.tvContentPriceTop),
                        this.price
                    )

                    // The page views are only shown when there is a non-zero count
                    holder.getView<TextView>(R.id.tvContentPvTop)
                        .visible(!FormatUtils.isEmpty(this.pv) && this.pv != "0") {
                            it.text = this.pv
                        }

                    holder.getView<TextView>(R.id.tvContentPvTop)
                        .text = this.pv
                    // Each row's click handler captures that row's item, so a tap opens the url of
                    // the item shown in that slot.
                    holder.getView<ConstraintLayout>(R.id.clContentTop).setOnClickListener {
                        SchemeRouter.openUrl(holder.itemView.context, this.url)
                    }
                }
            } else {
                holder.getView<View>(R.id.clContentTop).gone()
            }
            if (data.list.size > 1) {
                holder.getView<View>(R.id.clContentCenter).visible()
                data.list[1].run {
                    holder.getView<AsyncImageView>(R.id.ivContentCenter)
                        .setUrl(this.image)
                    holder.getView<TextView>(R.id.tvContentTitleCenter)
                        .text = this.title
                    TravelLineTagUtil.applyPriceSpan(
                        holder.getView<TextView>(R.id.tvContentPriceCenter),
                        this.price
                    )
                    // As for the top row, the page-view label stays hidden for an empty value or
                    // "0"; a value such as "12" shows it.
                    holder.getView<TextView>(R.id.tvContentPvCenter)
                        .visible(!FormatUtils.isEmpty(this.pv) && this.pv != "0") {
                            it.text = this.pv
                        }
                    holder.getView<ConstraintLayout>(R.id.clContentCenter).setOnClickListener {
                        SchemeRouter.openUrl(holder.itemView.context, this.url)
                    }
                }
            } else {
                // Hiding the slot keeps a recycled holder from showing a center row left over from
                // an earlier card with two or more items.
                holder.getView<View>(R.id.clContentCenter).gone()
            }
            if (data.list.size > 2) {
                holder.getView<View>(R.id.clContentBottom).visible()
                data.list[2].run {
                    holder.getView<AsyncImageView>(R.id.ivContentBottom)
                        .setUrl(this.image)
                    holder.getView<TextView>(R.id.tvContentTitleBottom)
                        .text = this.title
                    TravelLineTagUtil.applyPriceSpan(
                        holder.getView<TextView>(R.id.tvContentPriceBottom),
                        this.price
                    )
                    holder.getView<TextView>(R.id.tvContentPvBottom)
                        .visible(!FormatUtils.isEmpty(this.pv) && this.pv != "0") {
                            it.text = this.pv
                        }
                    holder.getView<ConstraintLayout>(R.id.clContentBottom).setOnClickListener {
                        SchemeRouter.openUrl(holder.itemView.context, this.url)

                    }
                }
            } else {
                // With fewer than three items the bottom slot is hidden, so a card with only one
                // item shows the top row alone.
                holder.getView<View>(R.id.clContentBottom).gone()
            }
        }

    }

}
