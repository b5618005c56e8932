/*
 * Binds a ranked scenery list into a RecyclerView, and the first row uses a separate head layout
 * that also shows a brief. getItemViewTypeImp gives position 0 type 0 and every other position
 * type 1, and getLayoutResId turns that type into a layout. onBindViewHolderImp fills the cover,
 * title, score, level, visitor count, rank badge and tags from each SceneryTopItemModel, and hides
 * any text view whose value is empty. Tapping a row first reports a click event, then opens the
 * model's url through SchemeRouter.
 */
package com.bralera.yyn.ui.special.scenery

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.R
import com.bralera.yyn.manager.EventTrackManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.special.utils.TagsUtils
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.utils.DisplayUtil
import debug.log.ErrorLogger

class SceneryTopAdapter(recyclerView: RecyclerView) : BaseListAdapter<SceneryTopItemModel>(recyclerView) {

    /**
     * Context taken from the RecyclerView, used for string formatting, building tag views and
     * routing clicks.
     */
    private val mContext = recyclerView.context

    override fun getLayoutResId(viewType: Int): Int {
        // The view type value goes back through getItemViewType; a result of 0 selects the head
        // layout and anything else selects the regular item layout.
        return if (getItemViewType(viewType) == 0) {
            R.layout.list_scenery_top_item_head
        } else {
            R.layout.list_scenery_top_item
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolderImp(holder: CommonViewHolder, model: SceneryTopItemModel?, position: Int, scrollState: Int) {

        // A null model returns early, so the holder keeps whatever it showed when it was last
        // bound.
        if (model == null) {
            return
        }

        // Only the head row has a brief view, so this lookup runs just for type 0.
        if (getItemViewType(position) == 0) {
            val mTvContent = holder.getView(R.id.scenery_top_item_content_tv) as TextView
            if (TextUtils.isEmpty(model.brief)) {
                mTvContent.visibility = View.GONE
            } else {
                mTvContent.visibility = View.VISIBLE
                mTvContent.text = model.brief
            }
        }

        val mIvCover = holder.getView(R.id.scenery_top_item_iv) as AsyncImageView
        mIvCover.setUrl(model.image)

        val mTvTitle = holder.getView(R.id.scenery_top_item_title_tv) as TextView
        if (TextUtils.isEmpty(model.title)) {
            mTvTitle.visibility = View.GONE
        } else {
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.text = model.title
        }

        val mTvScore = holder.getView(R.id.scenery_top_item_score_tv) as TextView
        // A score of exactly "0" is treated as missing; "0.0" or "5" would still be shown through
        // the formatted score string.
        if (TextUtils.isEmpty(model.score) || TextUtils.equals(model.score, "0")) {
            mTvScore.visibility = View.GONE
        } else {
            mTvScore.visibility = View.VISIBLE
            mTvScore.text = mContext.getString(R.string.specail_common_score, "${model.score}")
        }

        val mTvPackland = holder.getView(R.id.scenery_top_item_packland_tv) as TextView
        if (TextUtils.isEmpty(model.level)) {
            mTvPackland.visibility = View.GONE
        } else {
            mTvPackland.visibility = View.VISIBLE
            mTvPackland.text = model.level
        }

        val mTvPoples = holder.getView(R.id.scenery_top_item_poples_tv) as TextView
        if (TextUtils.isEmpty(model.peoples)) {
            mTvPoples.visibility = View.GONE
        } else {
            mTvPoples.visibility = View.VISIBLE
            val resultString = mContext.getString(R.string.scenery_top_people_num, model.peoples)
            // Non-head rows get a " | " prefix before the formatted count, so they show " | <count
            // text>", while the head row shows the count text alone.
            mTvPoples.text = if (getItemViewType(position) == 0) {
                resultString
            } else {
                " | $resultString"
            }
        }

        // Positions 0, 1 and 2 get the three rank badges. Later rows clear the drawable so that a
        // recycled holder does not keep a badge from an earlier top-three row.
        when (position) {
            0 -> {
                val mIvTopLevel = holder.getView(R.id.scenery_top_item_top_level_iv) as ImageView
                mIvTopLevel.setImageResource(R.drawable.scenery_top_1)
            }
            1 -> {
                val mIvTopLevel = holder.getView(R.id.scenery_top_item_top_level_iv) as ImageView
                mIvTopLevel.setImageResource(R.drawable.scenery_top_2)
            }
            2 -> {
                val mIvTopLevel = holder.getView(R.id.scenery_top_item_top_level_iv) as ImageView
                mIvTopLevel.setImageResource(R.drawable.scenery_top_3)
            }
            else -> {
                val mIvTopLevel = holder.getView(R.id.scenery_top_item_top_level_iv) as ImageView
                mIvTopLevel.setImageDrawable(null)
            }
        }

        // The cast is nullable so that a layout without the tags view skips tag binding instead of
        // failing.
        val mTagsFlowLayout = holder.getView(R.id.scenery_top_item_tags) as FixedLinesFlowLayout?
        if (mTagsFlowLayout != null) {
            if (model.tags.isNullOrEmpty()) {
                mTagsFlowLayout.visibility = View.GONE
            } else {
                mTagsFlowLayout.visibility = View.VISIBLE
                // Spacing and padding are given in dp and converted to whole pixels before
                // TagsUtils lays the tags out.
                val tagHorizontalSpace = DisplayUtil.dpToPixelsFloat(4f).toInt()
                val tagVerticalSpace = DisplayUtil.dpToPixelsFloat(3f).toInt()
                val extraPaddingHorizontal = DisplayUtil.dpToPixelsFloat(4f).toInt()
                val extraPaddingTop = DisplayUtil.dpToPixelsFloat(3f).toInt()
                val extraPaddingBottom = DisplayUtil.dpToPixelsFloat(4f).toInt()
                TagsUtils.addTagsItem(mContext, mTagsFlowLayout, model.tags, R.drawable.bg_scenery_item_tag_white_radius_1,
                        tagHorizontalSpace, tagVerticalSpace, extraPaddingHorizontal, extraPaddingTop, extraPaddingBottom)
            }
        }

        holder.itemView.setOnClickListener {

            // 事件埋点
            try {
                EventTrackManager.ReportEvent().apply {
                    itemId = model.id
                    itemType = model.itemType
                    action = EventTrackManager.ReportAction.CLICK.value
                }.also {
                    EventTrackManager.INSTANCE.trackEvent(it)
                }
            } catch (e: Exception) {
                ErrorLogger.error(e)
            }

            SchemeRouter.openUrl(mContext, model.url)
        }
    }

    /**
     * Only position 0 is type 0, the head; every other position is type 1.
     */
    override fun getItemViewTypeImp(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }
}
