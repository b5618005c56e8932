/*
 * Binds home-feed article items into cards in a two-column feed. onBindViewHolder first hides
 * every optional subview, then picks a type-specific bind method from the article's item_type.
 * That method re-shows only its own views and returns a Triple of image aspect ratio, show-title
 * flag and show-location flag. bindCommon consumes that Triple to size and load the cover image,
 * fill the title and location, and attach a click listener. A click records an analytics event,
 * then dispatch reports a click event and opens the article's url.
 */
package com.bralera.yyn.feature.home.viewprovider

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.gone
import app.common.view.isVisible
import app.common.view.visible
import debug.log.ErrorLogger
import com.facebook.imagepipeline.common.Priority
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.HomeItemV4
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.EventTrackManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.LottieAnimView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import java.util.Properties

class HomeFeedItemProvider : ItemViewProvider<HomeItemV4>() {

    /**
     * Half of the screen width minus 40dp, computed once per provider; for example, a 1080px
     * screen where 40dp is 120px gives (1080 - 120) / 2 = 480px per card.
     */
    val itemWidth = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixelsFloat(40f)).toDouble()
            .div(2)
            .toInt()

    override fun accept(t: HomeItemV4?, position: Int): Boolean {
        // A null item is rejected because the safe call yields null, which never equals the type
        // string.
        return t?.type == "type_feed_article"
    }

    override fun getLayoutId() = R.layout.view_home_feed_item_layout

    override fun onBindViewHolder(holder: SimpleViewHolder, item: HomeItemV4, position: Int) {

        // Holders are recycled, and the bind methods only make visible the views they need, so
        // every optional view must be hidden here or it would carry over from the previous item.
        holder.getView<LinearLayout>(R.id.llPlayIcon)?.gone()
        holder.getView<ImageView>(R.id.ivVideo)?.gone()
        holder.getView<TextView>(R.id.tvAudience)?.gone()
        holder.getView<LottieAnimView>(R.id.avLive)?.gone()
        holder.getView<TextView>(R.id.tvLive)?.gone()
        holder.getView<TextView>(R.id.tvType)?.gone()
        holder.getView<AsyncImageView>(R.id.ivAvatar)?.gone()
        holder.getView<TextView>(R.id.tvAuthor)?.gone()
        holder.getView<TextView>(R.id.tvVisit)?.gone()
        holder.getView<ConstraintLayout>(R.id.clSubLine)?.gone()
        holder.getView<TextView>(R.id.tvTitle)?.gone()
        holder.getView<TextView>(R.id.tvLocation)?.gone()

        // With a null article only the hiding above happens, and bindCommon is not reached.
        item.article?.apply {
            // A null or unrecognised item_type falls through to bindArticle.
            val arg = when (item_type) {
                "ad" -> bindAd(holder, this)
                "ad_title" -> bindAdTitle(holder, this)
                "live" -> bindLive(holder, this)
                "video" -> bindVideo(holder, this)
                else -> bindArticle(holder, this)
            }
            bindCommon(holder, this, arg)
        }
    }

    // Each bind returns (image aspect ratio, show title, show location)
    private fun bindAd(holder: SimpleViewHolder, entity: ArticleEntityV3): Triple<Float, Boolean, Boolean> {
        // Ads get a taller image and no title or location; at 480px wide the height is 480 /
        // 0.6423, about 747px.
        return Triple(0.6423f, false, false)
    }

    private fun bindAdTitle(holder: SimpleViewHolder, entity: ArticleEntityV3): Triple<Float, Boolean, Boolean> {
        // Same ratio as plain articles, so 480px wide gives about 632px high, with the title shown
        // but no location.
        return Triple(0.759f, true, false)
    }

    private fun bindLive(holder: SimpleViewHolder, entity: ArticleEntityV3): Triple<Float, Boolean, Boolean> {
        val rate = 1f
        val showTitle = true
        val showLocation = true

        // Live items reuse the play-icon container with a rectangular background plus the
        // animation and live label, over a square image.
        holder.getView<LinearLayout>(R.id.llPlayIcon)?.apply {
            visible()
            setBackgroundResource(R.drawable.bg_home_feed_rectangle_icon)
            val ivLive = holder.getView<LottieAnimView>(R.id.avLive)
            ivLive?.visible()
            val tvLive = holder.getView<TextView>(R.id.tvLive)
            tvLive?.visible()
        }
        return Triple(rate, showTitle, showLocation)
    }

    private fun bindVideo(holder: SimpleViewHolder, entity: ArticleEntityV3): Triple<Float, Boolean, Boolean> {
        val rate = 1f
        val showTitle = true
        val showLocation = true

        holder.getView<LinearLayout>(R.id.llPlayIcon)?.apply {
            visible()
            setBackgroundResource(R.drawable.bg_home_feed_oval_icon)
            holder.getView<ImageView>(R.id.ivVideo)?.visible()
        }
        // The view count is shown only when it is non-empty and not the literal "0".
        holder.getView<TextView>(R.id.tvAudience)?.visible(!entity.view_num.isNullOrEmpty()
                && entity.view_num != "0") {
            (it as? TextView)?.text = entity.view_num
        }
        return Triple(rate, showTitle, showLocation)
    }

    private fun bindArticle(holder: SimpleViewHolder, entity: ArticleEntityV3): Triple<Float, Boolean, Boolean> {
        val rate = 0.759f
        // A var because it is set from inside the lambdas passed to visible below.
        var showLastLine = false
        val showTitle = true
        val showLocation = true

        val tag = entity.tag
        holder.getView<TextView>(R.id.tvType)?.apply {
            visible(!tag.isNullOrEmpty()) {
                (it as? TextView)?.text = tag
            }
        }
        // Avatar and author name share one condition, the author being non-empty; the avatar falls
        // back to the default avatar drawable.
        val showAvatar = !entity.author.isNullOrEmpty()
        holder.getView<AsyncImageView>(R.id.ivAvatar)?.let {
            it.visible(showAvatar) {
                (it as? AsyncImageView)?.loadImageResource(entity.author_head, R.drawable.ic_default_avatar)
                showLastLine = true
            }
        }
        holder.getView<TextView>(R.id.tvAuthor)?.let {
            it.visible(showAvatar) {
                (it as? TextView)?.text = entity.author
                showLastLine = true
            }
        }
        holder.getView<TextView>(R.id.tvVisit)?.let {

            it.visible(!entity.view_num.isNullOrEmpty() && entity.view_num != "0") {
                (it as? TextView)?.text = entity.view_num
                showLastLine = true
            }
        }
        // The sub-line row appears only if one of the blocks above set showLastLine.
        holder.getView<ConstraintLayout>(R.id.clSubLine)?.isVisible(showLastLine)
        return Triple(rate, showTitle, showLocation)
    }

    private fun bindCommon(holder: SimpleViewHolder, entity: ArticleEntityV3, triple: Triple<Float, Boolean, Boolean>) {
        holder.getView<AsyncImageView>(R.id.ivBg)?.let {
            it.loadImageWithPriority(entity.image, true, Priority.LOW)
            val params = it.layoutParams
            params.width = itemWidth
            // Height is width divided by the ratio and truncated, so a ratio of 1f gives a 480 x
            // 480 image.
            params.height = (params.width / triple.first).toInt()
            it.layoutParams = params
        }

        holder.getView<TextView>(R.id.tvTitle)?.let {
            // The title needs both the flag from the bind method and a non-empty title.
            it.visible(triple.second && !entity.title.isNullOrEmpty()) {
                (it as? TextView)?.text = entity.title
            }
        }

        if (triple.third) {
            // Scenic and city are trimmed and joined by "·" only when the trimmed scenic is
            // non-empty; for example, scenic "  " and city "Hangzhou" give just "Hangzhou".
            val fillType = if (!entity.scenic.isNullOrEmpty()) "${entity.scenic?.trim()}" else ""
            val location = fillType + (if (!TextUtils.isEmpty(fillType)) "·" else "") +
                    (if (!entity.city.isNullOrEmpty()) "${entity.city?.trim()}" else "")
            holder.getView<TextView>(R.id.tvLocation)?.visible(!location.isNullOrEmpty()) {
                (it as? TextView)?.text = location
            }
        }

        holder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val properties = Properties()
                // Missing tag or title is sent as an empty string.
                properties.put("type", entity.tag ?: "")
                properties.put("title", entity.title ?: "")
                AnalyticsManager.trackEvent("yyn_home_content2_category_name", properties)
                dispatch(holder, entity)
            }
        })
    }

    fun dispatch(holder: SimpleViewHolder, entityV3: ArticleEntityV3) {
        // Reporting is wrapped so that any exception is only logged and the navigation below still
        // runs.
        try {
            val reportEvent = EventTrackManager.ReportEvent()
            reportEvent.itemId = entityV3.id
            reportEvent.itemType = entityV3.item_type
            reportEvent.action = EventTrackManager.ReportAction.CLICK.value
            // The emptiness check runs before the !! so the ref map is built only when __ref holds
            // text.
            if (!TextUtils.isEmpty(entityV3.__ref)) {
                reportEvent.setRecommendAttr(hashMapOf("ref" to entityV3.__ref!!))
            }

            EventTrackManager.INSTANCE.trackEvent(reportEvent)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
        // Navigation to the article's url happens whether or not the click report succeeded.
        SchemeRouter.openUrl(holder.getContext(), entityV3.url)
    }
}
