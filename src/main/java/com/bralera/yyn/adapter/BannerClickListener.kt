/*
 * Handles a tap on a page of the home banner carousel. It looks up the tapped banner in
 * adBannerList and hands its url to the adapter's dispatchUrl. For banners whose isAd flag is
 * false, it also sends an ad report and a stats event. The pager's position is 0-based, while both
 * reports use a 1-based index, so the first banner reports 1.
 */
package com.bralera.yyn.adapter

import android.view.View
import com.bralera.yyn.fragment.PageTypeHelper
import com.bralera.yyn.manager.EventAdReportManager
import com.bralera.yyn.manager.StatHelper
import com.bralera.yyn.model.HomeFragmentItemModel
import com.bralera.yyn.ui.view.cycleview.AdCycleViewPager
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener
import java.util.ArrayList
import java.util.Properties

class BannerClickListener(private val banners: List<*>, private val adBannerList: ArrayList<*>,
                          private val adapter: HomeFragmentAdapter,
                          private val model: HomeFragmentItemModel) : OnPageItemClickListener {

    override fun onPageItemClicked(view: View?, position: Int) {
        // The range is checked against banners while the item is read from adBannerList at the
        // same position.
        if (position < banners.size){
            val banner = adBannerList[position] as AdCycleViewPager.AdBanner

            adapter.dispatchUrl(banner.url)

            // Only the two reports below depend on isAd; dispatchUrl above runs for every tapped
            // banner in range.
            if (!banner.isAd){
                val adUrlInfo = EventAdReportManager.parseAdUrl(banner.url)
                EventAdReportManager.reportEvent(adPosition = EventAdReportManager.Position.BANNER.position,
                        index = position + 1, adId = adUrlInfo.adId, adSource = adUrlInfo.adSource,
                        adExtra = adUrlInfo.adExtra)
                val properties = Properties()
                properties.put("type", PageTypeHelper.getPageType())
                properties.put("title", banner.title)
                properties.put("index", position + 1)
                StatHelper.trackEventWithProps("yyn_home_jiao_dian_tu_click_count", properties)
            }
        }
    }
}
