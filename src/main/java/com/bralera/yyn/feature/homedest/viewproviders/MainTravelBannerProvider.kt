/*
 * Shows a full-width, auto-playing banner carousel inside a staggered grid and pauses or resumes
 * it as the host reports visibility. The last bound pager is kept in mBannerView and the last
 * reported visibility in mIsVisible. Both onVisible and the end of a rebuild call visileChanged,
 * so the pager ends up matching the visibility whichever call comes first. A banner tap tracks an
 * event with its 1-based position, then opens that banner's URL.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.facebook.drawee.drawable.ScalingUtils
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.fragment.OnVisibleListener
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.MainTravelItemModel
import com.bralera.yyn.ui.carrental.view.RoundView
import com.bralera.yyn.ui.view.cycleview.CycleImageFixedWidthHeightViewPager
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import java.util.ArrayList
import java.util.Properties

class MainTravelBannerProvider : ItemViewProvider<MainTravelItemModel>(), OnVisibleListener {
    private var mBannerView: CycleImageFixedWidthHeightViewPager? = null
    /**
     * Defaults to true, so a pager bound before any onVisible call starts running.
     */
    private var mIsVisible = true
    override fun onVisible(isVisible: Boolean) {
        mIsVisible = isVisible
        visileChanged()
    }

    fun visileChanged() {
        // Before the first rebuild only the flag is stored, and it is applied later at the end of
        // onBindViewHolder.
        val bannerView = mBannerView ?: return
        if (mIsVisible) {
            bannerView.resumeAutoRun()
        } else {
            bannerView.pauseAutoRun()
        }
    }

    override fun accept(t: MainTravelItemModel?, position: Int): Boolean {
        return t?.type == "banner"
    }

    override fun getLayoutId(): Int {
        return R.layout.item_main_travel_banner
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, data: MainTravelItemModel?, position: Int) {
        val item = holder.itemView
        val lp = item.layoutParams as StaggeredGridLayoutManager.LayoutParams
        // Full span is set on every bind, before the refresh check, so each recycled layout keeps
        // spanning all columns.
        lp.isFullSpan = true
        if (data == null || !data.isForceRefesh){
            return
        }
        // Clearing the flag makes later binds of the same model return early, leaving the pager's
        // current page and auto-play untouched.
        data.isForceRefesh = false
        val roundView = holder.getView<RoundView>(R.id.roundView)
        roundView?.setCornerRadius(DisplayUtil.dpToPixelsFloat(4.0f).toInt())
        val bannerView = holder.getView<CycleImageFixedWidthHeightViewPager>(R.id.cycleImageViewPager)
                ?: return
        mBannerView = bannerView
        bannerView.setAutoPlay(true)
        bannerView.setDefaultImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        val bannerList = data.banner
        val adData = bannerList.map { it.image }
        bannerView.setData(ArrayList<String>().apply { addAll(adData) })
        bannerView.setOnPageItemClickListener(object : OnPageItemClickListener {
            override fun onPageItemClicked(view: View, position: Int) {
                if (ListUtils.size(data.banner) > 0) {
                    // Tracking sits in its own try so that an exception there does not stop the
                    // navigation below.
                    try {
                        val properties = Properties()
                        properties["title"] = data.banner[position].title
                        // Page 0 is reported as sequence "1".
                        properties["sequence"] = (position + 1).toString()
                        AnalyticsManager.trackEvent("mall_banner_click", properties)
                    } catch (e: Exception) {
                    }
                    SchemeRouter.openUrl(holder.context, data.banner[position].url)
                }
            }
        })
        bannerView.setIndicatorAlignment(RelativeLayout.ALIGN_PARENT_RIGHT)
        visileChanged()
    }
}
