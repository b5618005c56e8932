/*
 * Binds saved travel-line entries in a mixed collection list to their row layout. The provider
 * claims items whose item_type matches its constant, and onBindViewHolder then fills in the
 * thumbnail, category, title, view count, price and tags, and wires up row and delete taps. A row
 * tap opens the detail screen with the entry's h5_url. A delete tap goes to a listener registered
 * through setOnDeleteClickListener, and it does nothing if none was set. Because holders are
 * reused, each bind sets both branches of the price and tag visibility.
 */
package com.bralera.yyn.feature.collection

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.ui.travelline.TravelLineDetailActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

class CollectionTravelLineProvider : ItemViewProvider<CollectionDataBean>() {

    /**
     * Stays null until setOnDeleteClickListener runs, so delete taps on rows bound before that
     * have no effect.
     */
    private var onDeleteClickListener: OnCollectionDeleteListener? = null

    override fun getLayoutId(): Int {
        return R.layout.item_collection_travel_line
    }

    override fun accept(t: CollectionDataBean, position: Int): Boolean {
        // The match is an exact, case-sensitive string comparison with ITEM_TYPE_TRAVEL_LINE.
        return t.item_type == ITEM_TYPE_TRAVEL_LINE
    }

    fun setOnDeleteClickListener(listener: OnCollectionDeleteListener) {
        onDeleteClickListener = listener
    }

    /**
     * Every view lookup is null-safe, so with a null holder or entity the bind skips each view
     * instead of throwing.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: CollectionDataBean?, position: Int) {
        val ivVideoThumbnail: AsyncImageView? = holder?.getView(R.id.iv_item_collection_travel_line) as AsyncImageView?
        val tvFlag: TextView? = holder?.getView(R.id.tv_item_collection_travel_line_flag) as TextView?
        val tvTitle: TextView? = holder?.getView(R.id.tv_item_collection_travel_line_title) as TextView?
        val fflTags: FixedLinesFlowLayout? = holder?.getView(R.id.ffl_item_collection_travel_line_tags) as FixedLinesFlowLayout?
        val tvInterest: TextView? = holder?.getView(R.id.tv_item_collection_travel_line_bottom_interested) as TextView?
        val tvPrice: TextView? = holder?.getView(R.id.tv_item_collection_travel_line_bottom_price) as TextView?
        val tvPriceQi: TextView? = holder?.getView(R.id.tv_item_collection_travel_line_bottom_price_qi) as TextView?
        val tvNoPrice: TextView? = holder?.getView(R.id.tv_item_collection_travel_line_bottom_no_price) as TextView?
        val tvDelete: TextView? = holder?.getView(R.id.tv_item_collection_travel_line_delete) as TextView?
        val clContent: ConstraintLayout? = holder?.getView(R.id.cl_item_collection_travel_line) as ConstraintLayout?

        clContent?.setOnClickListener {
            TravelLineDetailActivity.startIntent(holder?.context, entity?.h5_url)
        }
        // Asks for a 140 by 80 dp thumbnail, converted to pixels for the holder's context.
        ivVideoThumbnail?.loadThumbnail(
            entity?.thumb_img,
            DisplayUtil.dpToPixels(holder?.context, 140f),
            DisplayUtil.dpToPixels(holder?.context, 80f))
        tvFlag?.text = entity?.category
        tvTitle?.text = entity?.title

        tvInterest?.text = holder?.context?.getString(R.string.travel_rank_people, entity?.pv_view)

        // Only the exact string "0" counts as no price. An empty price or "0" shows the no-price
        // label, while "0.00" still counts as a price.
        if (!TextUtils.isEmpty(entity?.price) && "0" != entity?.price) {
            tvPrice?.visibility = View.VISIBLE
            tvPriceQi?.visibility = View.VISIBLE
            tvNoPrice?.visibility = View.GONE
            tvPrice?.text = holder?.context
                ?.getString(R.string.collection_travel_price, entity?.price)
        } else {
            tvPrice?.visibility = View.GONE
            tvPriceQi?.visibility = View.GONE
            tvNoPrice?.visibility = View.VISIBLE
        }

        tvDelete?.setOnClickListener {
            // Hands back the holder, entity and position bound here, so the listener can find the
            // row to remove.
            onDeleteClickListener?.onClick(holder, entity, position)
        }

        // A fresh tag list is built on every bind, so tags from a previously bound entry are never
        // carried over.
        val tagEntities = ArrayList<CommonTagEntry>()
        if ((entity?.tags?.size ?: 0) > 0) {
            entity?.tags?.forEach {
                tagEntities.add(CommonTagEntry(it.name, 9))
            }

            fflTags?.visible(ListUtils.size(tagEntities) > 0) {
                CommonTagEntry.bindData(tagEntities, it as FixedLinesFlowLayout, R.layout.item_guide_cast_tag, 10)
            }
        } else {
            // Clears views that a recycled holder may still show from an earlier entry that had
            // tags.
            fflTags?.removeAllViews()
            fflTags?.visibility = View.GONE
        }
    }

    companion object {
        const val ITEM_TYPE_TRAVEL_LINE = "travelline"
    }
}
