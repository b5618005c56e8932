/*
 * The list item provider for models whose type is "banner". On bind it turns the model's articles
 * into AdBanner entries and hands them to the HomeBannerView. It keeps that view so that later
 * visibility callbacks can resume or pause it. The two fields are shared between binding and
 * onVisible, so visibility events that come before the first bind are stored and applied once a
 * view is bound.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.view.View
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.fragment.OnVisibleListener
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.feature.homedest.view.HomeBannerView
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.cycleview.AdCycleViewPager
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import java.util.ArrayList

class HomeBannerProvider : ItemViewProvider<HomeFragmentItemModelV3>(), OnVisibleListener {
    /**
     * Holds only the most recently bound banner view. It stays null until the first forced bind.
     */
    private var mBannerView: HomeBannerView? = null
    /**
     * Starts true, so the first bind resumes the banner unless a hidden event arrived earlier.
     */
    private var mIsVisible = true;

    override fun getLayoutId(): Int {
        return R.layout.item_home_fragment_v3_banner
    }

    override fun accept(v: HomeFragmentItemModelV3?, position: Int): Boolean {
        return "banner" == v?.type
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, v: HomeFragmentItemModelV3?, position: Int) {
        // Work happens only when isForceRefesh is set. The flag is cleared at once, so later
        // rebinds of the same model skip the rebuild and the view keeps its earlier data.
        if (v != null && v.isForceRefesh) {
            v.isForceRefesh = false;
            holder?.let { holder ->
                holder.getView<View>(R.id.item_home_fragment_banner_view)?.let {
                    mBannerView = it as HomeBannerView
                    (v.banner ?: emptyList<ArticleEntityV3>()).let {
                        val bannerList = ArrayList<AdCycleViewPager.AdBanner>()
                        it.forEach {
                            // An article counts as an ad when ad_date is non-null. An ad's image,
                            // link and title come from ad_date, other entries use the article's
                            // own fields, and missing strings become "".
                            val isAd = it.ad_date != null
                            if (isAd) {
                                bannerList.add(
                                        AdCycleViewPager.AdBanner(it.ad_date?.imgUrl.orEmpty(), it.ad_date?.link.orEmpty(), it.ad_date?.title.orEmpty(), isAd))
                            } else {
                                bannerList.add(AdCycleViewPager.AdBanner(it.image.orEmpty(), it.url.orEmpty(), it.title.orEmpty(), isAd))
                            }
                        };
                        mBannerView?.setData(bannerList)
                    }
                    // Applies the stored visibility to the newly bound view.
                    visileChanged()
                }
            }
        }
    }

    /**
     * If no view has been bound yet, only the flag is stored.
     */
    override fun onVisible(isVisible: Boolean) {
        mIsVisible = isVisible
        visileChanged()
    }

    fun visileChanged() {
        mBannerView?.let {
            if (mIsVisible) it.onResume() else it.onPause()
        }
    }
}
