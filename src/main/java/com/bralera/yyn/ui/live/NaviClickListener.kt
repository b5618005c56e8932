/*
 * Click listener that starts navigation through MapUtils, from the current location to the scenic
 * spot, and then tracks the click.
 */
package com.bralera.yyn.ui.live

import android.view.View
import app.map.MapUtils
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.network.model.ScenicLiveDetailResponse
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ListUtils

/**
 * 导航
 */
class NaviClickListener(val scenicData: ScenicLiveDetailResponse.InnerData,
                        val activity: ScenicLiveActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Needs a two-entry poi and an installed map app. Otherwise the click does nothing and no
        // event is tracked.
        if (ListUtils.size(scenicData.poi) == 2 && MapUtils.isMapAppInstalled()) {
            // The start point is LocationManager's getLat then getLng, labeled with a localized
            // current-location string. The destination passes poi element 1 then element 0, and a
            // null name becomes an empty string.
            MapUtils.startNavigation(activity, LocationManager.INSTANCE.getLat(), LocationManager.INSTANCE.getLng(),
                    CodeUtil.getStringResource(R.string.find_wc_current_location), scenicData.poi!![1].toDouble(), scenicData.poi!![0].toDouble(), scenicData.name
                    ?: "")
            AnalyticsManager.track("yyn_live_scenicdetail_navi")
        }
    }
}
