/*
 * Binds Article rows of a discovery list into one of four layouts, chosen once by the
 * constructor's type value, and handles row clicks and share taps. getLayoutResId and
 * onBindViewHolderImp switch on the same type, so the inflated layout and its binder stay paired:
 * 0 and any unknown value use the long layout, 1 video, 2 text and 3 short. Each binder looks up
 * child views by id on the recycled item view and sets both the shown and hidden states of the
 * views it toggles, so a reused row does not keep the previous item's look. Row taps go to
 * onItemClick, which reports analytics and a tracking action before navigating; share buttons go
 * to share.
 */
package com.bralera.yyn.ui.view.find

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.EventTrackManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.manager.ShareManager
import com.bralera.yyn.model.ShareInfo
import com.bralera.yyn.model.ShareModelFromSever
import com.bralera.yyn.network.model.Article
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.BroadcastNavigator
import java.util.Properties

class FindContentAdapter(recyclerView: RecyclerView, private val type: Int, private val tab: String?) : BaseRecyclerViewAdapter<Article>(recyclerView) {

    /**
     * Context of the host list, used for drawables, sharing and navigation.
     */
    private val mContext = recyclerView.context

    /**
     * The click listener is replaced on every bind, so a recycled row fires for its current data;
     * with null data the listener is still set, but onItemClick then does nothing.
     */
    override fun onBindViewHolderImp(holder: BaseViewHolder?, data: Article?, position: Int, scrollState: Int) {
        when (type) {
            0 -> getContentLongView(holder, data, position)
            1 -> getContentVideoView(holder, data, position)
            2 -> getContentTextView(holder, data, position)
            3 -> getContentShortView(holder, data, position)
            else -> getContentLongView(holder, data, position)
        }

        holder?.itemView?.setOnClickListener {
            this.onItemClick(data)
        }
    }

    /**
     * Short layout: the read count is always visible and falls back to "0", while the collect
     * count is hidden when empty.
     */
    fun getContentShortView(holder: BaseViewHolder?, data: Article?, position: Int) {
        if (null == data || null == holder) {
            return
        }

        val itemView = holder.itemView
        itemView?.apply {
            findViewById<TextView>(ViewIds.item_find_fragment_content_short_name).text = data.title
            findViewById<TextView>(ViewIds.item_find_fragment_content_short_description).text = data.description
            findViewById<AsyncImageView>(ViewIds.item_find_fragment_content_short_img).setUrl(data.cover_image)

            if (!TextUtils.isEmpty(data.view_num)) {
                findViewById<TextView>(ViewIds.item_find_fragment_content_short_read_number).run {
                    visibility = View.VISIBLE
                    text = data.view_num
                }
            } else {
                findViewById<TextView>(ViewIds.item_find_fragment_content_short_read_number).run {
                    visibility = View.VISIBLE
                    text = "0"
                }
            }

            // A literal "0" is treated like empty, so "0" hides the view and "12" shows it.
            if (!TextUtils.isEmpty(data.collect_num) && "0" != data.collect_num) {
                findViewById<TextView>(ViewIds.item_find_fragment_content_short_collect_number).run {
                    visibility = View.VISIBLE
                    text = data.collect_num
                }
            } else {
                findViewById<TextView>(ViewIds.item_find_fragment_content_short_collect_number).run {
                    visibility = View.GONE
                }
            }

            // Hides the divider under the last row: with 5 items only position 4 loses it.
            findViewById<View>(ViewIds.item_find_fragment_content_short_divider).visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE

            // The listener captures this row's share model; a null model makes share a no-op.
            findViewById<ImageView>(ViewIds.item_find_fragment_content_short_share).setOnClickListener {
                this@FindContentAdapter.share(data.share)
            }
        }
    }

    /**
     * Text layout binds title, release time and description only; it has no share button, so taps
     * go through the row listener.
     */
    fun getContentTextView(holder: BaseViewHolder?, data: Article?, position: Int) {
        if (null == data || null == holder) {
            return
        }

        val itemView = holder.itemView
        itemView?.apply {
            findViewById<TextView>(ViewIds.item_find_fragment_content_text_name).text = data.title
            findViewById<TextView>(ViewIds.item_find_fragment_content_text_date).text = data.release_time
            findViewById<TextView>(ViewIds.item_find_fragment_content_text_description).text = data.description
            findViewById<View>(ViewIds.item_find_fragment_content_text_divider).visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        }
    }

    /**
     * Video layout: unlike the short layout, empty audience or like counts hide their views rather
     * than showing "0".
     */
    fun getContentVideoView(holder: BaseViewHolder?, data: Article?, position: Int) {
        if (null == data || null == holder) {
            return
        }

        val itemView = holder.itemView
        itemView?.run {
            findViewById<TextView>(ViewIds.item_find_fragment_content_video_name).text = data.title
            findViewById<AsyncImageView>(ViewIds.item_find_fragment_content_video_img).setUrl(data.cover_image)

            if (!TextUtils.isEmpty(data.audience)) {
                findViewById<TextView>(ViewIds.item_find_fragment_content_video_read_number).run {
                    visibility = View.VISIBLE
                    text = data.audience
                }
            } else {
                findViewById<TextView>(ViewIds.item_find_fragment_content_video_read_number).visibility = View.GONE
            }

            if (!TextUtils.isEmpty(data.like)) {
                findViewById<TextView>(ViewIds.item_find_fragment_content_video_collect_number).run {
                    visibility = View.VISIBLE
                    text = data.like
                }
            } else {
                findViewById<TextView>(ViewIds.item_find_fragment_content_video_collect_number).visibility = View.GONE
            }

            findViewById<ImageView>(ViewIds.item_find_fragment_content_video_share).setOnClickListener {
                this@FindContentAdapter.share(data.share)
            }
        }
    }

    /**
     * viewType is ignored because the whole adapter uses one layout, fixed by type for its
     * lifetime.
     */
    override fun getLayoutResId(viewType: Int): Int {
        var layout = R.layout.item_find_fragment_content_long

        when (type) {
            0 -> layout = R.layout.item_find_fragment_content_long // 高清大图
            1 -> layout = R.layout.item_find_fragment_content_video // 视频
            2 -> layout = R.layout.item_find_fragment_content_text // 文字
            3 -> layout = R.layout.item_find_fragment_content_short // 图文
        }

        return layout
    }

    /**
     * Long layout, also the fallback for unknown type values.
     */
    fun getContentLongView(holder: BaseViewHolder?, data: Article?, position: Int) {
        if (null == data || null == holder) {
            return
        }

        val itemView = holder.itemView
        itemView?.run {
            findViewById<TextView>(ViewIds.item_find_fragment_content_long_name).text = data.title
            findViewById<AsyncImageView>(ViewIds.item_find_fragment_content_long_img).setUrl(data.cover_image)

            // The author icon and name are shown or hidden together, keyed only on the name; the
            // avatar URL is loaded only when the name is present.
            if (!TextUtils.isEmpty(data.author_name)) {
                findViewById<AsyncImageView>(ViewIds.item_find_fragment_content_long_author_icon).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.item_find_fragment_content_long_author_name).run {
                    visibility = View.VISIBLE
                    text = data.author_name
                }
                findViewById<AsyncImageView>(ViewIds.item_find_fragment_content_long_author_icon).setUrl(data.author_avatar)
            } else {
                findViewById<AsyncImageView>(ViewIds.item_find_fragment_content_long_author_icon).visibility = View.GONE
                findViewById<TextView>(ViewIds.item_find_fragment_content_long_author_name).visibility = View.GONE
            }

            if (!TextUtils.isEmpty(data.view_num)) {
                findViewById<TextView>(ViewIds.item_find_fragment_content_long_read_number).run {
                    visibility = View.VISIBLE
                    text = data.view_num
                }
            } else {
                findViewById<TextView>(ViewIds.item_find_fragment_content_long_read_number).run {
                    visibility = View.VISIBLE
                    text = "0"
                }
            }

            // The collect count is always hidden in this layout.
            findViewById<TextView>(ViewIds.item_find_fragment_content_long_collect_number).visibility = View.GONE

            // Items of type "video" get a different icon beside the read count and a visible play
            // overlay; the else branch resets both for recycled rows.
            if (data.type == "video") {
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.home_ic_video_watch)
                findViewById<TextView>(ViewIds.item_find_fragment_content_long_read_number)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                findViewById<AppCompatImageView>(ViewIds.item_find_fragment_content_long_play_aciv).visibility = View.VISIBLE

            } else {
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.home_ic_watch)
                findViewById<TextView>(ViewIds.item_find_fragment_content_long_read_number)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                findViewById<AppCompatImageView>(ViewIds.item_find_fragment_content_long_play_aciv).visibility = View.GONE
            }
            findViewById<View>(ViewIds.item_find_fragment_content_long_divider).visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        }
    }

    /**
     * Copies url, pic, title and content from the server model into a ShareInfo, marks it as not a
     * mini program and hands it to ShareManager with the WEIXIN_QQ_ZONE share type; a null model
     * does nothing.
     */
    fun share(share: ShareModelFromSever?) {
        if (share != null) {
            val info = ShareInfo(share.url, share.pic, share.title)
            info.share_content = share.content
            info.isMiniProgram = false
            ShareManager.getInstance().share(mContext, info, ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, null)
        }
    }

    /**
     * Reports an analytics event, records a tracking action through CodeUtil, then opens a detail
     * screen or URL depending on the adapter type and the item's type.
     */
    fun onItemClick(data: Article?) {
        if (data != null) {

            // PALY is kept as spelled in EventTrackManager.ReportAction.
            var action: Int
            if (data.type == "video") {
                val properties = Properties()
                properties["title"] = data.title
                AnalyticsManager.reportEvent("yyn_discover_video_click", properties)
                action = EventTrackManager.ReportAction.PALY.value
            } else {
                val properties = Properties()
                // The event title is prefixed with the tab, e.g. tab "Food" and title "Soup" give
                // "Food-Soup"; a null tab gives "null-Soup" through Kotlin string concatenation.
                properties["title"] = this.tab + "-" + data.title
                AnalyticsManager.reportEvent("yyn_discover_category_article_click", properties)
                action = EventTrackManager.ReportAction.CLICK.value
            }

            // Tracking runs before navigation and still runs when no target below passes its empty
            // check.
            CodeUtil.trackArticleView(data, action)

            // Adapter type 1 guards on play_url but opens the broadcast detail by the article id.
            if (this.type == 1) {
                if (!TextUtils.isEmpty(data.play_url)) {
                    BroadcastNavigator.startBroadcastDetail(mContext, data.id, "video")
                }
            } else {
                // In the long layout, "video" items open the broadcast detail by video_id and
                // other items open h5_url; types 2, 3 and unknown values always use h5_url.
                if (this.type == 0) {
                    if (data.type == "video") {
                        if (!TextUtils.isEmpty(data.video_id)) {
                            BroadcastNavigator.startBroadcastDetail(mContext, data.video_id, "video")
                        }
                    } else {
                        if (!TextUtils.isEmpty(data.h5_url)) {
                            SchemeRouter.openUrl(mContext, data.h5_url)
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(data.h5_url)) {
                        SchemeRouter.openUrl(mContext, data.h5_url)
                    }
                }
            }
        }
    }
}
