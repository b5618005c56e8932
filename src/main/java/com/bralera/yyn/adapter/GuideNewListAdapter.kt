/*
 * Binds Scenic entries into list rows: it fetches the row's views from the holder, fills them from
 * the item, and sets two top margins. Tags are rebuilt on every bind from is_special() and the
 * item's tags, then handed to the flow layout. Whether any tag was collected also decides the
 * spacing above the time-distance text. Both margin branches always assign a value, so a reused
 * row never keeps the previous item's spacing.
 */
package com.bralera.yyn.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.feature.guide.model.Scenic
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

class GuideNewListAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<Scenic>(recyclerView) {

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.list_guide_new_item
    }

    override fun onBindViewHolderImp(holder: BaseViewHolder, data: Scenic?, position: Int, scrollState: Int) {
        val imageView = holder?.getView(R.id.list_guide_img_aiv, AsyncImageView::class.java)
        val nameTv = holder?.getView(R.id.list_guide_name_tv, TextView::class.java)
        val tagsLv = holder?.getView(R.id.list_guide_tags_end_ll, FixedLinesFlowLayout::class.java)
        val gradeTv = holder?.getView(R.id.list_guide_grade_tv, TextView::class.java)
        val timeDistanceTv = holder?.getView(R.id.list_guide_time_distance_tv, TextView::class.java)
        val openTimeTv = holder?.getView(R.id.list_guide_open_time_tv, TextView::class.java)

        // The first row gets a 20dp top margin only when the list holds more than one item; a lone
        // item, or any later row, gets 24dp. For example, with itemCount 1, position 0 falls to
        // the else branch.
        if (position == 0 && itemCount > 1) {
            val lp = imageView?.layoutParams as? ConstraintLayout.LayoutParams
            lp?.setMargins(0, DisplayUtil.dpToPixelsFloat(20f).toInt(), 0, 0)
        } else {
            val lp = imageView?.layoutParams as? ConstraintLayout.LayoutParams
            lp?.setMargins(0, DisplayUtil.dpToPixelsFloat(24f).toInt(), 0, 0)
        }

        // With null data, the text and tag views keep whatever a previous bind left, while the
        // image margin above is still set.
        data?.let {
            imageView?.setUrl(data.image)
            nameTv?.text = data.name
            gradeTv?.text = data.grade
            timeDistanceTv?.text = recyclerView.context.getString(R.string.guide_new_list_time_distance,data.visit_days,data.distance)
            openTimeTv?.text = recyclerView.context.getString(R.string.guide_new_list_open_time,data.busi_time)

            // the second CommonTagEntry argument is the tag style code
            val tags = ArrayList<CommonTagEntry>()
            // The list is still empty at this point, so this entry and the later appends keep the
            // special label ahead of every item tag.
            if (data.is_special()) {
                tags.add(0, CommonTagEntry(recyclerView.context.getString(R.string.guide_new_list_is_special), 9))
            }
            data.tags?.forEach { scenicTags ->
                val bg = if (scenicTags.type == "special") {
                    9
                } else {
                    5
                }
                tags.add(CommonTagEntry(scenicTags.name, bg))
            }

            tagsLv?.visible(ListUtils.size(tags) > 0) {
                CommonTagEntry.bindData(tags, it)
            }

            // Spacing is 6dp when tags were collected and 12dp when there are none.
            if (tags.size != 0) {
                val lp = timeDistanceTv?.layoutParams as? ConstraintLayout.LayoutParams
                lp?.setMargins(0, DisplayUtil.dpToPixelsFloat(6f).toInt(), 0, 0)
            } else {
                val lp = timeDistanceTv?.layoutParams as? ConstraintLayout.LayoutParams
                lp?.setMargins(0, DisplayUtil.dpToPixelsFloat(12f).toInt(), 0, 0)
            }
        }
    }
}
