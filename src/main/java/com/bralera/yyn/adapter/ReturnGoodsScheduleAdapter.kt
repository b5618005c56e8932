/*
 * Lists schedule step strings, one per row, each with an image that is hidden on the last row.
 */
package com.bralera.yyn.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.R
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder

class ReturnGoodsScheduleAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<String>(recyclerView) {
    override fun onBindViewHolderImp(holder: BaseViewHolder, item: String?, position: Int, scrollState: Int) {
        val textView = holder?.getView<TextView>(R.id.item_return_goods_schedule_tv)
        val imageView = holder?.getView<AppCompatImageView>(R.id.activity_return_goods_home_start_img)

        textView?.text = item
        // Visibility is set on every bind, so recycled rows reset. With four steps, only position
        // 3 hides the image.
        imageView?.visibility = if (position == data.size - 1) View.GONE else View.VISIBLE
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_return_goods_schedule
    }

}
