/*
 * Shows one ArticleEntityV3 as a large picture card with a title, a brief, tags and an optional
 * date badge. A click logs an analytics event and opens the article url. The homeItem given to the
 * constructor is the section row that holds the card. Its type decides whether the date shows, and
 * its item title goes into the event.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.visible
import com.facebook.imagepipeline.common.Priority
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import java.util.Properties
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

open class HomeBigPicViewProvider(val homeItem: HomeFragmentItemModelV3) : ItemViewProvider<ArticleEntityV3>() {
    override fun getLayoutId(): Int {
        return R.layout.view_base_big_pic_layout
    }

    /**
     * Built once per provider from a string resource in the device's default zone, then reused by
     * every card it binds.
     */
    private val mDateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
        TravelApplication.getInstance().getString(R.string.date_format_year_month)
    ).withZone(ZoneId.systemDefault())

    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        val holder = super.onCreateViewHolder(context, inflater, parent)
        (holder.getView(R.id.iv_base_big_pic) as AsyncImageView?)?.apply {
            (this.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Sized here, once per view holder rather than on each bind: the image is 87.2% of
                // screen width with height at ratio 1.22. For example, 1080 px gives width 941 and
                // height 771.
                this.width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() * 0.872f).toInt()
                this.height = (this.width / 1.22).toInt()

                val intMargin = DisplayUtil.dpToPixelsFloat(6f).toInt()
                this.marginStart = intMargin
                this.marginEnd = intMargin
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        holder.getView<View>(R.id.iv_base_big_pic)?.let {
            (it as AsyncImageView).loadImageWithPriority(entity.image, true, Priority.LOW)
        }
        holder.setText(R.id.tv_base_big_pic_title, entity.title)
        holder.setText(R.id.tv_base_big_pic_subtitle, entity.brief)

        holder.getView<View>(R.id.flow_base_big_pic_tag)?.let { view: View ->
            (view as FixedLinesFlowLayout).visible(ListUtils.size(entity.tags) > 0) {
                CommonTagEntry.bindData(entity.noSpecialTagList, it as FixedLinesFlowLayout)
            }
        }

        // The date badge appears only in activity sections with a positive timestamp; a null
        // timestamp counts as 0 and hides it.
        holder.getView<View>(R.id.cl_base_big_pic_date)?.visible(
            (homeItem.type == "activity" && (entity.timestamp ?: 0L) > 0L)
        ) {
            entity.timestamp?.let {
                // The timestamp is in epoch seconds; the day of month and the formatted year-month
                // go into separate text views.
                val time = CodeUtil.fromEpochSeconds(it)
                holder.setText(R.id.tv_base_big_pic_date_day, time.dayOfMonth.toString())
                holder.setText(R.id.tv_base_big_pic_date_ym, time.format(mDateTimeFormatter))
            }
        }

        holder.itemView.setOnClickListener {
            val properties = Properties()
            // A missing section title or article title is sent as an empty string.
            properties["type"] = homeItem.item?.title ?: ""
            properties["title"] = entity.title ?: ""
            AnalyticsManager.trackEvent("yyn_home_content1_name_click", properties)
            SchemeRouter.openUrl(holder.context, entity.url)
        }
    }
}
