/*
 * Binds one Evaluate row of a scenic spot's reviews. The review's own fields fill the head
 * picture, name, time, score and text. The row model passed to the constructor supplies the
 * resourceId of the spot's evaluate block, which every row built by this provider shares and which
 * the click needs to open the review.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.network.model.Evaluate
import com.bralera.yyn.ui.comment.CommentDetailActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * One review of the scenic spot: who wrote it, when, the score and the text. A click opens this
 * review with its scenic spot.
 */
class ReviewsProvider(private val homeFragmentItemModelV3: HomeFragmentItemModelV3) : ItemViewProvider<Evaluate>() {

    override fun getLayoutId(): Int {
        return R.layout.item_dest_scenic_reviews
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: Evaluate, position: Int) {
        holder.getView<AsyncImageView>(ViewIds.dest_scenic_reviews_head).setUrl(entity.avatar)
        holder.getView<TextView>(ViewIds.dest_scenic_reviews_tip).text = entity.nickName
        holder.getView<TextView>(ViewIds.dest_scenic_reviews_tip1).text = entity.createTime
        holder.getView<TextView>(ViewIds.dest_scenic_reviews_score).text =
                holder.context.getString(R.string.dest_scenic_reviews_score, entity.score ?: 0)
        holder.getView<TextView>(ViewIds.dest_scenic_reviews_content).text = entity.content
        // Read once per bind and captured by the listener below.
        val resourceId = homeFragmentItemModelV3.destCity?.evaluate?.resourceId
        holder.itemView.setOnClickListener {
            // Without a resource id the click does nothing; a review without an id opens with id
            // 0.
            if (resourceId != null) {
                CommentDetailActivity.start(holder.context, resourceId, entity.id ?: 0)
            }
        }
    }
}
