/*
 * Hooks analytics into share actions: a share click on a travel note, guide or tip is reported as
 * a tracking event carrying the chosen platform.
 */
package com.bralera.yyn.utils

import com.bralera.yyn.manager.ShareManager
import com.bralera.yyn.manager.StatHelper
import com.bralera.yyn.model.ShareInfo
import java.util.Properties

/**
 * 分享埋点信息
 * */
fun setMtaShareInfoOfTravelNotesStrategyGuide(shareInfo: ShareInfo?, itemType: String) {
    // Does nothing when shareInfo is null.
    shareInfo?.setItemClickListenner(object : ShareManager.ItemClickListener {
        override fun onItemClick(platForm: Int) {
            // Only platform codes up to 4 are reported; larger ones send no event.
            if (platForm <= 4) {
                val properties = Properties().apply {
                    this["platform"] = platForm
                }
                // Each item type selects its own event name; any other type sends nothing.
                when (itemType) {
                    "travel_notes" -> StatHelper.trackEventWithProps("yyn_travel_notes_share_btn_click", properties)
                    "guides" -> StatHelper.trackEventWithProps("yyn_guide_share_btn_click", properties)
                    "tips" -> StatHelper.trackEventWithProps("yyn_strategy_share_btn_click", properties)
                }
            }
        }
    })
}
