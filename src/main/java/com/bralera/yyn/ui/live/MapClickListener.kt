/*
 * Click listener that opens MapDetailActivity with the scenic spot's name, address and poi
 * coordinates, then records an analytics event.
 */
package com.bralera.yyn.ui.live

import android.view.View
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.model.ScenicLiveDetailResponse
import com.bralera.yyn.ui.MapDetailActivity
import com.bralera.yyn.utils.ListUtils

/**
 * 地图点击监听
 */
class MapClickListener(val scenicData: ScenicLiveDetailResponse.InnerData,
                       val activity: ScenicLiveActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only a poi with exactly two entries opens the map. A missing or differently sized poi
        // makes the click do nothing and skips tracking.
        if (ListUtils.size(scenicData.poi) == 2) {
            // Element 1 is passed before element 0, and the trailing 2 is passed unchanged.
            MapDetailActivity.startIntent(activity.activity, scenicData.name, scenicData.addr, scenicData.poi!![1].toDouble(), scenicData.poi!![0].toDouble(),
                    2)
            AnalyticsManager.track("yyn_live_scenicdetail_map_detail")
        }
    }
}
