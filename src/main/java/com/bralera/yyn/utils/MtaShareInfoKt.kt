/*
 * Attaches a share-item click listener to a ShareInfo that records an analytics event, carrying
 * the platform id, for item ids up to 4, choosing the event name from the item type.
 */
@file:JvmName("MtaShareInfoKt")

package com.bralera.yyn.utils

import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.ShareManager
import com.bralera.yyn.model.ShareInfo
import java.util.Properties

fun setMtaShareInfoOfTravelNotesStrategyGuide(shareInfo: ShareInfo?, itemType:String) {
    if (shareInfo != null) {
        shareInfo.setItemClickListenner(object : ShareManager.OnShareItemClickListener {
            override fun onItemClick(itemId:Int) {
                // 编号大于4的条目不统计
                if (itemId > 4) {
                    return
                }
                val properties = Properties()
                properties.put("platform", itemId)
                // An itemType other than travel_notes, guides or tips matches no branch, so
                // nothing is tracked; a null shareInfo gets no listener at all.
                when(itemType) {
                 "travel_notes" ->
                     AnalyticsManager.trackEvent("yyn_travel_notes_share_btn_click", properties)
                 "guides" ->
                     AnalyticsManager.trackEvent("yyn_guide_share_btn_click", properties)
                 "tips" ->
                     AnalyticsManager.trackEvent("yyn_strategy_share_btn_click", properties)
                }
            }
        })
    }
}
