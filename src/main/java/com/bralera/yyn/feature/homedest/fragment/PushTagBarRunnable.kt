package com.bralera.yyn.feature.homedest.fragment

import android.view.View
import com.bralera.yyn.feature.homedest.viewproviders.HomeFeedSectionProvider

/**
 * Puts the feed tab bar back in its section once it is off the top of the page, and ends the
 * pinned state; while it is still attached there, tries again 500 ms later.
 */
class PushTagBarRunnable(private val provider: HomeFeedSectionProvider, private val fragment: MainHomeFragmentV3, private val tagView: View) : Runnable {
    override fun run() {
        if (tagView.parent == null) {
            provider.pushView(tagView)
            fragment.isCeiling = false
        } else if (!provider.isPushed(tagView)) {
            fragment.mainThreadHandler.postDelayed({ fragment.pushFeedTagbar(tagView, true) }, 500)
        }
    }
}
