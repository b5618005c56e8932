/*
 * A header for government services that inflates its layout into itself and fills a guarantee row
 * and a notice row with data. The two shortcut click handlers are set once in init; each sends an
 * analytics event and opens a fixed scheme URL. setGuaranteeAndNoitce only writes to the inflated
 * views and sets the notice's click handler.
 */
package com.bralera.yyn.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.Feed
import com.bralera.yyn.model.Notice
import com.bralera.yyn.ui.view.textview.DrawableSpan
import kotlinx.android.synthetic.main.header_view_government_services.view.*
import java.util.Properties

class GovernmentServicesHeaderView(context: Context?) : LinearLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.header_view_government_services, this, true)
        // Width is forced to the full screen width from DisplayUtil; height wraps the
        // inflated content.
        layoutParams =
            LayoutParams(DisplayUtil.getScreenWidth(context), LayoutParams.WRAP_CONTENT)
        // Each shortcut logs a government_function_click event, with the visible label as its
        // title, before opening its yyn scheme URL.
        government_services_complaint_layout.setOnClickListener {
            val properties = Properties().apply {
                put("title", government_services_complaint_text.text.toString())
            }
            AnalyticsManager.trackEvent("government_function_click", properties)

            SchemeRouter.openUrl(context, "yyn://complaint")
        }
        government_services_return_layout.setOnClickListener {
            val properties = Properties().apply {
                put("title", government_services_return_text.text.toString())
            }
            AnalyticsManager.trackEvent("government_function_click", properties)
            SchemeRouter.openUrl(context, "yyn://complaint_return")
        }
    }

    @SuppressLint("SetTextI18n")
    fun setGuaranteeAndNoitce(guarantee: Feed?, noticeData: Notice?) {
        // A null guarantee leaves the brief text and the icon as they were.
        guarantee?.let {
            government_services_guarantee.apply {
                text = it.brief
            }
            government_services_guarantee_icon.apply {
                setUrl(it.image)
            }
        }

        if(noticeData != null) {
            // The first of the two leading spaces becomes the icon span. The second keeps a gap
            // between the icon and the title.
            val spanStr = SpannableString("  ${noticeData.title}")
            resources.getDrawable(R.drawable.government_services_notice).run {
                // A drawable loaded from resources has empty bounds, so they are set to its
                // minimum size before it is wrapped in the span.
                setBounds(0, 0, minimumWidth, minimumHeight)
                spanStr.setSpan(
                    DrawableSpan(this),
                    0,
                    1,
                    1
                )
            }

            government_services_notice_content.apply {
                text = spanStr
            }

            // A null or empty source clears the text, so a view filled by an earlier call does not
            // keep an old source.
            if (!noticeData.source.isNullOrEmpty()) {
                //  "来源："
                government_services_notice_source.text = "来源：" + noticeData.source
            } else {
                government_services_notice_source.text = ""
            }
            // The click opens this call's noticeData.link as given.
            government_services_notice_look.setOnClickListener {
                SchemeRouter.openUrl(context, noticeData.link)
            }
            government_services_notice_layout.visibility = View.VISIBLE
        } else {
            // Without a notice, the whole notice row is removed from the layout instead of being
            // left blank.
            government_services_notice_layout.visibility = View.GONE
        }
    }
}
