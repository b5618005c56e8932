package com.bralera.yyn.feature.guide.model

import androidx.annotation.Keep

/**
 * The audio guide tabs of a scenic area: each tab is one kind of point on the guide map, keyed by
 * the MapPresenterFactory type (scenic_list, scenic_door, scenic_wc, …) and shown under its name.
 */
@Keep
class GuideHomeDataBean(
        val tabs: List<Tab>? = null
) {
    @Keep
    class Tab(
            val type: String? = null,
            val name: String? = null
    )
}
