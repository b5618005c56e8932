/*
 * Binds a banner carousel for items whose type is "dest_banner". Each city banner becomes an
 * AdBanner, built from its ad_date fields when present or from its own image, url and title
 * otherwise. The provider keeps the last bound RecyclerBannerView and a visibility flag.
 * visileChanged resumes or pauses that view to match the flag.
 */
package com.bralera.yyn.feature.dest.viewprovider

import com.bralera.yyn.R
import com.bralera.yyn.feature.home.fragment.OnVisibleListener
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.cycleview.AdCycleViewPager
import com.bralera.yyn.ui.view.cycleview.RecyclerBannerView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

import java.util.Properties

class DestBannerProvider : ItemViewProvider<HomeFragmentItemModelV3>(), OnVisibleListener {

  private var mBannerView: RecyclerBannerView? = null
  private var mIsVisible: Boolean = true

  override fun accept(t: HomeFragmentItemModelV3?, position: Int): Boolean {
    return t?.type == "dest_banner"
  }

  override fun getLayoutId(): Int {
    return R.layout.item_dest_detail_banner
  }

  override fun onBindViewHolder(holder: SimpleViewHolder?, data: HomeFragmentItemModelV3?, position: Int) {
    // Rebinding happens only while isForceRefesh is set, and the flag is cleared at once, so later
    // binds of the same item leave the running banner untouched. A null holder still clears the
    // flag.
    if (data == null || !data.isForceRefesh) {
      return
    }
    data.isForceRefesh = false
    if (holder == null) {
      return
    }
    val bannerView = (holder.getView(R.id.rv_dest_detail_banner) as RecyclerBannerView?) ?: return
    mBannerView = bannerView
    val items = data.destCity?.banners.orEmpty()
    val banners = arrayListOf<AdCycleViewPager.AdBanner>()
    for (banner in items) {
      // An entry with ad_date is built from the ad's fields and marked as an ad. Other entries use
      // empty strings for missing image, url or title.
      val isAd = banner?.ad_date != null
      if (isAd) {
        banner?.ad_date?.let {
          banners.add(AdCycleViewPager.AdBanner(it.imgUrl, it.link, it.title, isAd))
        }
      } else {
        banners.add(AdCycleViewPager.AdBanner(banner?.image.orEmpty(), banner?.url.orEmpty(), banner?.title.orEmpty(), false))
      }
    }
    bannerView.setData(banners)
    // Applies the stored visibility right after new data, so a banner bound while hidden starts
    // paused.
    visileChanged()

    bannerView.mOnBannerClicked = {
      SchemeRouter.openUrl(holder.getContext(), it.url)
      val properties = Properties()
      properties["type"] = "banner"
      properties["title"] = it.title.orEmpty()
      AnalyticsManager.trackEvent("destination_content1_click", properties)
    }
  }

  override fun onVisible(isVisible: Boolean) {
    mIsVisible = isVisible
    visileChanged()
  }

  fun visileChanged() {
    mBannerView?.apply {
      if (mIsVisible) {
        onResume()
      } else {
        onPause()
      }
    }
  }
}
