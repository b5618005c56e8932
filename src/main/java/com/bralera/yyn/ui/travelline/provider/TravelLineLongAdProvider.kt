/*
 * Shows a "line_big_ad" item of the travel-line list as an image card that spans every column.
 * accept picks the items; binding sets the span, the image and a tap that opens the ad's url
 * through the router.
 */
package com.bralera.yyn.ui.travelline.provider

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.TravelLineItemModel
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * "line_big_ad" card (a "longAds" line of the list): full width, the ad's image opens its url.
 */
class TravelLineLongAdProvider : ItemViewProvider<TravelLineItemModel>() {

    /**
     * Only items whose type equals TYPE_LINE_BIG_AD are taken; a null model yields a null type for
     * the comparison.
     */
    override fun accept(model: TravelLineItemModel?, position: Int): Boolean {
        return model?.type == TravelLineItemModel.TYPE_LINE_BIG_AD
    }

    /**
     * The layout params must be StaggeredGridLayoutManager.LayoutParams, or the cast throws.
     * isFullSpan = true makes the card cross all columns.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder, model: TravelLineItemModel?, position: Int) {
        (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        // Stops after the span is set when the model or its lineBean is null.
        val data = model?.lineBean ?: return
        holder.getView<AsyncImageView>(R.id.ivCover).setUrl(data.image)
        holder.itemView.setOnClickListener {
            // The url falls back to "" when absent.
            SchemeRouter.openUrl(it.context, data.url ?: "")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_travel_line_long_ad
    }
}
