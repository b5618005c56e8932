/*
 * Binds one ArticleEntityV3 guide entry into a row of the scenic list: image, title, grade, tags,
 * an optional score, a combined duration and distance line, and opening hours. Each optional field
 * is filled, hidden or cleared on every bind, so a recycled row never keeps the previous entity's
 * text. Tapping anywhere on the row sends the entity's url to UrlRouter.
 */
package com.bralera.yyn.ui.destination.viewproviders

import android.view.View
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.manager.UrlRouter
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.FormatUtils

class DestScenicGuideItemViewProvider : ItemViewProvider<ArticleEntityV3>() {

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        val imgUrl = holder.getView<AsyncImageView>(R.id.list_guide_img_aiv)
        val nameTv = holder.getView<TextView>(R.id.list_guide_name_tv)
        val tagsFlowLayout = holder.getView<FixedLinesFlowLayout>(R.id.list_travel_tags_start_ll)
        val scoreTv = holder.getView<TextView>(R.id.list_guide_score_tv)
        val gradeTv = holder.getView<TextView>(R.id.list_guide_grade_tv)
        val dist_timerTv = holder.getView<TextView>(R.id.list_guide_time_distance_tv)
        val busiTimeTv = holder.getView<TextView>(R.id.list_guide_open_time_tv)

        // When cx_score is empty the score view is hidden rather than blanked, so it takes no
        // space in the row.
        if (FormatUtils.isEmpty(entity?.cx_score)) {
            scoreTv?.visibility = View.GONE
        } else {
            scoreTv?.visibility = View.VISIBLE
            scoreTv?.text = entity?.cx_score
        }
        imgUrl?.setUrl(entity.image)
        nameTv?.text = entity?.title
        gradeTv?.text = entity?.grade
        CommonTagEntry.bindData(entity.tagList, tagsFlowLayout)

        // duration and distance are shown together only when both are present
        if (!FormatUtils.isEmpty(entity.visit_days) &&! FormatUtils.isEmpty(entity.distance)) {

            // Both parts are formatted separately and then joined with " | ", giving "<duration> |
            // <distance>". If either value is empty, the else branch sets the line to "" so a
            // reused row shows nothing.
            var time = holder.context.getString(R.string.specail_common_duration, entity.visit_days)
            time += " | " + holder.context.getString(R.string.specail_common_distance, entity.distance)
            dist_timerTv?.text = time
        } else {
            dist_timerTv?.text = ""
        }
        // Opening hours follow the same rule: an empty busi_time clears the text instead of
        // leaving a value from a reused view.
        if (FormatUtils.isEmpty(entity.busi_time)) {
            busiTimeTv.text = ""
        } else {
            busiTimeTv.text = holder.context.getString(R.string.scenic_detail_open_time, entity.busi_time)
        }
        // A new listener is attached on each bind and captures the current entity, so a reused row
        // opens the url of the entity now shown.
        holder.itemView.setOnClickListener(DestScenicGuideClickListener(holder, entity))
    }

    override fun getLayoutId(): Int {
        return R.layout.item_dest_scenic_more_item_layout
    }

    private class DestScenicGuideClickListener(val holder: SimpleViewHolder, val entity: ArticleEntityV3) : View.OnClickListener {
        override fun onClick(v: View) {
            UrlRouter.openUrl(holder.context, entity.url)
        }

    }
}
