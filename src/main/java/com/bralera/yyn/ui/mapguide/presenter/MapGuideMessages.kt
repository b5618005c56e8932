package com.bralera.yyn.ui.mapguide.presenter

import com.bralera.yyn.ui.mapguide.MapGuideActivity

/**
 * Tells the map guide screen's handler what happened to the current tab's data: 1 loaded, 2 done
 * without change, 4 loading, 5 no network (the codes of MapGuideActivity.HandlerCallback).
 */
fun sendToGuide(activity: MapGuideActivity, what: Int) {
    activity.mHandler.sendEmptyMessage(what)
}
