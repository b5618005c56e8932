/*
 * Binds one Scenic search result row: image, name, tag chips, a special-scenic badge, a
 * grade/opening-time line and a distance/visit-time line. Each optional part is explicitly shown
 * or hidden on every bind, so nothing from a previously bound entity stays visible. Null fields
 * become empty strings before they go into the string resources. Taps on the whole item go to the
 * callback stored by setOnItemClickListener, which is read at click time.
 */
package com.bralera.yyn.feature.guide.provider

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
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

/**
 * 导游搜索结果的景点布局
 */
class GuideSerachProvider : ItemViewProvider<Scenic>() {

    override fun getLayoutId(): Int {
        return R.layout.item_guide_cast_detail_bottom
    }


    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: Scenic?, position: Int) {


        val iv = holder?.getView<AsyncImageView>(R.id.iv_activity_guide_cast_detail_bottom)
        val title = holder?.getView<TextView>(R.id.tv_activity_guide_cast_detail_bottom_title)
        val subTitle = holder?.getView<TextView>(R.id.tv_activity_guide_cast_detail_bottom_subtitle)
        // tags and ffl look up the same view id; only ffl is used below.
        val tags = holder?.getView<FixedLinesFlowLayout>(R.id.ffl_activity_guide_cast_detail_bottom_tags)
        val distanceAndTime = holder?.getView<TextView>(R.id.tv_activity_guide_cast_detail_bottom_distance_and_time)
        val ffl = holder?.getView<FixedLinesFlowLayout>(R.id.ffl_activity_guide_cast_detail_bottom_tags)

        val ll = holder?.getView<LinearLayout>(R.id.ll_activity_guide_cast_detail_bottom_special)
        val ivSpecial = holder?.getView<AsyncImageView>(R.id.iv_activity_guide_cast_detail_bottom_special_icon)

        iv?.setUrl(entity?.image)
        title?.text = entity?.name
        //填充tags
        val entryList = mutableListOf<CommonTagEntry>()
        // For null or empty tags the flow layout is emptied and hidden. Otherwise each tag's name
        // becomes a CommonTagEntry, and CommonTagEntry.bindData fills the layout through
        // item_guide_cast_tag.
        if (null == entity?.tags || entity.tags.size <= 0) {
            ffl?.removeAllViews()
            ffl?.visibility = View.GONE
        } else {
            entity?.tags?.forEach {
                entryList.add(CommonTagEntry(it.name, 9))
            }
            ffl?.visible(ListUtils.size(entryList) > 0, {
                CommonTagEntry.bindData(entryList, it as FixedLinesFlowLayout, R.layout.item_guide_cast_tag, 10)
            })
        }
        //是否是特色景点
        if (entity?.is_special() != null && entity.is_special()) {
            // The badge row is shown only when is_special() returns true. The else branch hides it
            // again, so a reused holder keeps no earlier badge.
            ll?.visibility = View.VISIBLE
            ivSpecial?.setUrl(entity?.special_url)
        } else {
            ll?.visibility = View.GONE
        }

        // A missing grade or busi_time still formats, with an empty string in its place.
        subTitle?.text = holder?.getContext()?.getString(R.string.guide_cast_scenic_grade_and_open_time,
                entity?.grade ?: "",
                entity?.busi_time ?: "")

        //距离 游玩时间
        if (TextUtils.isEmpty(entity?.distance)) {
            // With a null or empty distance only the visit days are shown; otherwise the distance
            // and the visit days share one string.
            distanceAndTime?.text = holder?.getContext()?.getString(R.string.guide_visit_time, entity?.visit_days ?: "")
        } else {
            distanceAndTime?.text = holder?.getContext()?.getString(R.string.guide_search_distance_and_visit_time,
                    entity?.distance ?: "", entity?.visit_days ?: "")
        }

        // The whole item view takes the click, and position is the one captured at bind time.
        holder?.getItemView()?.setOnClickListener {
            mOnItemClickListener?.invoke(position, entity)
        }
    }

    /**
     * While this is null, item taps are ignored.
     */
    private var mOnItemClickListener: ((position: Int, entity: Scenic?) -> Unit)? = null
    fun setOnItemClickListener(func: (position: Int, entity: Scenic?) -> Unit) {
        mOnItemClickListener = func
    }

}
