/*
 * Binds one scenery list row. SpecailCommonSceneryProvider claims items whose itemType is "scenic"
 * and fills the image, title, score, parkland, duration, distance, start/end time and tags views
 * of its layout from a SpecailCommonItemModel. Each text field is shown only when its value is
 * non-empty and is hidden otherwise. The divider between duration and distance is toggled from
 * those same two values. Tapping the row passes the holder and entity to the inherited dispatch.
 */
package com.bralera.yyn.ui.special.specail

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bralera.yyn.R
import com.bralera.yyn.ui.special.utils.TagsUtils
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.SpannableTextUtils

/**
 *  @Describe:景点
 */
class SpecailCommonSceneryProvider : SpecailCommonProvider() {

    /**
     * Matching uses only the itemType string. A null item makes the safe call yield null, which
     * fails the comparison, so it is not accepted.
     */
    override fun accept(t: SpecailCommonItemModel?, position: Int): Boolean {
        return t?.itemType == "scenic"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: SpecailCommonItemModel, position: Int) {
        val iv = holder.getView(R.id.item_common_special_img_iv) as AsyncImageView
        iv.setUrl(entity.image)

        val title = holder.getView(R.id.item_common_special_title_tv) as TextView
        if (TextUtils.isEmpty(entity.title)) {
            // An empty title uses INVISIBLE rather than GONE, so the title keeps its space in the
            // row while the empty fields below use GONE and take no layout space.
            title.visibility = View.INVISIBLE
        } else {
            title.visibility = View.VISIBLE
            title.text = entity.title
        }

        val score = holder.getView(R.id.item_common_special_score_tv) as TextView
        // hasScore holds true when the score is null or empty, and that case removes the score
        // view with GONE.
        val hasScore = TextUtils.isEmpty(entity.score)
        if (hasScore) {
            score.visibility = View.GONE
        } else {
            score.visibility = View.VISIBLE
            // The score goes through darkPrefixSpan with the specail_common_score resource instead
            // of a plain getString.
            score.text = SpannableTextUtils.darkPrefixSpan(holder.context, R.string.specail_common_score, entity.score, 1)
        }

        val parkland = holder.getView(R.id.item_common_special_parkland_tv) as TextView
        if (TextUtils.isEmpty(entity.parkland)) {
            parkland.visibility = View.GONE
        } else {
            parkland.visibility = View.VISIBLE
            parkland.text = entity.parkland
        }

        val timeTv = holder.getView(R.id.item_common_special_time_tv) as TextView
        if (TextUtils.isEmpty(entity.duration)) {
            timeTv.visibility = View.GONE
        } else {
            timeTv.visibility = View.VISIBLE
            timeTv.text = holder.context.getString(
                R.string.specail_common_duration,
                entity.duration
            )
        }

        val distanceTv = holder.getView(R.id.item_common_special_distance_tv) as TextView
        if (TextUtils.isEmpty(entity.distance)) {
            distanceTv.visibility = View.GONE
        } else {
            distanceTv.visibility = View.VISIBLE
            distanceTv.text = holder.context.getString(
                R.string.specail_common_distance,
                entity.distance
            )
        }

        val startTimeTv = holder.getView(R.id.item_common_special_start_time_tv) as TextView
        // The time line needs both ends. If either startTime or endTime is empty, the whole line
        // is hidden, so a lone start time is never shown. With both set, they fill the two format
        // arguments of specail_common_start_time in that order.
        if (TextUtils.isEmpty(entity.startTime) || TextUtils.isEmpty(entity.endTime)) {
            startTimeTv.visibility = View.GONE
        } else {
            startTimeTv.visibility = View.VISIBLE
            startTimeTv.text = holder.context.getString(
                R.string.specail_common_start_time,
                entity.startTime,
                entity.endTime
            )
        }

        // The flow layout is cast as nullable, so a layout without this view skips the tag block
        // entirely. Null or empty tags leave the layout INVISIBLE, keeping its space.
        val tagsFl =
            holder.getView(R.id.item_common_special_tags_fl) as FixedLinesFlowLayout?
        tagsFl?.let {
            if (entity.tags.isNullOrEmpty()) {
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
                // TagsUtils.addTagsItemForList fills the flow layout from the tags list, using the
                // colour and drawable resources given here.
                TagsUtils.addTagsItemForList(
                    holder.context, it, entity.tags, R.color.color_666666,
                    R.drawable.bg_dfdcdc_radius_2_stroke
                )
            }
        }

        val timeDistanceSplitTv =
            holder.getView(R.id.item_common_special_time_distance_split_tv) as TextView
        // The divider appears only when duration and distance are both non-empty. For example, a
        // set duration with an empty distance shows the duration with no trailing divider. This
        // repeats the checks made for those two views above.
        if (TextUtils.isEmpty(entity.duration) || TextUtils.isEmpty(entity.distance)) {
            timeDistanceSplitTv.visibility = View.GONE
        } else {
            timeDistanceSplitTv.visibility = View.VISIBLE
        }

        // The listener is replaced on every bind, so a recycled row always dispatches the entity
        // it currently shows.
        holder.itemView.setOnClickListener { dispatch(holder, entity) }
    }

    /**
     * The layout inflated for accepted rows must contain every view id looked up in
     * onBindViewHolder. Each one is cast without a null check except the tags layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_common_special_scenery_list
    }
}
