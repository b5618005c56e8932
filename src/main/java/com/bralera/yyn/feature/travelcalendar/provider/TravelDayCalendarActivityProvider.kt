/*
 * Binds one Today entry into a day-calendar activity card and reports taps on it. onBindViewHolder
 * looks up each child view by id and shows or hides three optional header blocks from the entry's
 * flags. It then fills the image and body text and rebuilds the tag row. A click on the whole item
 * is tracked through trackDayArticleClick before routing to the entry's url. getLayoutId names the
 * layout those ids belong to.
 */
package com.bralera.yyn.feature.travelcalendar.provider

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.feature.travelcalendar.model.Today
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.ListUtils
import java.util.Properties

class TravelDayCalendarActivityProvider : ItemViewProvider<Today>() {
    /**
     * holder and entity may both be null, and every lookup goes through safe calls, so a null
     * holder binds nothing. A null entity hides all flag-driven blocks, because a null flag never
     * equals true.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: Today?, position: Int) {
        val ivCenterImage = holder?.getView<AsyncImageView>(R.id.iv_item_travel_day_calander_activity_card)
        val tvTitle = holder?.getView<TextView>(R.id.tv_item_travel_day_calander_activity_card_top_title)

        val clTopMonth = holder?.getView<ConstraintLayout>(R.id.cl_item_travel_day_calander_activity_card_top_month)
        val tvMonth = holder?.getView<TextView>(R.id.tv_item_travel_day_calander_activity_card_top_month)

        val tvTopDate = holder?.getView<TextView>(R.id.tv_item_travel_day_calander_activity_card_day)
        val tvTopMonth = holder?.getView<TextView>(R.id.tv_item_travel_day_calander_activity_card_month)

        // 底部信息数据
        val tvCategory = holder?.getView<TextView>(R.id.tv_item_travel_day_calander_activity_card_flag)
        val tvContent = holder?.getView<TextView>(R.id.tv_item_travel_day_calander_activity_card_title)
        val tvSubTitle = holder?.getView<TextView>(R.id.tv_item_travel_day_calander_activity_card_content)
        val tvPlace = holder?.getView<TextView>(R.id.tv_item_travel_day_calander_activity_card_left_corner_content)
        val tagContainer = holder?.getView<ViewGroup>(R.id.fl_item_travel_day_calander_activity_card_tags)

        // Both branches set visibility explicitly because a recycled view keeps whatever state its
        // previous entry left.
        if (entity?.isShowTopMonth == true) {
            clTopMonth?.visibility = View.VISIBLE
            tvMonth?.text = entity.topMonth
        } else {
            clTopMonth?.visibility = View.GONE
        }
        if (entity?.isShowTopTitle == true) {
            tvTitle?.visibility = View.VISIBLE
            tvTitle?.text = entity.topTitle
        } else {
            tvTitle?.visibility = View.GONE
        }

        if (entity?.isShowDate == true) {
            tvTopDate?.visibility = View.VISIBLE
            tvTopMonth?.visibility = View.VISIBLE
            tvTopDate?.text = entity.start_time_d
            // topMonth fills both the month banner and the small month under the date.
            tvTopMonth?.text = entity.topMonth
        } else {
            tvTopDate?.visibility = View.GONE
            tvTopMonth?.visibility = View.GONE
        }

        ivCenterImage?.setUrl(entity?.image)
        tvCategory?.text = entity?.type
        tvContent?.text = entity?.title
        tvSubTitle?.text = entity?.time_display
        tvPlace?.text = entity?.city

        // 标签
        val tags = entity?.tags
        val commonTags = ArrayList<CommonTagEntry>()
        // Clearing first stops tags from an earlier binding of this recycled view from piling up
        // with the new ones.
        tagContainer?.removeAllViews()
        if (tags != null && tags.isNotEmpty()) {
            for (tag in tags) {
                // Each tag becomes a CommonTagEntry built from its name and the value 9, so three
                // tags give three entries in the same order.
                commonTags.add(CommonTagEntry(tag.name, 9))
            }
            tagContainer?.visible(ListUtils.size(commonTags) > 0) {
                CommonTagEntry.bindData(commonTags, it as ViewGroup, R.layout.item_guide_cast_tag, 10)
            }
        } else {
            tagContainer?.removeAllViews()
            tagContainer?.visibility = View.GONE
        }

        // The listener is replaced on every bind, so it always captures the current entity.
        holder?.itemView?.setOnClickListener {
            trackDayArticleClick(entity)
            // A null or empty url skips navigation, but the click has already been tracked.
            if (!TextUtils.isEmpty(entity?.url) && holder?.context != null) {
                SchemeRouter.openUrl(holder?.context, entity?.url)
            }
        }
    }

    /**
     * Sends type "0" when the entry is today's and "1" otherwise, including when today is null,
     * along with the title and category.
     */
    private fun trackDayArticleClick(today: Today?) {
        val pro = Properties()
        pro.put("type", if (today?.isToday == true) "0" else "1")
        pro.put("title", today?.title)
        pro.put("category", today?.type)
        AnalyticsManager.trackEvent("travel_calendar_day_article_click", pro)
    }

    /**
     * Every view id used in onBindViewHolder is looked up in this layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_travel_day_calendar_activity_card
    }

}
