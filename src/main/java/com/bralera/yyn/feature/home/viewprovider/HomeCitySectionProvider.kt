/*
 * Builds the home section for items of type "yn_all_city". convertSectionEntry stores the item's
 * allPopulation as the entry's moreTips. applyMoreTipsByUrl styles the "more" label next to an
 * animated icon. Clicks on city cards are reported to analytics.
 */
package com.bralera.yyn.feature.home.viewprovider

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.HomeItemV4
import com.bralera.yyn.feature.home.model.converSectionEntry
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.model.BaseSectionEntry
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.SpanUtils
import java.util.Properties

class HomeCitySectionProvider : HomeItemSectionProvider() {

    override fun applyMoreTipsByUrl(
        holder: SimpleViewHolder,
        moreTipsUrl: String?,
        moreTips: String?,
        block: (() -> Unit)?
    ) {
        holder.getView<TextView>(R.id.tvMore)?.apply {
            // The label is shown only for a non-empty moreTips. Its text is the tips value in the
            // main colour and bold, then four spaces, then the small_card_city_visiter string in
            // dark bold.
            this?.visible(!TextUtils.isEmpty(moreTips)) {
                SpanUtils.with(it).apply {
                    append(moreTips ?: "")
                    setForegroundColor(ContextCompat.getColor(it.context, R.color.common_app_main_color))
                    setBold()
                    appendSpace(4)
                    append(it.context.getString(R.string.small_card_city_visiter))
                    setForegroundColor(ContextCompat.getColor(it.context, R.color.color_333333))
                    setBold()
                    create()
                }
                // Clears any compound drawables, so only the animIcon view sits after the text.
                it.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                holder.getView<View>(R.id.animIcon)?.visible()
                (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    marginEnd = 0
                    endToStart = R.id.animIcon
                }?.let { params -> it.layoutParams = params }

            }
        }
    }

    override fun registerProvider(adapter: SimpleAdapter, item: HomeItemV4) {
        // Each card click logs one event, with the section title as "type" and the card title as
        // "title". Null titles are sent as empty strings.
        adapter.register(HomeCardCityProvider { bean ->
            AnalyticsManager.trackEvent("yyn_home_content1_name_click", Properties().apply {
                put("type", item.item?.title ?: "")
                put("title", bean.title ?: "")
            })
        })
    }

    override fun accept(t: HomeItemV4?, position: Int): Boolean {
        return t?.type == "yn_all_city"
    }

    override fun convertSectionEntry(item: HomeItemV4): BaseSectionEntry? {
        // Yields null when the item has no inner item, so no section entry is built.
        return item.item?.let { homeItem ->
            converSectionEntry(item, homeItem).apply {
                moreTips = homeItem.allPopulation
            }
        }
    }
}
