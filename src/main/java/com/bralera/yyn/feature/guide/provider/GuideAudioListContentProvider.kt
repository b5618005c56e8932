/*
 * Fills a scenic-area card in a guide list from a GuideAudioListItemModel, but only when its
 * listModel is non-null. The card shows an image, a title, a special badge, a subtitle built from
 * grade and business hours, tag chips and a remark line of distance and visit days. Whether any
 * tag has type "nearest" changes both the remark colouring and the card's shadow, margins and
 * padding. Every bind sets these styles again, so a recycled view does not keep the other card's
 * look. A click logs an analytics event and then opens the map screen for the scenic id and name.
 */
package com.bralera.yyn.feature.guide.provider

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.activity.GuideMapActivity
import com.bralera.yyn.feature.guide.model.GuideAudioListItemModel
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.layout.QMUIConstraintLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpanUtils
import java.util.ArrayList
import java.util.Properties

class GuideAudioListContentProvider : ItemViewProvider<GuideAudioListItemModel>() {

    override fun accept(t: GuideAudioListItemModel?, position: Int): Boolean {
        return t?.type == GuideAudioListItemModel.TYPE_AUDIO_LIST_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.item_guide_audio_list
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, model: GuideAudioListItemModel, position: Int) {
        // With a null listModel nothing is bound, so the row keeps whatever an earlier bind left
        // in its views.
        model.listModel?.let { listModel ->
            // 图片
            holder.getView<AsyncImageView>(R.id.ivCover).setUrl(listModel.image)
            // 标题
            holder.getView<TextView>(R.id.tvTitle).apply {
                text = listModel.name
            }
            val llSpecial = holder.getView<LinearLayout>(R.id.llSpecial)
            // 精品标识
            if (listModel.is_special) {
                llSpecial.visible()
            } else {
                llSpecial.gone()
            }

            val ivSpecialHead = holder.getView<AsyncImageView>(R.id.ivSpecialHead)
            ivSpecialHead.setUrl(listModel.special_url)

            val tags = holder.getView<FixedLinesFlowLayout>(R.id.flTags)
            val subTitle = StringBuilder()
            // A grade of "0" uses the plain-grade string; any other value is passed as the
            // argument to the grade format string.
            if ("0" == listModel.grade) {
                // If the context is null, an empty string is appended instead of the text.
                subTitle.append(holder.context?.getString(R.string.scenic_detail_scenic_grade_normal) ?: "")
            } else {
                subTitle.append(holder.context?.getString(R.string.scenic_detail_scenic_grade_format, listModel.grade) ?: "")
            }
            // The hours follow the grade text after one space, so grade text G and hours H give "G
            // H"; with no grade text the hours stand alone.
            if (listModel.busi_time.isNullOrEmpty().not()) {
                if (subTitle.isNotEmpty()) {
                    subTitle.append(" ")
                }
                subTitle.append(listModel.busi_time)
            }

            holder.getView<TextView>(R.id.tvSubTitle).text = subTitle.toString()

            // Each tag becomes a CommonTagEntry with -100 for a "nearest" tag and 9 for any other
            // type; a single "nearest" tag is enough to set hasNearest.
            val tagList = ArrayList<CommonTagEntry>()
            var hasNearest = false
            if (listModel.tags != null) {
                listModel.tags?.forEach {
                    tagList.add(CommonTagEntry(it.name, if (it.type == "nearest") {
                        hasNearest = true
                        -100
                    } else {
                        9
                    }))
                }
            }

            val contentView = holder.getView<QMUIConstraintLayout>(R.id.clContent)
            // The root's layout params are changed in place and assigned back below, so the new
            // margins take effect.
            val marginLayoutParams = holder.rootView.layoutParams as RecyclerView.LayoutParams
            // In this branch the distance is drawn in the main app colour. In both branches the "
            // |  " separator appears only when a distance and positive visit days are both
            // present; for example, distance "1.2km" with visit_days 2.0 gives "1.2km  |  "
            // followed by the visit-time text.
            if (hasNearest) {
                SpanUtils.with(holder.getView<TextView>(R.id.tvRemark)).apply {
                    if (model.listModel?.distance.isNullOrEmpty().not()) {
                        append(model.listModel?.distance ?: "")
                        setForegroundColor(ContextCompat.getColor(holder.context, R.color.common_app_main_color))
                    }
                    // Null visit days count as 0.0, so no visit-time text is added.
                    if ((model.listModel?.visit_days ?: 0.0) > 0) {
                        if (model.listModel?.distance.isNullOrEmpty().not()) {
                            append("  |  ")
                        }
                        append(holder.context.getString(R.string.guide_visit_time, model.listModel?.visit_days
                                ?: ""))
                        setForegroundColor(ContextCompat.getColor(holder.context, R.color.color_999999))
                    }
                }.create()
            } else {
                // Here the distance keeps the view's default colour; only the visit-time part is
                // greyed.
                SpanUtils.with(holder.getView<TextView>(R.id.tvRemark)).apply {
                    if (model.listModel?.distance.isNullOrEmpty().not()) {
                        append(model.listModel?.distance ?: "")
                    }
                    if ((model.listModel?.visit_days ?: 0.0) > 0) {
                        if (model.listModel?.distance.isNullOrEmpty().not()) {
                            append("  |  ")
                        }
                        append(holder.context.getString(R.string.guide_visit_time, model.listModel?.visit_days
                                ?: ""))
                        setForegroundColor(ContextCompat.getColor(holder.context, R.color.color_999999))
                    }
                }.create()
            }

            // A nearest card gets a 0.3 shadow, 16dp side margins, an 8dp top margin and 8dp
            // padding. Other cards are flat, with 24dp side margins, no top margin and no padding.
            if (hasNearest) {
                contentView.setShadowAlpha(0.3f)
                marginLayoutParams.setMargins(DensityUtil.dpToPx(16), DensityUtil.dpToPx(8), DensityUtil.dpToPx(16), 0)
                contentView.setPadding(DensityUtil.dpToPx(8), DensityUtil.dpToPx(8), DensityUtil.dpToPx(8), DensityUtil.dpToPx(8))
            } else {
                contentView.setShadowAlpha(0.0F)
                marginLayoutParams.setMargins(DensityUtil.dpToPx(24), 0, DensityUtil.dpToPx(24), 0)
                contentView.setPadding(0, 0, 0, 0)
            }
            holder.rootView.layoutParams = marginLayoutParams

            // Old chips are removed first, so rebinding a recycled row does not pile up tags; the
            // flow layout's visibility follows whether tagList has any entries.
            tags?.removeAllViews()
            tags?.visible(ListUtils.size(tagList) > 0) { view ->
                tagList.forEach { tag ->
                    CommonTagEntry.fillChild(view as FixedLinesFlowLayout, tag, R.layout.list_guide_list_tag_sub, 10)
                }
            }

            holder.rootView.setOnClickListener {
                // Tracking runs inside a try block, so an exception there cannot stop the
                // navigation that follows.
                try {
                    val properties = Properties()
                    properties.put("title", model.listModel!!.name)
                    AnalyticsManager.trackEvent("guide_list_scenic_area_click", properties)
                } catch (e: Exception) {
                    // ignore exception
                }
                // The id and name are read from the model when the click happens, not when the row
                // was bound.
                GuideMapActivity.startScenicIntent(holder.context, model.listModel!!.id, model.listModel!!.name)
            }
        }
    }
}
