package com.bralera.yyn.feature.homedest.fragment

import android.view.View
import kotlinx.android.synthetic.main.fragment_home_v3.*

/**
 * Takes the pinned feed tab bar off the top of the home page, so it can go back to its section.
 */
class PushFeedTagbarRunnable(private val view: View, private val fragment: MainHomeFragmentV3, private val isRetry: Boolean, private val tagbar: View?) : Runnable {
    override fun run() {
        fragment.fragment_home_content?.removeView(view)
    }
}
