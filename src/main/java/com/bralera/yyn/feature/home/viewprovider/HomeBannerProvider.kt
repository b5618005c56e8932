/*
 * Binds a full-width home banner carousel and pauses or resumes it as the host reports visibility.
 * accept picks items of type "banner". On a forced refresh, onBindViewHolder turns each banner
 * entry into an AdCycleViewPager.AdBanner, hands the list to the HomeBannerView and remembers that
 * view. onVisible then resumes or pauses the remembered view through visileChanged.
 */
package com.bralera.yyn.feature.home.viewprovider

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.fragment.OnVisibleListener
import com.bralera.yyn.feature.home.model.HomeItemV4
import com.bralera.yyn.feature.home.view.HomeBannerView
import com.bralera.yyn.ui.view.cycleview.AdCycleViewPager
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class HomeBannerProvider : ItemViewProvider<HomeItemV4>(), OnVisibleListener {

    /**
     * Starts true, so a view bound before any onVisible call is resumed.
     */
    private var mIsVisible = true

    /**
     * The last view that received data; it is null until the first forced bind, and until then
     * visibility changes do nothing.
     */
    private var mBannerView: HomeBannerView? = null

    override fun onVisible(isVisible: Boolean) {
        mIsVisible = isVisible
        visileChanged()
    }

    fun visileChanged() {
        mBannerView?.let {
            if (mIsVisible) {
                it.onResume()
            } else {
                it.onPause()
            }
        }
    }

    override fun accept(t: HomeItemV4?, position: Int): Boolean {
        return t?.type == "banner"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, data: HomeItemV4?, position: Int) {
        (holder?.itemView?.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        if (data != null && data.isForceRefesh) {
            // Cleared so the carousel data is rebuilt only when the item is marked for refresh,
            // not on every rebind.
            data.isForceRefesh = false
            if (holder != null) {
                val vp = holder.getView<HomeBannerView>(R.id.vpBanner)
                if (vp != null) {
                    mBannerView = vp
                    // A null banner list yields an empty carousel rather than skipping setData.
                    val infos = data.banner ?: emptyList()
                    val banners: ArrayList<AdCycleViewPager.AdBanner> = ArrayList()
                    for (info in infos) {
                        // Entries with ad_date use its image, link and title and are flagged as
                        // ads; other entries use their own fields, with nulls turned into empty
                        // strings.
                        val isAd = info.ad_date != null
                        if (isAd) {
                            info.ad_date?.let {
                                banners.add(AdCycleViewPager.AdBanner(
                                    it.imgUrl,
                                    it.link,
                                    it.title,
                                    isAd
                                ))
                            }
                        } else {
                            banners.add(AdCycleViewPager.AdBanner(info.image.orEmpty(), info.url.orEmpty(), info.title.orEmpty(), false))
                        }
                    }
                    vp.setData(banners)
                    // Applies the current visibility to the new view, since onVisible may have
                    // fired before this view was stored.
                    visileChanged()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_fragment_banner
    }
}
