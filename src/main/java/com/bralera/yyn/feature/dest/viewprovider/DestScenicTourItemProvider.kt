/*
 * Shows a destination's audio-guide entry as one list row: a title, a "more" label, and up to two
 * guide descriptions as tags. The provider claims only items whose type equals a fixed string, and
 * it reads all data from the item's destCity.audioGuide. Tapping anywhere on the row opens the
 * guide's moreUrl through SchemeRouter and then records an analytics event with a fixed type and
 * status.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.view.View
import android.widget.TextView
import app.common.view.gone
import app.common.view.visible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.feature.travelcalendar.view.FlowLayout
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.ListUtils
import java.util.Properties

class DestScenicTourItemProvider : ItemViewProvider<HomeFragmentItemModelV3>() {
    /**
     * An exact, case-sensitive string comparison decides which list items this provider binds.
     */
    override fun accept(t: HomeFragmentItemModelV3, position: Int): Boolean {
        return t.type == "dest_scenic_tour_item"
    }

    override fun getLayoutId(): Int = R.layout.dest_scenic_tour_layout

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: HomeFragmentItemModelV3, position: Int) {
        holder.itemView.apply {
            // If destCity or audioGuide is null, binding stops here, and the texts, click listener
            // and tags keep whatever an earlier bind set.
            val audioGuide = entity.destCity?.audioGuide ?: return
            findViewById<TextView>(ViewIds.dest_scenic_tour).text = audioGuide.title
            findViewById<TextView>(ViewIds.dest_scenic_tour_look).text = audioGuide.moreTitle

            // The listener is set on the whole row view and captures this bind's audioGuide, so
            // each rebind replaces it with a listener for the new item.
            setOnClickListener {
                SchemeRouter.openUrl(holder.context, audioGuide.moreUrl)
                try {
                    val property = Properties()
                    property["type"] = "导览"
                    property["status"] = "close"
                    AnalyticsManager.trackEvent("destination_scenic_function_click", property)
                } catch (e: Exception) {
                }
            }

            if (ListUtils.size(audioGuide.list) > 0) {
                findViewById<View>(ViewIds.dest_scenic_tour_label)?.visible()
                findViewById<FlowLayout>(ViewIds.dest_scenic_tour_label).removeAllViews()
                val commonTagEntries = mutableListOf<CommonTagEntry>()
                audioGuide.list?.let {
                    // Show at most the first two guide descriptions as tags
                    if (it.size > 2) {
                        // For example, five descriptions give entries for indexes 0 and 1 only,
                        // while a list of two or fewer takes the else branch and uses every entry.
                        it.subList(0, 2).forEachIndexed { _, guideDesc ->
                            commonTagEntries.add(CommonTagEntry(guideDesc.desc, 5))
                        }
                    } else {
                        it.forEachIndexed { _, guideDesc ->
                            commonTagEntries.add(CommonTagEntry(guideDesc.desc, 5))
                        }
                    }

                    findViewById<FlowLayout>(ViewIds.dest_scenic_tour_label).apply {
                        // Unlike the ticket row, tags here are bound with an explicit item layout
                        // instead of bindDataUseXmlConfigAttr.
                        CommonTagEntry.bindData(commonTagEntries, this, R.layout.item_guide_cast_tag, 10)
                    }

                }
            } else {
                findViewById<View>(ViewIds.dest_scenic_tour_label)?.gone()
            }
        }
    }
}
