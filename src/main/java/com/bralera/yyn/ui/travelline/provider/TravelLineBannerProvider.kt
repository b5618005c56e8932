/*
 * Binds a full-width carousel row from a model's banner list, and pauses or resumes that carousel
 * when the host reports a visibility change. onBindViewHolder rebuilds the carousel only while the
 * model's isForceRefesh flag is set, and then clears the flag. The BannerView bound at that point
 * is kept in a field that onVisible also uses. onVisible records the visibility and calls
 * visileChanged, which does nothing until a bind has stored a view.
 */
package com.bralera.yyn.ui.travelline.provider

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.fragment.OnVisibleListener
import com.bralera.yyn.model.TravelLineItemModel
import com.bralera.yyn.ui.view.BannerView
import com.bralera.yyn.ui.view.cycleview.AdCycleViewPager
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class TravelLineBannerProvider : ItemViewProvider<TravelLineItemModel>(), OnVisibleListener {

    /**
     * Holds the most recently bound carousel. It stays null until the first forced bind and is
     * replaced on each later forced bind.
     */
    private var bannerView: BannerView? = null
    /**
     * Starts true, so a banner bound before any onVisible call is resumed rather than paused.
     */
    private var visible: Boolean = true

    override fun accept(model: TravelLineItemModel?, position: Int): Boolean {
        // Matches only the exact type "banner". For a null model, null == "banner" is false.
        return model?.type == "banner"
    }

    override fun onVisible(visible: Boolean) {
        this.visible = visible
        visileChanged()
    }

    /**
     * Pushes the stored visibility to the stored view: onResume when visible, onPause otherwise.
     */
    fun visileChanged() {
        val bannerView = this.bannerView
        if (bannerView != null) {
            if (visible) {
                bannerView.onResume()
            } else {
                bannerView.onPause()
            }
        }
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, model: TravelLineItemModel?, position: Int) {
        // 占满屏
        (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        // 轮播图
        if (model != null && model.isForceRefesh) {
            // Cleared first, so later binds of the same model skip setData and leave the carousel
            // with the data it already shows.
            model.isForceRefesh = false
            val bannerView = holder.getView<BannerView>(R.id.bannerView)
            if (bannerView != null) {
                this.bannerView = bannerView
                val models = model.bannerList.map {
                    AdCycleViewPager.AdBanner(it.image, it.url)
                }.toCollection(ArrayList())
                bannerView.setData(models)
                // Applied right after setData, so a banner bound while the screen is hidden starts
                // paused.
                visileChanged()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_travel_line_main_banner
    }

}
