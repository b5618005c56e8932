package com.bralera.yyn.ui.travelline.provider

import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.model.TravelLineItemModel
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * Full-width "line_title" header.
 */
class TravelLineMainTitleProvider : ItemViewProvider<TravelLineItemModel>() {

    override fun accept(model: TravelLineItemModel?, position: Int): Boolean {
        return model?.type == "line_title"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, model: TravelLineItemModel?, position: Int) {
        // 占满屏
        (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        // The title is set on every bind, since the holder may be recycled. isForceRefesh is
        // cleared once the model has been bound.
        if (model != null) {
            model.isForceRefesh = false
            holder.getView<TextView>(R.id.tvTitle).text = model.title
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_travel_line_main_line_title
    }

}
