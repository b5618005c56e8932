/*
 * Binds each activity-calendar entry to one recommend-list row. It formats the entry's start and
 * end epoch-second times as month-day text in the device zone, then fills the image, type, title,
 * city, view count and tags, and sets the collect button's state from the entry's flag. A tap on
 * the collect button hands the entry and its row position to the owning ActivityCalendarActivity.
 * A tap on the row first reports a click event, then routes to the entry's url.
 */
package com.bralera.yyn.ui.special.activity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.R
import com.bralera.yyn.manager.EventTrackManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.special.utils.TagsUtils
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.CodeUtil

import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class ActivityCalendarListAdapter(val activity: ActivityCalendarActivity,
                                  val recyclerview: RecyclerView) : BaseRecyclerViewAdapter<ActivityHomeItemModel>(recyclerview) {
    /**
     * Every view type gets the same row layout, so the list has only one kind of row.
     */
    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_fragment_activity_recommend_list
    }

    override fun onBindViewHolderImp(holder: BaseViewHolder?, entity: ActivityHomeItemModel?, position: Int, scrollState: Int) {
        entity?.let {
            // A null start or end time is read as 0 seconds, so the row still binds.
            val timeStart = CodeUtil.fromEpochSeconds(entity.startTime?.toLong() ?: 0)
            // With this pattern, a time falling on 5 March in the device zone is shown as
            // "03月05日".
            val timeStartStr = timeStart.format(DateTimeFormatter.ofPattern("MM月dd日").withZone(ZoneId.systemDefault()))
            val timeEnd = CodeUtil.fromEpochSeconds(entity.endTime?.toLong() ?: 0)
            val timeEndStr = timeEnd.format(DateTimeFormatter.ofPattern("MM月dd日").withZone(ZoneId.systemDefault()))

            holder?.getView<AsyncImageView>(R.id.activity_home_item_iv)?.setUrl(entity.image)
            holder?.getView<TextView>(R.id.tv_activity_home_item_type)?.text = entity.type
            holder?.getView<TextView>(R.id.tv_activity_home_item_title)?.text = entity.title
            // Joins the two dates with a hyphen, e.g. "03月05日-03月07日".
            holder?.getView<TextView>(R.id.tv_activity_home_item_time)?.text = "$timeStartStr-$timeEndStr"
            holder?.getView<TextView>(R.id.tv_activity_home_item_city)?.text = entity.city
            holder?.getView<TextView>(R.id.tv_activity_home_item_interest)?.text = activity.getString(R.string.specail_common_interest, entity.view.toString())
            holder?.getView<TextView>(R.id.tv_activity_home_item_collect)?.apply {
                // Only an isCollect of exactly 1 shows as selected; any other value, including
                // null, shows unselected.
                isSelected = entity.isCollect == 1
            }
            holder?.getView<FixedLinesFlowLayout>(R.id.activity_home_item_tags)?.apply {
                TagsUtils.addTagsItemForList(activity, this, entity.tags, R.color.color_666666, R.drawable.bg_dfdcdc_radius_2_stroke)
            }

            holder?.getView<TextView>(R.id.tv_activity_home_item_collect)?.setOnClickListener {
                activity.submitCollect(entity, position)
            }

            // Reports a CLICK with the entry's id and item type before SchemeRouter opens its url.
            holder?.itemView?.setOnClickListener {
                val reportEvent = EventTrackManager.ReportEvent()
                reportEvent.itemId = entity.id
                reportEvent.itemType = entity.itemType
                reportEvent.action = EventTrackManager.ReportAction.CLICK.value
                EventTrackManager.INSTANCE.trackEvent(reportEvent)

                SchemeRouter.routeUrl(activity, entity.url)
            }
        }
    }
}
