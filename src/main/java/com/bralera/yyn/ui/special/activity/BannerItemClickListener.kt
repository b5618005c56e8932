/*
 * Routes a tap on the activity home page's banner pager to the banner at the same index, opening
 * its url through SchemeRouter.
 */
package com.bralera.yyn.ui.special.activity

import android.app.Activity
import android.view.View
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener
import com.bralera.yyn.ui.view.cycleview.TitleCycleViewPager

/**
 * Opens the url of the tapped banner of the activity home page.
 */
internal class BannerItemClickListener(
    private val banners: List<ActivityHomeBanner>,
    banner: TitleCycleViewPager,
    home: ActivityHome,
    private val activity: Activity
) : OnPageItemClickListener {

    override fun onPageItemClicked(pageView: View?, position: Int) {
        // A position outside the banner list is ignored instead of throwing.
        val item = banners.getOrNull(position) ?: return
        SchemeRouter.routeUrl(activity, item.url)
    }
}
