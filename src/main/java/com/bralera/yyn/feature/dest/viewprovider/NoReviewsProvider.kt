/*
 * Binds a review row that shows either a write-review button or a look-at-reviews button,
 * depending on whether the destination has already been evaluated. All data comes from the model
 * passed to the constructor, not from the bound entity, so every row bound by one provider
 * instance shows the same destination.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.ui.comment.AddCommentActivity
import com.bralera.yyn.ui.comment.CommentDetailActivity
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import java.util.Properties

class NoReviewsProvider(private var homeFragmentItemModelV3: HomeFragmentItemModelV3) : ItemViewProvider<String>() {
    override fun onBindViewHolder(holder: SimpleViewHolder, entity: String?, position: Int) {
        val destCity = homeFragmentItemModelV3.destCity
        // Nothing is shown or wired when destCity or evaluate is null, or when resourceId or
        // resourceName is null. Both buttons then keep the visibility they already have.
        destCity?.evaluate?.let { evaluate ->
            if (evaluate.resourceId != null && evaluate.resourceName != null) {
                // Exactly one of the two buttons ends up visible: the write button when evaluated
                // is false, the look button when it is true.
                if (!evaluate.evaluated) {
                    holder.rootView.findViewById<ConstraintLayout>(ViewIds.dest_scenic_reviews_write_bt).visibility = View.VISIBLE
                    holder.rootView.findViewById<TextView>(ViewIds.dest_scenic_reviews_look_bt).visibility = View.GONE
                    // A click first logs an analytics event with a title property. It then opens
                    // the add-comment screen for this resource id and name.
                    holder.rootView.findViewById<ConstraintLayout>(ViewIds.dest_scenic_reviews_write_bt).setOnClickListener {
                        val properties = Properties()
                        properties.setProperty("title", "写评论")
                        AnalyticsManager.trackEvent("yyn_destination_estimate_click_count", properties)
                        AddCommentActivity.start(holder.context, evaluate.resourceId, evaluate.resourceName)
                    }
                } else {
                    holder.rootView.findViewById<ConstraintLayout>(ViewIds.dest_scenic_reviews_write_bt).visibility = View.GONE
                    holder.rootView.findViewById<TextView>(ViewIds.dest_scenic_reviews_look_bt).visibility = View.VISIBLE
                    // Opens the comment detail screen for the resource id, with the last argument
                    // fixed at 0.
                    holder.rootView.findViewById<TextView>(ViewIds.dest_scenic_reviews_look_bt).setOnClickListener {
                        CommentDetailActivity.start(holder.context,
                                evaluate.resourceId, 0)
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_dest_scenic_no_reviews
    }
}
