/*
 * Binds a "line_ad" item as a single-column card with a picture and title. A tap opens its url
 * through SchemeRouter.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.MainTravelItemModel
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * A web page card among the recommended lines (type "line_ad"): one column, picture and title.
 */
class MainTravelLineADProvider : ItemViewProvider<MainTravelItemModel>() {
    override fun getLayoutId(): Int {
        return R.layout.item_main_travel_line_ad
    }

    override fun accept(t: MainTravelItemModel?, position: Int): Boolean {
        return t?.type == "line_ad"
    }

    /**
     * isFullSpan is set to false so the card takes one column of the staggered grid. A model
     * without line_ad is left unbound.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder, model: MainTravelItemModel, position: Int) {
        (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = false
        val data = model.line_ad ?: return
        holder.getView<AsyncImageView>(R.id.ivCover).setUrl(data.image)
        holder.getView<TextView>(R.id.tvTitle).text = data.title
        holder.itemView.setOnClickListener {
            SchemeRouter.openUrl(holder.context, data.url)
        }
    }
}
