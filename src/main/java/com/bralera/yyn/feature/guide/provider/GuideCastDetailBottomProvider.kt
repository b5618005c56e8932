/*
 * Fills a bottom card from a Scenic entry: image, name, tag chips, a subtitle of grade and
 * business hours, and a distance and visit-time line. Tags are copied into CommonTagEntry items
 * and drawn in a FixedLinesFlowLayout, which is cleared and hidden when the entry has none.
 * Tapping the whole item passes the bind position and entity to the listener given to
 * setOnItemClickListener. Every view lookup and field read goes through null-safe calls, so a null
 * holder makes the bind do nothing.
 */
package com.bralera.yyn.feature.guide.provider

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.model.Scenic
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.ListUtils

class GuideCastDetailBottomProvider : ItemViewProvider<Scenic>() {

    /**
     * Stays null until setOnItemClickListener is called; while null, item taps are ignored.
     */
    private var mOnItemClickListener: ((Int, Scenic?) -> Unit)? = null

    fun setOnItemClickListener(func: (Int, Scenic?) -> Unit) {
        mOnItemClickListener = func
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: Scenic?, position: Int) {

        val iv_activity_guide_cast_detail_bottom = holder?.getView(R.id.iv_activity_guide_cast_detail_bottom) as AsyncImageView?
        val tv_activity_guide_cast_detail_bottom_title = holder?.getView(R.id.tv_activity_guide_cast_detail_bottom_title) as TextView?
        val tv_activity_guide_cast_detail_bottom_subtitle = holder?.getView(R.id.tv_activity_guide_cast_detail_bottom_subtitle) as TextView?
        val ffl_activity_guide_cast_detail_bottom_tags = holder?.getView(R.id.ffl_activity_guide_cast_detail_bottom_tags) as FixedLinesFlowLayout?
        val tv_activity_guide_cast_detail_bottom_distance_and_time = holder?.getView(R.id.tv_activity_guide_cast_detail_bottom_distance_and_time) as TextView?
        val mFlexFlowLayout: FixedLinesFlowLayout? = holder?.getView<FixedLinesFlowLayout>(R.id.ffl_activity_guide_cast_detail_bottom_tags)


        iv_activity_guide_cast_detail_bottom?.setUrl(entity?.image)
        tv_activity_guide_cast_detail_bottom_title?.setText(entity?.name)

        // The list is rebuilt on every bind so that chips from a previously bound entity never
        // carry over.
        val tags: ArrayList<CommonTagEntry> = arrayListOf()
        if (entity?.tags != null && (entity?.tags?.size ?: 0) > 0) {
            entity?.tags?.forEach { tag ->
                tags.add(CommonTagEntry(tag.name, 9))
            }
            // The tags list is non-empty at this point, so the size check holds, and bindData
            // fills the layout with item_guide_cast_tag views.
            mFlexFlowLayout?.visible(ListUtils.size(tags) > 0) {
                CommonTagEntry.bindData(tags, it as FixedLinesFlowLayout, R.layout.item_guide_cast_tag, 10)
            }
        } else {
            // Views are removed as well as hidden so that a recycled holder does not keep old
            // chips.
            mFlexFlowLayout?.removeAllViews()
            mFlexFlowLayout?.visibility = View.GONE
        }

        // Grade "0" picks the format without a grade. Grade "5" with hours "8:00-17:00" fills both
        // placeholders of the graded format. A null grade fails equals and takes the graded branch
        // with an empty grade.
        if (entity?.grade.equals("0")) {
            tv_activity_guide_cast_detail_bottom_subtitle?.setText(holder?.getContext()?.getString(R.string.guide_cast_scenic_normal_and_open_time, entity?.busi_time
                    ?: ""))
        } else {
            tv_activity_guide_cast_detail_bottom_subtitle?.setText(holder?.getContext()?.getString(R.string.guide_cast_scenic_grade_and_open_time, entity?.grade
                    ?: "", entity?.busi_time ?: ""))
        }

        // With a distance, distance and visit time are joined by the vertical-bar format; without
        // one, only the visit time is shown, or empty text.
        if (!TextUtils.isEmpty(entity?.distance)) {
            tv_activity_guide_cast_detail_bottom_distance_and_time?.setText(holder?.getContext()?.getString(R.string.guide_vertical_bar_separated_format, entity?.distance
                    ?: "", entity?.visit_time ?: ""))
        } else {
            tv_activity_guide_cast_detail_bottom_distance_and_time?.setText(entity?.visit_time ?: "")
        }

        // The listener is replaced on every bind, so it reports this bind's position and entity.
        holder?.getItemView()?.setOnClickListener {
            mOnItemClickListener?.invoke(position, entity)
        }

    }

    override fun getLayoutId() = R.layout.item_guide_cast_detail_bottom

}
