/*
 * Binds a "line" section that hosts a nested two-column staggered RecyclerView of
 * MainTravelArticle items using the shared viewPoor pool. The nested adapter lives in one field,
 * and onBindViewHolder rebuilds it only when the model's isForceRefesh flag is set. addData
 * appends to whichever adapter the last such bind created. Before any such bind the adapter is
 * null and addData does nothing.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.adapter.MainTravelAdapter
import com.bralera.yyn.model.MainTravelArticle
import com.bralera.yyn.model.MainTravelItemModel
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

class MainTravelLineProvider(var viewPoor: RecyclerView.RecycledViewPool) :
    ItemViewProvider<MainTravelItemModel>() {
    private var adapter: MainTravelAdapter? = null

    /**
     * start is the last existing index (size - 1), or 0 when there is no adapter or data. For
     * example, with 10 items and 4 new ones, the range starts at 9 and covers 4 positions.
     */
    fun addData(list: List<MainTravelArticle>) {
        val start = adapter?.data?.run {
            size - 1
        } ?: 0
        adapter?.addMoreDataList(list)
        adapter?.notifyItemRangeChanged(start, list.size)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_main_travel_line
    }

    override fun accept(model: MainTravelItemModel?, position: Int): Boolean {
        return model?.type == "line"
    }

    override fun onBindViewHolder(
        holder: SimpleViewHolder,
        model: MainTravelItemModel?,
        position: Int
    ) {
        // 强制刷新的条目需要重新创建adapter并添加数据
        if (model?.isForceRefesh == true) {
            // Clearing the flag first means later binds of the same model skip the rebuild and
            // leave the nested list and title unchanged.
            model.isForceRefesh = false
            val recyclerView: RecyclerView = holder.getView(R.id.recyclerView) as RecyclerView
            recyclerView.setRecycledViewPool(viewPoor)
            adapter = MainTravelAdapter(recyclerView)
            recyclerView.adapter = adapter
            val mLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            recyclerView.layoutManager = mLayoutManager
            // A recycled holder's RecyclerView may already carry the spacing decoration, and
            // another one would stack the spacing, so it is added only when none exists.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(GridSpacingItemDecoration3(
                    2,
                    DisplayUtil.dpToPixelsFloat(7f).toInt(),
                    DisplayUtil.dpToPixelsFloat(24f).toInt(), false, true))
            }
            adapter?.addDataList(model.line.list)
            adapter?.notifyDataSetChanged()
            (holder.getView(R.id.tvTitle) as TextView).text = model.line.title
        }
    }
}
