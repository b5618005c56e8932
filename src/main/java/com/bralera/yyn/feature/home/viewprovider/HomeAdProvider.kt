/*
 * Binds a full-width home-feed ad whose image comes from the item's dymicBanner, and keeps it
 * hidden once the user closes that image. accept picks items by type. onBindViewHolder works out
 * visibility through showAd and showView, and attaches the image and click listeners only on a
 * forced refresh. Closing the ad stores its image URL in preferences, and showAd compares against
 * that stored URL.
 */
package com.bralera.yyn.feature.home.viewprovider

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.prefs.PrefsUtil
import app.common.view.setVisibleForRecyclerItem
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.HomeItemV4
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import java.util.Properties

class HomeAdProvider : ItemViewProvider<HomeItemV4>() {

    /**
     * Result of the latest visibility check; it is shared by every holder this provider binds, so
     * it reflects the last item bound or closed.
     */
    @Volatile
    var show = false

    // The ad is shown unless the user already closed the one with this image
    private fun showAd(imageurl: String?): Boolean {
        // A null or empty URL hides the item instead of showing a blank ad.
        if (!TextUtils.isEmpty(imageurl)) {
            return imageurl != PrefsUtil.getString("sp_home", "key_home_ad_version", "")
        }
        return false
    }

    private fun showView(holder: SimpleViewHolder?, show: Boolean) {
        this.show = show
        holder?.itemView?.setVisibleForRecyclerItem(this.show)
    }

    override fun accept(t: HomeItemV4?, position: Int): Boolean {
        return t?.type == "type_ad"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, data: HomeItemV4?, position: Int) {
        holder ?: return
        val itemView = holder.itemView ?: return
        (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        val adv: ArticleEntityV3? = data?.data?.dymicBanner
        val imageUrl = adv?.image
        // Runs on every bind, so a closed ad stays hidden after recycling even when no refresh is
        // pending.
        showView(holder, showAd(imageUrl))
        if (show && data != null && data.isForceRefesh) {
            // Cleared here so the image and listeners are set once per refresh; later binds only
            // update visibility.
            data.isForceRefesh = false
            holder.getView<AsyncImageView>(R.id.ivAd)?.apply {
                setUrl(adv?.image)
                setOnClickListener {
                    SchemeRouter.openUrl(holder.context, adv?.url)
                    // Event type "0" marks a tap on the ad image; the close button sends "1" under
                    // the same event name.
                    AnalyticsManager
                        .onEvent("home_closebanner_click", Properties().apply { put("type", "0") })
                }
            }
            holder.getView<View>(R.id.ivClose)?.setOnClickListener {
                showView(holder, false)
                AnalyticsManager
                    .onEvent("home_closebanner_click", Properties().apply { put("type", "1") })
                // Storing this URL makes showAd return false for it on later binds, while a
                // different image URL shows again.
                PrefsUtil.putString("sp_home", "key_home_ad_version", imageUrl)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_fragment_ad
    }
}
