/*
 * Binds a full-width "dest" row: a title plus a nested three-column grid of destination cells,
 * where the first cell spans two columns. The grid is built only when the model's isForceRefesh is
 * set, and the flag is cleared at that point. The nested Adapter gives position 0 a long-cell
 * layout and every other position the default cell, which matches the span lookup. Each cell opens
 * its url through SchemeRouter when clicked.
 */
package com.bralera.yyn.ui.travelline.provider

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.TravelLineItemModel
import com.bralera.yyn.model.TravelLineItemResponse
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder

class TravelLineMainDestProvider : ItemViewProvider<TravelLineItemModel>() {

    override fun accept(model: TravelLineItemModel?, position: Int): Boolean {
        return model?.type == "dest"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, model: TravelLineItemModel?, position: Int) {
        // 占满屏
        (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        if (model != null && model.isForceRefesh) {
            model.isForceRefesh = false
            val titleView = holder.getView<TextView>(R.id.tvTitle)
            titleView.text = model.title
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
            val context = holder.context
            // With 3 spans and the lookup below, item 0 takes 2 columns and shares the first row
            // with item 1. Rows of three follow: items 2–4, then 5–7.
            val layoutManager = GridLayoutManager(context, 3)
            // Each forced bind creates a fresh adapter and layout manager, replacing whatever the
            // reused RecyclerView held before.
            val destAdapter = TravelLineMainDestProvider.Adapter(recyclerView)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) 2 else 1
                }
            }
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = destAdapter

            // The new adapter is filled with the model's list, and notifyDataSetChanged is then
            // called explicitly before the grid lays it out.
            destAdapter.addDataList(model.list)

            destAdapter.notifyDataSetChanged()
            // The check counts all decorations, so any decoration already on this RecyclerView
            // stops the spacing decoration from being added again on a rebind.
            if (recyclerView.itemDecorationCount == 0) {// 防止重复添加
                recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // The super call zeroes outRect. Each item then gets 8dp below and to its
                        // left, while top and right stay 0.
                        if (parent.layoutManager != null) {
                            outRect.bottom = DensityUtil.dp(8)
                            outRect.left = DensityUtil.dp(8)
                        }
                    }
                })
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_travel_line_main_dest
    }

    /**
     * Serves MiddleBean cells. Its view types mirror the outer span lookup, so the two-column cell
     * at position 0 uses the long layout.
     */
    class Adapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<TravelLineItemResponse.MiddleBean>(recyclerView) {

        companion object {
            const val TYPE_DEFAULT = 10000
            const val TYPE_LONG = 10001
        }

        override fun getItemViewTypeImp(position: Int): Int {
            // Only position 0 is TYPE_LONG, regardless of the data.
            return if (position == 0) TYPE_LONG else TYPE_DEFAULT
        }

        /**
         * An unknown view type falls back to the default cell layout.
         */
        override fun getLayoutResId(viewType: Int): Int {
            return when (viewType) {
                TYPE_LONG -> R.layout.item_travel_line_dest_long_cell
                TYPE_DEFAULT -> R.layout.item_travel_line_dest_cell
                else -> R.layout.item_travel_line_dest_cell
            }
        }

        override fun onBindViewHolderImp(holder: BaseViewHolder, data: TravelLineItemResponse.MiddleBean, position: Int, scrollState: Int) {
            holder.getView<TextView>(R.id.tvTitle).text = data.title
            holder.getView<TextView>(R.id.tvSubTitle).text = data.brief
            holder.getView<AsyncImageView>(R.id.ivCover).setUrl(data.image)
            // The listener is reset on every bind and captures this bind's data, so a recycled
            // holder opens the current item's url.
            holder.itemView.setOnClickListener {
                SchemeRouter.openUrl(holder.itemView.context, data.url)
            }
        }

    }

}
