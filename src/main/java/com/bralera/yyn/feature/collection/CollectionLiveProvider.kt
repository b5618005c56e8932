/*
 * Shows one saved item of type live or sceniclive in the collection list. accept claims a
 * CollectionDataBean by its item_type prefix, and onBindViewHolder fills the card's thumbnail and
 * texts and wires two clicks. A card click opens a screen chosen by item_type. A delete click is
 * passed to the listener stored by setOnDeleteClickListener. That field is read only when the
 * click happens, so a listener set after binding still gets clicks.
 */
package com.bralera.yyn.feature.collection

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.ui.live.ScenicLiveActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.BroadcastNavigator

class CollectionLiveProvider : ItemViewProvider<CollectionDataBean>() {

    companion object {
        const val ITEM_TYPE_LIVE = "live"
        const val ITEM_TYPE_SENICLIVE_LIVE = "sceniclive"
        /**
         * Joins the two type names with a pipe, giving "sceniclive|live".
         */
        const val ITEM_TYPE_LIVE_REQUEST = "$ITEM_TYPE_SENICLIVE_LIVE|$ITEM_TYPE_LIVE"
    }

    override fun getLayoutId(): Int {
        return R.layout.item_collection_live
    }

    /**
     * Both checks are needed because "sceniclive" does not start with "live". Since these are
     * prefix checks, a type such as "live2" is accepted here, but the click handler below acts
     * only on exact matches.
     */
    override fun accept(t: CollectionDataBean, position: Int): Boolean {
        return t.item_type.startsWith(ITEM_TYPE_LIVE) ||
                t.item_type.startsWith(ITEM_TYPE_SENICLIVE_LIVE)
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: CollectionDataBean?, position: Int) {
        val ivItemCollectionLive: AsyncImageView? = holder?.getView(R.id.iv_item_collection_live)
        val tvItemCollectionLiveFlag: TextView? = holder?.getView(R.id.tv_item_collection_live_flag)
        val tvItemCollectionLiveTitle: TextView? = holder?.getView(R.id.tv_item_collection_live_title)
        val tvItemCollectionLiveOpenTime: TextView? = holder?.getView(R.id.tv_item_collection_bottom_live_open_time)
        val tvItemCollectionLiveDelete: TextView? = holder?.getView(R.id.tv_item_collection_live_delete)
        val tvItemCollectionLiveContent: TextView? = holder?.getView(R.id.tv_item_collection_live_content)
        val clItemCollectionLive: ConstraintLayout? = holder?.getView(R.id.cl_item_collection_live)

        clItemCollectionLive?.setOnClickListener {
            // Exact matching applies here: any other item_type, or a null entity, makes the card
            // click do nothing.
            when (entity?.item_type) {
                ITEM_TYPE_SENICLIVE_LIVE -> {
                    // Nothing opens if the holder's context or the entity id is null.
                    holder?.context?.let { context ->
                        entity?.id?.let {
                            ScenicLiveActivity.start(context, it, 0)
                        }
                    }
                }
                ITEM_TYPE_LIVE -> {
                    BroadcastNavigator.startBroadcastDetail(holder?.context, entity?.id, ITEM_TYPE_LIVE)
                }
            }

        }

        // Requests a thumbnail of 140 by 80 dp, converted to pixels for this context.
        ivItemCollectionLive?.loadThumbnail(entity?.thumb_img,
                DisplayUtil.dpToPixels(holder?.context, 140.0f),
                DisplayUtil.dpToPixels(holder?.context, 80.0f))
        tvItemCollectionLiveFlag?.text = entity?.category
        tvItemCollectionLiveTitle?.text = entity?.title
        tvItemCollectionLiveOpenTime?.text = entity?.business_hours
        tvItemCollectionLiveContent?.text = entity?.content
        tvItemCollectionLiveDelete?.setOnClickListener {
            // The position is the one captured at bind time.
            onDeleteClickListener?.onClick(holder, entity, position)
        }
    }

    /**
     * Stays null until set; delete clicks are ignored until then.
     */
    private var onDeleteClickListener: OnCollectionDeleteListener? = null

    fun setOnDeleteClickListener(listener: OnCollectionDeleteListener) {
        onDeleteClickListener = listener
    }
}
