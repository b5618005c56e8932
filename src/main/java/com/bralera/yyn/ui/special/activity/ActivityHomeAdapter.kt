/*
 * Binds grouped activities into a RecyclerView, with a day-and-month header above each group and
 * one row per activity. homeType decides the row style: "week" rows show an image or an inline
 * video player plus the end date, and every other value gives rows with a date range, an image and
 * tags. Taps on the collect view go back to the fragment, and row taps log a click event before
 * routing to the item's url. A player manager made while binding is registered with the shared
 * MediaPlayManager and kept in the player view's tag, where onViewDetachedFromWindow finds it to
 * stop playback.
 */
package com.bralera.yyn.ui.special.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.R
import com.bralera.yyn.manager.EventTrackManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.special.groupview.BaseGroupListAdapter
import com.bralera.yyn.ui.special.groupview.BaseViewHolder
import com.bralera.yyn.ui.special.scene.YunnanSceneRecommendResponse
import com.bralera.yyn.ui.special.utils.MediaPlayManager
import com.bralera.yyn.ui.special.utils.TagsUtils
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.video.manager.MediaPlayerView
import com.bralera.yyn.video.manager.MediaPlayerManager

import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * 活动日历适配器
 */
class ActivityHomeAdapter(private val homeType: String, val fragment: ActivityHomeFragment, val mediaPlayManager: MediaPlayManager)
    : BaseGroupListAdapter<ActivityHomeGroupEntity, ActivityHomeItemModel>(fragment.context) {

    /**
     * Every group gets a header, so each group of children is preceded by one header row.
     */
    override fun hasHeader(groupPosition: Int): Boolean {
        return true
    }

    /**
     * Only the exact string "week" selects the week layout; any other homeType, including an empty
     * one, uses the recommend layout.
     */
    override fun getChildLayout(viewType: Int): Int {
        return if(homeType == "week") R.layout.item_fragment_activity_week_list else R.layout.item_fragment_activity_recommend_list
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.item_activity_week_adapter_header
    }

    /**
     * Stops only the player whose manager was stored in the view tag during binding; rows without
     * a player view or without a stored manager are left as they are.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder.itemView?.apply {
            val mediaPlayerView = holder.itemView.findViewById<MediaPlayerView>(R.id.activity_home_item_media_player)
            val mediaPlayerManager = (mediaPlayerView?.tag as? MediaPlayerManager)
            mediaPlayerManager?.videoPlayer?.stopPlayback()
        }
    }

    override fun onBindChildViewHolderImpl(holder: BaseViewHolder?, entity: ActivityHomeItemModel?,
                                               groupPosition: Int, childPosition: Int) {
        entity?.apply {
            // A missing start or end time falls back to epoch second 0 instead of skipping the
            // row, and both dates use the device's time zone with the pattern MM月dd日.
            var startDate  = CodeUtil.fromEpochSeconds(startTime?.toLong()?:0).format(DateTimeFormatter.ofPattern("MM月dd日").withZone(ZoneId.systemDefault()))
            var endDate = CodeUtil.fromEpochSeconds(endTime?.toLong()?:0).format(DateTimeFormatter.ofPattern("MM月dd日").withZone(ZoneId.systemDefault()))

            holder?.getView<TextView>(R.id.tv_activity_home_item_type)?.apply {
                text = type
            }

            holder?.getView<TextView>(R.id.tv_activity_home_item_title)?.apply {
                text = title
            }
            holder?.getView<TextView>(R.id.tv_activity_home_item_city)?.apply {
                text = city
            }

            holder?.getView<TextView>(R.id.tv_activity_home_item_interest)?.apply {
                // The view count is turned into a string and put into the formatted interest text.
                text = mContext.getString(R.string.specail_common_interest, view.toString())
            }

            holder?.getView<TextView>(R.id.tv_activity_home_item_collect)?.apply {
                // Only isCollect equal to 1 marks the view as selected; 0, any other number or
                // null leaves it unselected.
                isSelected = isCollect == 1
            }

            holder?.getView<LinearLayout>(R.id.tv_activity_home_item_footer)?.apply {
                // The group and child indices are mapped to one flat adapter position, so the
                // footer shows only on the last row, e.g. itemCount 10 and position 9 gives
                // VISIBLE and every other row gets GONE.
                var position = getPositionForChild(groupPosition, childPosition)
                if(getItemCount() - 1 == position) visibility = View.VISIBLE else visibility = View.GONE
            }

            holder?.getView<TextView>(R.id.tv_activity_home_item_collect)?.apply {
                setOnClickListener {
                    // Both indices are passed on so the fragment can locate the row whose collect
                    // state changes.
                    fragment.submitCollect(entity, groupPosition, childPosition)
                }
            }

            holder?.itemView?.apply {
                setOnClickListener {
                    // The click is logged with the item's id and type before the app routes to the
                    // item's url.
                    EventTrackManager.INSTANCE.trackEvent(EventTrackManager.ReportEvent().apply {
                        itemId = entity.id
                        itemType = entity.itemType
                        action = EventTrackManager.ReportAction.CLICK.value
                    })
                    SchemeRouter.routeUrl(fragment.activity, entity.url)
                }
            }

            // In week mode the item type picks the media view: "image" shows the picture, "video"
            // or "live" shows the player, and any other type hides both.
            if(homeType ==  "week") {
                if(entity.itemType == "image") {
                    holder?.getView<AsyncImageView>(R.id.activity_home_item_iv)?.apply {
                        setVisibility(View.VISIBLE)
                        setUrl(entity.image)
                    }
                } else {
                    holder?.getView<AsyncImageView>(R.id.activity_home_item_iv)?.visibility = View.GONE
                }
                if(entity.itemType == "video" || entity.itemType == "live") {
                    holder?.getView<MediaPlayerView>(R.id.activity_home_item_media_player)?.apply {
                        visibility = View.VISIBLE
                        setShareEnabled(false, false)
                        // A manager is made once per player view and reused on later binds, so the
                        // shared MediaPlayManager holds one entry per view. It is stored in the
                        // view's tag, which is where detach looks for it.
                        val existing = tag as? MediaPlayerManager
                        var mediaPlayerManager = existing ?: MediaPlayerManager(fragment.context, this)
                        // The live flag is true only when the item type equals TYPE_LIVE, so
                        // "video" items are set up as non-live.
                        mediaPlayerManager.setUpWithOptions(entity.video, entity.itemType == YunnanSceneRecommendResponse.TYPE_LIVE, entity.title, entity.image, false,
                                true,  false, false, false)
                        if (existing == null) {
                            mediaPlayManager.addItem(mediaPlayerManager)
                        }
                        tag = mediaPlayerManager
                    }
                } else {
                    holder?.getView<MediaPlayerView>(R.id.activity_home_item_media_player)?.visibility = View.GONE
                }

                holder?.getView<TextView>(R.id.tv_activity_home_item_time)?.apply {
                    // Week rows show only the end date inside the formatted string, while other
                    // rows show "start-end", e.g. 03月01日-03月15日.
                    text = mContext.getString(R.string.activity_calendar_list_end_time, endDate.toString())
                }

            } else {
                holder?.getView<TextView>(R.id.tv_activity_home_item_time)?.apply {
                    text = "${startDate}-${endDate}"
                }

                holder?.getView<AsyncImageView>(R.id.activity_home_item_iv)?.apply {
                    setUrl(entity.image)
                }

                holder?.getView<FixedLinesFlowLayout>(R.id.activity_home_item_tags)?.apply {
                    // Tags are added with grey text on a rounded stroke background, filling the
                    // flow layout that only the recommend layout uses.
                    TagsUtils.addTagsItemForList(mContext, this@apply, entity.tags, R.color.color_666666, R.drawable.bg_dfdcdc_radius_2_stroke)
                }
            }
        }
    }

    /**
     * The header shows the group's day and month as they are stored in the group entity, with no
     * date formatting.
     */
    override fun onBindHeaderViewHolderImpl(holder: BaseViewHolder?, groupEntity: ActivityHomeGroupEntity) {
        holder?.setText(R.id.tv_header_day, groupEntity.day)
        holder?.setText(R.id.tv_header_month, groupEntity.month)
    }
}
