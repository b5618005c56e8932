/*
 * Handles a tap on one page of the home carousel. A banner flagged as an ad opens in the web view
 * activity with title analytics properties. Any other banner with a URL is routed through the home
 * adapter's URL dispatch, reported as a banner ad event and tracked as a custom analytics event.
 * The page index arrives zero-based and is reported one-based.
 */
package com.bralera.yyn.adapter

import android.view.View
import com.bralera.yyn.fragment.PageTypeHelper
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.EventAdReportManager
import com.bralera.yyn.model.HomeFragmentItemModel
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.view.cycleview.AdCycleViewPager
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener
import java.util.ArrayList
import java.util.Properties

class AdBannerClickListener(private val list: List<*>,
                            private val adBannerList: ArrayList<*>,
                            private val adapter: HomeFragmentAdapter,
                            model: HomeFragmentItemModel) : OnPageItemClickListener {

    override fun onPageItemClicked(view: View, i: Int) {
        // A tap at an index at or beyond the size of list is ignored, so nothing is opened,
        // reported or tracked.
        if (i >= list.size) {
            return
        }

        val adBanner = adBannerList[i] as AdCycleViewPager.AdBanner

        // The flag is compared with true, so a null isAd takes the non-ad path below.
        if (adBanner.isAd == true) {
            BaseWebViewActivity.startIntent(HomeFragmentAdapter.getContextFrom(adapter), adBanner.url, "yyn_ad_home_banner_detail_read", AnalyticsManager.buildTitleProperties(adBanner.title))
            return
        }

        // A non-ad banner with a null URL does nothing, not even analytics.
        adBanner.url?.let { url ->
            HomeFragmentAdapter.dispatchUrl(adapter, url)

            // 事件统计
            val urlEventInfo = EventAdReportManager.parseAdUrl(url)
            // The position is one-based, so tapping the first page (i = 0) reports 1; the same
            // value is stored as the "index" property below.
            EventAdReportManager.reportAdEvent(null, EventAdReportManager.Position.BANNER.position,
                    i + 1,
                    urlEventInfo.type,
                    urlEventInfo.id,
                    urlEventInfo.extra
            )

            val properties = Properties()
            properties["type"] = PageTypeHelper.getPageType()
            properties["title"] = adBanner.title
            properties["index"] = i + 1
            AnalyticsManager.trackCustomEvent("yyn_home_jiao_dian_tu_click_count", properties)
        }
    }

}
