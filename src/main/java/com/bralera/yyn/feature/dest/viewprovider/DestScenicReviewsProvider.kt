/*
 * Reviews section of a scenic spot. The title comes from destCity.evaluate.title, the "more" label
 * is always hidden, and the list gets side and bottom padding. Both item providers receive the
 * entity, and each one's accept method decides which items it draws.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.dpToPx
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * 景区的评论模块.
 */
class DestScenicReviewsProvider : DestScenicProvider() {

    override fun accept(t: HomeFragmentItemModelV3, position: Int): Boolean {
        return t.type == "type_dest_scenic_reviews"
    }

    override fun applyTitle(titleTv: TextView, entity: HomeFragmentItemModelV3) {
        titleTv.text = entity.destCity?.evaluate?.title
    }

    override fun applyMore(holder: SimpleViewHolder, moreTv: TextView, entity: HomeFragmentItemModelV3) {
        moreTv.visibility = View.GONE
    }

    /**
     * Never returns an empty list. If destCity, evaluate or list is null, or list is empty, the
     * result is [""]. Three reviews give a list of three.
     */
    override fun initData(entity: HomeFragmentItemModelV3): Items {
        return Items().apply {
            val reviews = entity.destCity?.evaluate?.list
            when {
                reviews == null -> {
                    add("")
                }
                reviews.isEmpty() -> {
                    add("")
                }
                else -> {
                    addAll(reviews)
                }
            }

        }
    }

    override fun initRecyclerView(holder: SimpleViewHolder, rv: RecyclerView) {
        super.initRecyclerView(holder, rv)
        // Adds padding after super has set the layout manager: 16dp on the left and right, 40dp at
        // the bottom and none at the top.
        rv.run {
            setPadding(
                    dpToPx(16),
                    0,
                    dpToPx(16),
                    dpToPx(40)
            )
        }
    }

    override fun registerProvider(adapter: SimpleAdapter, entity: HomeFragmentItemModelV3) {
        adapter.register(NoReviewsProvider(entity))
        adapter.register(ReviewsProvider(entity))
    }
}
